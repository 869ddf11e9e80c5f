/*
 * Fetches the second-version like list and maps each emitted response into a LorriTro model via
 * toLorriTroModel.
 */
package app.like

import app.api.LikeVisitApi
import com.zaldebex.global.core.model.core_like_model.toLorriTroModel
import okhttp3.RequestBody
import kotlinx.coroutines.flow.map

class LikeListV2UseCase(private val repository: LikeVisitApi) {
    fun observeLikeListV2(
        param: RequestBody
    ) =
        repository.getLikeListV2(param)
            .map { it.toLorriTroModel() }
}
