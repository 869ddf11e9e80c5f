package app.remote.service

import com.zaldebex.global.core_network.service.GifService
import kotlinx.coroutines.flow.Flow

/**
 * Both calls pass through unchanged and may emit null.
 */
class GifRepositoryImpl( private val gifService: GifService ) : GifRepository {
    override fun getGifs(pos: String): Flow<Any?> = gifService.getGifs(pos)
    override fun searchGifs(query: String, pos: String): Flow<Any?> = gifService.searchGifs(query, pos)
}
