/*
 * Exposes the repository's primary stream, with each emitted item converted to AmberListModel.
 */
package app.amber

import com.zaldebex.global.core.model.core_bm_model.AmberListModel
import com.zaldebex.global.core.model.core_bm_model.toAmberListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.bm.AmberRepository

class AmberListFetcher(private val amberRepository: AmberRepository) {
    suspend fun getAmberList(): Flow<AmberListModel> {
        // The conversion runs once per emission, and only when the returned Flow is collected.
        return amberRepository.fetchPrimary().map {
            it.toAmberListModel()
        }
    }
}
