/*
 * Stateless singleton TranslationState value; with equals not overridden, callers compare against
 * INSTANCE by identity.
 */
package app.profile.screen;

import com.zaldebex.global.feature_map.profile.TranslationState;

public final class ProfileItemC0 implements TranslationState {
	public static final ProfileItemC0 INSTANCE = new ProfileItemC0();

	private ProfileItemC0() {}
}
