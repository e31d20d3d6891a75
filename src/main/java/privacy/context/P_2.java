package privacy.context;

/**
 * The prequest value an {@link ExternalPrivacyContext} carries.
 */
public abstract class P_2 {
}
