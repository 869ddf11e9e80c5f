/*
 * Turns the TranslateLikeContsEntity flow returned by getTransComment into a flow of
 * TranslateLikeContsModel. invoke obtains the source flow and wraps it; collecting the wrapper
 * collects the source, and a nested collector converts each entity before emitting it downstream.
 * Conversion happens only while collecting, once for each element of each collection.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.core.entities.profile_other.TranslateLikeContsEntity
import com.zaldebex.global.core.model.core_profile_model.TranslateLikeContsModel
import com.zaldebex.global.core.model.core_profile_model.toTranslateLikeContsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody

class GetTransCommentUseCase(private val repository: AppApiService) {
    operator fun invoke(
        params: RequestBody
    ): Flow<TranslateLikeContsModel> {
        val remote = repository.getTransComment(params)
        return TranslateLikeContsFlow(remote)
    }

    // Maps every entity emitted by the source flow to its model.
    private class TranslateLikeContsFlow(private val flow: Flow<TranslateLikeContsEntity>) : Flow<TranslateLikeContsModel> {
        override suspend fun collect(collector: FlowCollector<TranslateLikeContsModel>) {
            flow.collect(TranslateLikeContsCollector(collector))
        }

        private class TranslateLikeContsCollector(
            private val collector: FlowCollector<TranslateLikeContsModel>,
        ) : FlowCollector<TranslateLikeContsEntity> {
            /**
             * Exceptions from the source flow or from toTranslateLikeContsModel are not caught
             * here, so they reach whoever collects the returned flow.
             */
            override suspend fun emit(value: TranslateLikeContsEntity) {
                collector.emit(value.toTranslateLikeContsModel())
            }
        }
    }

}
