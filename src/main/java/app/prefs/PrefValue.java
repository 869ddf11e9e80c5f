/*
 * Ties one preference key to a store and a serializer, so callers can load, save or remove a
 * single object that is kept as a string.
 */
package app.prefs;

import android.content.SharedPreferences;

public class PrefValue {
    private final PreferenceStore store;
    private final Serializer serializer;
    private final String key;

    public PrefValue(PreferenceStore store, Serializer serializer, String key) {
        this.store      = store;
        this.serializer = serializer;
        this.key        = key;
    }

    public void remove() {
        // Uses commit, so the removal is written before this returns; save instead hands its
        // editor to the store's apply.
        store.edit()
                .remove(key)
                .commit();
    }

    public Object load() {
        SharedPreferences prefs = store.get();
        // A missing key reads back as null, and that null goes to the deserializer unchanged.
        return serializer.deserialize(prefs.getString(key, null));
    }

    public void save(Object value) {
        store.apply(
                store.edit()
                        .putString(key, serializer.serialize(value))
        );
    }
}
