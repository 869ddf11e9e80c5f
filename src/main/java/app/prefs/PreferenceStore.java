/*
 * Abstracts one SharedPreferences file: reading it, opening editors and applying their changes.
 */
package app.prefs;

import android.content.SharedPreferences;

public interface PreferenceStore {
    boolean apply(SharedPreferences.Editor editor);

    SharedPreferences.Editor edit();

    SharedPreferences get();
}
