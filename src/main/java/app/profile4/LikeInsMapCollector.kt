/*
 * Sits between a LikeInsEntity source and a model collector, converting each emitted entity before
 * passing it on.
 */
package app.profile4

import com.zaldebex.global.core.entities.like.LikeInsEntity
import com.zaldebex.global.core.model.core_like_model.LikeInsModel
import com.zaldebex.global.core.model.core_like_model.toLikeInsModel
import kotlinx.coroutines.flow.FlowCollector

class LikeInsMapCollector(
    private val collector: FlowCollector<LikeInsModel>
) : FlowCollector<LikeInsEntity> {
    /**
     * Conversion runs on the emitting coroutine, and an exception from it or from downstream
     * propagates back out of the source's collect.
     */
    override suspend fun emit(value: LikeInsEntity) {
        collector.emit(value.toLikeInsModel())
    }
}
