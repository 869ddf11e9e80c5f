/*
 * Stateless singleton ResidenceLocation; INSTANCE is its only instance because the constructor is
 * private.
 */
package app.profile.screen;

public final class ProfileItemD implements ResidenceLocation {
	public static final ProfileItemD INSTANCE = new ProfileItemD();

	private ProfileItemD() {}
}
