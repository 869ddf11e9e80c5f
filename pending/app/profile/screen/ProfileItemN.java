/*
 * Stateless TranslationState singleton; outside code cannot construct it and must use INSTANCE.
 */
package app.profile.screen;

import com.zaldebex.global.feature_map.profile.TranslationState;

public final class ProfileItemN implements TranslationState {
	public static final ProfileItemN INSTANCE = new ProfileItemN();

	private ProfileItemN() {}
}
