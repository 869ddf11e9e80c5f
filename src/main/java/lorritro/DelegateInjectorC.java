package lorritro;

import app.preferences.AppPreferences;

public abstract class DelegateInjectorC {
    public static void assignDelegate(final VideoChatHistoryFragment fragment, final AppPreferences preferences){
        // Overwrites preferenceUtil unconditionally; a null preferences value is stored as is.
        fragment.preferenceUtil = preferences;
    }
}
