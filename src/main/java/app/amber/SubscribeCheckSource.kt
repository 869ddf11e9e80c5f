/*
 * Gives callers subscription-check models by wrapping the repository's fetchQuaternary entity flow
 * in a flow that maps each entity on emission. SubscribeCheckFlow hands upstream a
 * SubscribeCheckCollector, which converts every entity and forwards it to the downstream
 * collector.
 */
package app.amber

import app.bm.AmberRepository
import com.zaldebex.global.core.entities.bm.SubscribeCheckEntity
import com.zaldebex.global.core.model.core_bm_model.SubscribeCheckModel
import com.zaldebex.global.core.model.core_bm_model.toSubscribeCheckModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeCheckSource(
    private val amberRepository: AmberRepository
) {
    suspend fun loadSubscribeCheck(): Flow<SubscribeCheckModel> {
        return SubscribeCheckFlow(
            flow = amberRepository.fetchQuaternary()
        )
    }

    class SubscribeCheckFlow(
        private val flow: Flow<SubscribeCheckEntity>
    ) : Flow<SubscribeCheckModel> {
        override suspend fun collect(collector: FlowCollector<SubscribeCheckModel>) {
            flow.collect(SubscribeCheckCollector(collector))
        }

        class SubscribeCheckCollector(
            private val collector: FlowCollector<SubscribeCheckModel>
        ) : FlowCollector<SubscribeCheckEntity> {
            /**
             * The downstream emit is suspended inside the upstream emit, so upstream waits until
             * the downstream collector has handled each converted model before producing the next
             * entity.
             */
            override suspend fun emit(value: SubscribeCheckEntity) {
                val model: SubscribeCheckModel = value.toSubscribeCheckModel()
                collector.emit(model)
            }
        }
    }
}
