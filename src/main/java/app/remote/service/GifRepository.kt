/*
 * Two flows of GIF list pages, one unfiltered and one for a search query, both taking the pos
 * string the caller passes in.
 */
package app.remote.service

import com.zaldebex.global.common_model.message.GifListResponseData
import kotlinx.coroutines.flow.Flow

/**
 * GifService's featured and searched lists as the GIF paging repository reads them.
 */
interface GifRepository {
    fun fetchList(pos: String): Flow<GifListResponseData>
    fun fetchListFor(query: String, pos: String): Flow<GifListResponseData>
}
