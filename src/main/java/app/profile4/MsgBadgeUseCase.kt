/*
 * Forwards a prepared request body to the repository's message badge call and passes the returned
 * stream through flowRestApiResult.
 */
package app.profile4

import com.zaldebex.global.common_util.extension.flowRestApiResult
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody
import javax.inject.Inject

class MsgBadgeUseCase @Inject constructor(
    private val repository: ProfileRepository
) {
    operator fun invoke(param: RequestBody) = repository.getMsgBadgeSel(param).flowRestApiResult()
}
