/*
 * Keeps a login flag in a Preferences DataStore and exposes it as a Boolean flow. updateSession
 * writes the flag under loginKey. stateFlow wraps dataStore.data in LoginStatusFlow, whose
 * collector maps each Preferences snapshot to whether that key holds true.
 */
package app.session

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginStatusPreferencesStore(private val dataStore: DataStore<Preferences>) : SessionSource {
    /**
     * Created once, but each collect starts a new collection of dataStore.data.
     */
    private val stateFlow: Flow<Boolean> = LoginStatusFlow(dataStore.data)
    override fun getStateFlow() = stateFlow
    override suspend fun updateSession(value: Boolean) {
        dataStore.edit { data ->
            data[loginKey] = value
        }
    }

    @JvmInline
    internal value class LoginStatusFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(
            LoginStatusMapCollector(collector)
        )

        @JvmInline
        internal value class LoginStatusMapCollector(
            private val downstream: FlowCollector<Boolean>
        ) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key compares unequal to true, so a store that was never written emits
                // false.
                downstream.emit(value[loginKey] == true)
            }
        }
    }

    companion object {
        private val loginKey = booleanPreferencesKey("preference_is_login")
    }
}
