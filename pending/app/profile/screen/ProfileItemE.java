/*
 * Stateless singleton ResidenceLocation value, reached only through INSTANCE since construction is
 * private.
 */
package app.profile.screen;

public final class ProfileItemE implements ResidenceLocation {
	public static final ProfileItemE INSTANCE = new ProfileItemE();

	private ProfileItemE() {}
}
