/*
 * Assigns an AppPreferences to a LorriTroFragment's preferenceUtil field through a single static
 * method; the abstract class holds no state.
 */
package lorritro;

import app.preferences.AppPreferences;

public abstract class LorriTroFragment_MembersInjector {
    public static void injectPreferenceUtil(final LorriTroFragment fragment, final AppPreferences preferences){
        // Overwrites preferenceUtil unconditionally; a null preferences value is stored as is.
        fragment.preferenceUtil = preferences;
    }
}
