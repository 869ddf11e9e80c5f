/*
 * Singleton TranslationState carrying no data; callers share INSTANCE rather than creating copies.
 */
package app.profile.screen;

import com.zaldebex.global.feature_map.profile.TranslationState;

public final class ProfileItemY implements TranslationState {
	public static final ProfileItemY INSTANCE = new ProfileItemY();

	private ProfileItemY() {}
}
