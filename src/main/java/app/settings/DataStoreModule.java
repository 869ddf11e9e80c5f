/*
 * provideTransMsg asks the SettingsStore for the DataStore tied to the holder and casts it,
 * throwing NullPointerException if it is null.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class DataStoreModule implements ViewModelRegistry {
    public static DataStore provideTransMsg(
            SettingsStore store,
            PreferencesHolder holder
    ) {
        return (DataStore) ClassLookup.requireNonNullReturn(store.getDataStore(holder));
    }
}
