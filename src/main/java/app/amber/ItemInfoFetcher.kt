/*
 * Forwards a request body built by the caller to the repository's parameterised fetch, then
 * converts each emitted result to ItemInfoModel.
 */
package app.amber

import com.zaldebex.global.core.model.core_bm_model.ItemInfoModel
import com.zaldebex.global.core.model.core_bm_model.toItemInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.RequestBody
import app.bm.AmberRepository

class ItemInfoFetcher(private val amberRepository: AmberRepository) {
    /**
     * The body is passed on as given, so its content is set entirely by the caller.
     */
    suspend fun getItemInfo(request: RequestBody): Flow<ItemInfoModel> {
        return amberRepository.fetchWithParams(request).map {
            it.toItemInfoModel()
        }
    }
}
