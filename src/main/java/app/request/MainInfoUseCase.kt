/*
 * Wraps the member number in a JSON object, such as {"memNo":7}, and sends it as the body of the
 * main info call.
 */
package app.request

import app.home.repository.HomeRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class MainInfoUseCase(
    private val repository: HomeRepository,
) {
    fun getMainInfo(memNo: Int) =
        repository.getMainInfo(
            JSONObject()
                .put("memNo", memNo)
                .toJsonRequestBody()
        )
}
