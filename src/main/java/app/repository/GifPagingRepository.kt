/*
 * Turns the remote GIF source's raw response flows into domain GifData flows, one for trending
 * GIFs and one for a search query. Each public method wraps the upstream flow in a small Flow
 * class. That class's collect installs a collector that maps every GifListResponseData into one
 * GifData and forwards it downstream. The wrappers do no work until collected, and each collect
 * call collects the upstream again. Both mappings are identical and keep only the tiny and medium
 * GIF formats.
 */
package app.repository

import app.remote.service.GifRepository
import com.zaldebex.global.common_model.message.GifData
import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.GifItemData
import com.zaldebex.global.common_model.message.GifListResponseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements ListRequestSource by delegating to the remote GifRepository, passing pos and query
 * through untouched.
 */
class GifPagingRepository(
    private val dataSource: GifRepository
): ListRequestSource {

    /** 검색어 없는 gif list **/
    override fun fetchList(pos: String): Flow<GifData> =
        TrendingFlow(dataSource.fetchList(pos))

    /** 특정 검색어 gif list **/
    override fun fetchListFor(query: String, pos: String): Flow<GifData> =
        SearchFlow(dataSource.fetchListFor(query, pos))

    /**
     * Cold wrapper around the trending upstream; it holds no state, so it can be collected more
     * than once.
     */
    internal class TrendingFlow(
        private val upStream: Flow<GifListResponseData>
    ): Flow<GifData> {

        internal class TrendingCollector(
            private val collector: FlowCollector<GifData>,
        ): FlowCollector<GifListResponseData> {

            /**
             * Emits exactly one GifData per upstream response and carries next over unchanged.
             * dims[0] becomes the width and dims[1] the height, so a format with fewer than two
             * dims throws and ends the flow with that exception. For example, dims [220, 124]
             * gives a width of 220 and a height of 124.
             */
            override suspend fun emit(value: GifListResponseData) { value.run {
                collector.emit(
                    GifData(
                        next = next,
                        gifList = results.map { gResp ->
                            GifItemData(
                                id = gResp.id,
                                tinyGif = GifFormatData(
                                    url = gResp.mediaFormats.tinyGif.url,
                                    width = gResp.mediaFormats.tinyGif.dims[0].toInt(),
                                    height = gResp.mediaFormats.tinyGif.dims[1].toInt()
                                ),
                                mediumGif = GifFormatData(
                                    url = gResp.mediaFormats.mediumGif.url,
                                    width = gResp.mediaFormats.mediumGif.dims[0].toInt(),
                                    height = gResp.mediaFormats.mediumGif.dims[1].toInt()
                                )
                            )
                        }.toMutableList()
                    )
                )
            }}
        }

        override suspend fun collect(collector: FlowCollector<GifData>) {
            // Each emit runs inside the collector's coroutine, so a slow downstream suspends the
            // upstream until it has handled the item.
            upStream.collect(TrendingCollector(collector))
        }
    }

    internal class SearchFlow(
        private val upStream: Flow<GifListResponseData>
    ): Flow<GifData> {

        internal class SearchCollector(
            private val collector: FlowCollector<GifData>,
        ): FlowCollector<GifListResponseData> {

            /**
             * Same mapping as TrendingCollector: one GifData per response, width from dims[0],
             * height from dims[1].
             */
            override suspend fun emit(value: GifListResponseData) { value.run {
                collector.emit(
                    GifData(
                        next = next,
                        gifList = results.map { gResp ->
                            GifItemData(
                                id = gResp.id,
                                tinyGif = GifFormatData(
                                    url = gResp.mediaFormats.tinyGif.url,
                                    width = gResp.mediaFormats.tinyGif.dims[0].toInt(),
                                    height = gResp.mediaFormats.tinyGif.dims[1].toInt()
                                ),
                                mediumGif = GifFormatData(
                                    url = gResp.mediaFormats.mediumGif.url,
                                    width = gResp.mediaFormats.mediumGif.dims[0].toInt(),
                                    height = gResp.mediaFormats.mediumGif.dims[1].toInt()
                                )
                            )
                        }.toMutableList()
                    )
                )
            }}
        }

        override suspend fun collect(collector: FlowCollector<GifData>) {
            upStream.collect(SearchCollector(collector))
        }
    }
}
