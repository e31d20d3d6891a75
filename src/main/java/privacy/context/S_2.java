package privacy.context;

/**
 * A privacy context: a() gives its prequest.
 */
public abstract class S_2 {
    public abstract P_2 a();
}
