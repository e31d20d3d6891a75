package lifecycle;

/**
 * A marker of the merged callback classes.
 */
public interface DialogActionLambda {
}
