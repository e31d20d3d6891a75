package privacy.context;

/**
 * Builder of an {@link S_2}.
 */
public abstract class Q_2 {
    public abstract S_2 build();

    public abstract Q_2 setPrequest(P_2 prequest);
}
