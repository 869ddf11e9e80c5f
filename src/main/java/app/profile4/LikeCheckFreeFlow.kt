/*
 * Adapts a LikeCheckFreeEntity flow into a LikeCheckFreeModel flow, mapping each value as it
 * passes through.
 */
package app.profile4

import com.zaldebex.global.core.entities.like.LikeCheckFreeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import likecheck.LikeCheckFreeModel

class LikeCheckFreeFlow(
    private val source: Flow<LikeCheckFreeEntity>
) : Flow<LikeCheckFreeModel> {
    /**
     * Every collection collects the source again, so a cold source redoes its work for each
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<LikeCheckFreeModel>) {
        source.collect(LikeCheckFreeMapCollector(collector))
    }
}
