/*
 * Persists translation settings in a Preferences DataStore: a single string set of error messages,
 * plus one boolean for each count. Writes go through edit. Reads map dataStore.data to the key's
 * value, which is null until it is first written, and use distinctUntilChanged to drop repeats.
 */
package app.translate

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class TranslationPreferenceStore(private val dataStore: DataStore<Preferences>) : MessageChatDataStoreDataSource {

    companion object {
        private val ERROR_MESSAGES = stringSetPreferencesKey("PREFERENCE_ERROR_MESSAGES")
    }

    /**
     * Edits to unrelated keys produce no emission here, because equal values are filtered out.
     */
    override val errorMessages = dataStore.data.map {
        it[ERROR_MESSAGES]
    }.distinctUntilChanged()

    override suspend fun setErrorMessages(count: Int, value: Set<String>) {
        // it という単語はラムダ式などで無名引数を示すキーワードのこと
        dataStore.edit {
            it[ERROR_MESSAGES] = value
        }
    }

    override suspend fun setTranslateEnabled(count: Int, value: Boolean) {
        // For count 3 the key name is PREFERENCE_ENABLE_TRANSLATE3, and it must be built the same
        // way as in observeTranslateEnabled.
        val key = booleanPreferencesKey("PREFERENCE_ENABLE_TRANSLATE$count")
        dataStore.edit {
            it[key] = value
        }
    }

    /**
     * Each count is an independent setting, observed only under its own key.
     */
    override fun observeTranslateEnabled(count: Int): Flow<Boolean?> {
        val key = booleanPreferencesKey("PREFERENCE_ENABLE_TRANSLATE$count")
        return dataStore.data.map {
            it[key]
        }.distinctUntilChanged()
    }
}
