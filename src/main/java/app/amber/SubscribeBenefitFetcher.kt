/*
 * Wraps a single accentWord string in a JSON object, turns it into a request body, and maps the
 * repository's alternate parameterised stream to SubscribeBenefitModel.
 */
package app.amber

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_bm_model.SubscribeBenefitModel
import com.zaldebex.global.core.model.core_bm_model.toSubscribeBenefitModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import app.bm.AmberRepository

class SubscribeBenefitFetcher(private val amberRepository: AmberRepository) {
    suspend fun getSubscribeBenefit(accentWord: String): Flow<SubscribeBenefitModel> {
        // The object has exactly one field, for example {"accentWord":"x"}.
        val param = JSONObject().apply { put("accentWord", accentWord) }
        val body = param.toJsonRequestBody()

        return amberRepository.fetchWithParamsAlt(body).map {
            it.toSubscribeBenefitModel()
        }
    }
}
