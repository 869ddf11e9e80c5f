/*
 * Fetches one member's info by sending their number as memNo. The suspend call returns the entity
 * directly, and nothing here catches its errors.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.core.entities.common.MemberInfoEntity
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class MemberInfoLoader(private val commonRepository: AppApiService) {
	suspend fun fetchMemberInfo(ptrMemNo: Int): MemberInfoEntity {
		val param = JSONObject().apply {
			put("memNo", ptrMemNo)
		}.toJsonRequestBody()
		return commonRepository.getMemberInfo(param)
	}
}
