/*
 * A stateless static helper that writes an AppPreferences into
 * VideoChatHistoryFragment.preferenceUtil, which therefore cannot be private to that class.
 */
package lorritro;

import app.preferences.AppPreferences;

public abstract class VideoChatHistoryFragment_MembersInjector {
    public static void injectPreferenceUtil(final VideoChatHistoryFragment fragment, final AppPreferences preferences){
        // Overwrites preferenceUtil unconditionally; a null preferences value is stored as is.
        fragment.preferenceUtil = preferences;
    }
}
