/*
 * Stateless helper returning whichever DataStore the supplied PreferencesHolder provides.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SettingsStore {
    fun getDataStore(dataStoreProvider: PreferencesHolder): DataStore<Preferences> =
        dataStoreProvider.getDataStore()
}
