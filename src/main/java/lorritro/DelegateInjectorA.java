package lorritro;

import app.preferences.AppPreferences;

public abstract class DelegateInjectorA {
    public static void assignDelegate(final LorriTroFragment fragment, final AppPreferences preferences){
        // Overwrites preferenceUtil unconditionally; a null preferences value is stored as is.
        fragment.preferenceUtil = preferences;
    }
}
