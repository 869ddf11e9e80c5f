/*
 * Exposes subscription lists as models by wrapping the repository's fetchTertiary entity flow.
 * Collection runs through SubscribeListFlow, whose SubscribeListCollector converts each
 * SubscribeListEntity with toSubscribeListModel and passes the result to the caller's collector.
 */
package app.amber

import app.bm.AmberRepository
import com.zaldebex.global.core.entities.bm.SubscribeListEntity
import com.zaldebex.global.core.model.core_bm_model.SubscribeListModel
import com.zaldebex.global.core.model.core_bm_model.toSubscribeListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeListSource(
    private val amberRepository: AmberRepository
) {
    suspend fun loadSubscribeList(): Flow<SubscribeListModel> {
        return SubscribeListFlow(
            flow = amberRepository.fetchTertiary()
        )
    }

    class SubscribeListFlow(
        private val flow: Flow<SubscribeListEntity>
    ) : Flow<SubscribeListModel> {
        override suspend fun collect(collector: FlowCollector<SubscribeListModel>) {
            // A fresh SubscribeListCollector is made for every collection, so collecting the same
            // flow twice gives two independent upstream runs. An empty upstream finishes with no
            // models emitted.
            flow.collect(SubscribeListCollector(collector))
        }

        class SubscribeListCollector(
            private val collector: FlowCollector<SubscribeListModel>
        ) : FlowCollector<SubscribeListEntity> {
            override suspend fun emit(value: SubscribeListEntity) {
                val model: SubscribeListModel = value.toSubscribeListModel()
                collector.emit(model)
            }
        }
    }
}
