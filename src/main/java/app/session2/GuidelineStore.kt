/*
 * Stores whether the user agreed to the guideline as a single boolean in a Preferences DataStore
 * and exposes it as a Flow. refreshSession writes the flag under agreeKey. getSessionFlow returns
 * a flow that maps each emitted Preferences snapshot to that flag, reading a missing key as false.
 */
package app.session2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuidelineStore (private val dataStore: DataStore<Preferences>) : MessageBoxDataStoreDataSource {

    /**
     * Built once per store; each collector of it starts its own collection of dataStore.data.
     */
    private val guidelineFlow = GuidelineFlow(flow = dataStore.data)

    override suspend fun refreshSession(isAgreeGuideline: Boolean) {
        dataStore.edit { preferences -> preferences[agreeKey] = isAgreeGuideline }
    }

    override fun getSessionFlow(): Flow<Boolean> = guidelineFlow

    companion object {
        private val agreeKey = booleanPreferencesKey("PROPERTY_AGREE_GUIDELINE")
    }

    private class GuidelineFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            flow.collect(GuideLineFlowCollector(collector))
    }

    /**
     * Wraps the downstream collector so every Preferences value is converted before being passed
     * on.
     */
    private class GuideLineFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) =
            collector.emit(value[agreeKey] == true)
    }
}
