/*
 * Sets a VisitHistoryFragment's preferenceUtil field from outside the fragment, as a static
 * injection step for that one field.
 */
package lorritro;

import app.preferences.AppPreferences;

public abstract class VisitHistoryFragment_MembersInjector {
    public static void injectPreferenceUtil(final VisitHistoryFragment fragment, final AppPreferences preferences){
        // Overwrites preferenceUtil unconditionally; a null preferences value is stored as is.
        fragment.preferenceUtil = preferences;
    }
}
