/*
 * Adapts GifService to GifRepository and returns featured or searched GIF lists as flows, starting
 * from the given pos.
 */
package app.remote.service

import com.zaldebex.global.core_network.service.GifService
import com.zaldebex.global.common_model.message.GifListResponseData
import kotlinx.coroutines.flow.Flow

class GifRepositoryImpl( private val gifService: GifService ) : GifRepository {
    /**
     * The featured list passes 30 in the argument slot where the search passes 60; every other
     * optional argument is 0 or null.
     */
    override fun fetchList(pos: String): Flow<GifListResponseData> =
        GifService.GifServiceDefaults.getFeaturedGifResultDefault(gifService, pos, 0, null, null, null, 30, null)
    override fun fetchListFor(query: String, pos: String): Flow<GifListResponseData> =
        GifService.GifServiceDefaults.getSearchedGifResultDefault(gifService, query, pos, 0, null, null, null, 60, null)
}
