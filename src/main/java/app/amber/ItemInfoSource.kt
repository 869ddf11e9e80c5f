/*
 * Turns the repository's stream of item entities into a stream of item models by converting each
 * value as it passes through. loadItemInfo only wraps the flow from fetchQuinary, and the wrapper
 * does not collect it until a caller collects the returned flow.
 */
package app.amber

import app.bm.AmberRepository
import com.zaldebex.global.core.entities.bm.ItemInfoEntity
import com.zaldebex.global.core.model.core_bm_model.ItemInfoModel
import com.zaldebex.global.core.model.core_bm_model.toItemInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemInfoSource(
    private val amberRepository: AmberRepository
) {
    suspend fun loadItemInfo(): Flow<ItemInfoModel> {
        return ItemInfoFlow(
            flow = amberRepository.fetchQuinary()
        )
    }

    class ItemInfoFlow(
        private val flow: Flow<ItemInfoEntity>
    ) : Flow<ItemInfoModel> {
        override suspend fun collect(collector: FlowCollector<ItemInfoModel>) {
            // Each collect call starts its own upstream collection. Values are converted one at a
            // time in upstream order, and an exception from upstream or from the conversion
            // reaches the caller.
            flow.collect(ItemInfoCollector(collector))
        }

        class ItemInfoCollector(
            private val collector: FlowCollector<ItemInfoModel>
        ) : FlowCollector<ItemInfoEntity> {
            override suspend fun emit(value: ItemInfoEntity) {
                val model: ItemInfoModel = value.toItemInfoModel()
                collector.emit(model)
            }
        }
    }
}
