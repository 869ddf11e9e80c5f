/*
 * Sits between a LikeCheckFreeEntity source and a model collector, converting each emitted entity
 * before passing it on.
 */
package app.profile4

import com.zaldebex.global.core.core_like_model.toLikeCheckFreeModel
import com.zaldebex.global.core.entities.like.LikeCheckFreeEntity
import kotlinx.coroutines.flow.FlowCollector
import likecheck.LikeCheckFreeModel

class LikeCheckFreeMapCollector(
    private val collector: FlowCollector<LikeCheckFreeModel>
) : FlowCollector<LikeCheckFreeEntity> {
    /**
     * Conversion runs on the emitting coroutine, and an exception from it or from downstream
     * propagates back out of the source's collect.
     */
    override suspend fun emit(value: LikeCheckFreeEntity) {
        collector.emit(value.toLikeCheckFreeModel())
    }
}
