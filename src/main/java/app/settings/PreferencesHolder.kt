/*
 * Creates, through a property delegate, the Preferences DataStore named "settings" for the held
 * Context.
 */
package app.settings

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

class PreferencesHolder(private val context: Context) {
    private val Context.preferencesDataStore by preferencesDataStore(name = "settings")

    fun getDataStore() = context.preferencesDataStore
}
