/*
 * Adapts a LikeInsEntity flow into a LikeInsModel flow, mapping each value as it passes through.
 */
package app.profile4

import com.zaldebex.global.core.entities.like.LikeInsEntity
import com.zaldebex.global.core.model.core_like_model.LikeInsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LikeInsFlow(
    private val source: Flow<LikeInsEntity>
) : Flow<LikeInsModel> {
    /**
     * Every collection collects the source again, so a cold source redoes its work for each
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<LikeInsModel>) {
        source.collect(LikeInsMapCollector(collector))
    }
}
