package P;

/**
 * A bound Custom Tabs service.
 */
public interface h_2 {
}
