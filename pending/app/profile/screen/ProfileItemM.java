/*
 * Singleton TranslationState with no data, so every reference is INSTANCE and compares equal by
 * identity.
 */
package app.profile.screen;

import com.zaldebex.global.feature_map.profile.TranslationState;

public final class ProfileItemM implements TranslationState {
	public static final ProfileItemM INSTANCE = new ProfileItemM();

	private ProfileItemM() {}
}
