/*
 * Maps the up-list response stream to LikeUpListModel values one at a time through
 * toLikeUpListModel. There is no Loading, Error or Finish wrapping, so exceptions from the
 * repository flow reach the collector unchanged. loadUpList returns UpListMappingFlow, whose
 * collect passes the repository flow an UpListMappingCollector that converts each entity and emits
 * it downstream.
 */
package app.like

import app.api.LikeVisitApi
import okhttp3.RequestBody
import com.zaldebex.global.core.entities.like.LikeUpListEntity
import com.zaldebex.global.core.model.core_like_model.LikeUpListModel
import com.zaldebex.global.core.model.core_like_model.toLikeUpListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpListUseCase(
    private val repository: LikeVisitApi
) {

    fun loadUpList(
        param: RequestBody
    ): Flow<LikeUpListModel> {
        val upListItem = UpListMappingFlow(
            flow = repository.getUpListV2(param)
        )
        return upListItem
    }

    class UpListMappingFlow(
        private val flow: Flow<LikeUpListEntity>
    ): Flow<LikeUpListModel> {
        /**
         * Every collect call collects the repository flow again with a new mapping collector.
         */
        override suspend fun collect(collector: FlowCollector<LikeUpListModel>) {
            flow.collect(UpListMappingCollector(collector))
        }

        class UpListMappingCollector(
            private val collector: FlowCollector<LikeUpListModel>
        ): FlowCollector<LikeUpListEntity> {
            override suspend fun emit(value: LikeUpListEntity) {
                collector.emit(value.toLikeUpListModel())
            }
        }
    }
}
