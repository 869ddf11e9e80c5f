/*
 * Stateless singleton TranslationState value; the private constructor leaves INSTANCE as the only
 * instance, so identity comparison works.
 */
package app.profile.screen;

import com.zaldebex.global.feature_map.profile.TranslationState;

public final class ProfileItemA0 implements TranslationState {
	public static final ProfileItemA0 INSTANCE = new ProfileItemA0();

	private ProfileItemA0() {}
}
