/*
 * Implements PreferenceStore over one named SharedPreferences file opened from a Context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefStore implements PreferenceStore {
    private final SharedPreferences prefs;

    public SharedPrefStore(Context context, String name) {
        if (context == null) throw new IllegalArgumentException("Context must not be null");

        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.prefs = context.getSharedPreferences(name, 0);
    }

    @Override
    public boolean apply(SharedPreferences.Editor editor) {
        // apply writes in the background and reports no result, so this returns true whatever the
        // outcome.
        editor.apply();
        return true;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    @Override
    public SharedPreferences get() {
        return prefs;
    }
}
