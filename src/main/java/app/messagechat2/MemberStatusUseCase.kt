/*
 * Asks the profile repository for a partner's status and maps the returned numeric code onto a
 * MemberStatusType.
 */
package app.messagechat2

import com.zaldebex.global.common_model.message.MemberStatusType
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import kotlinx.coroutines.flow.first
import org.json.JSONObject

class MemberStatusUseCase(private val repository: ProfileRepository) {
    suspend fun getMemberStatus(
        ptrMemNo: Int,
    ): MemberStatusType {
        // Only the first value the repository flow emits is used; first() throws if the flow
        // completes without emitting.
        val status = repository.getMemberStatus(
            JSONObject()
                .put("ptrMemNo", ptrMemNo).toJsonRequestBody()
        ).first()
        // The code arrives as a string. A non-numeric code gives null and so maps to Fail, as does
        // any unlisted number such as 0 or -12. Sender codes refer to the caller's own account,
        // and recipient codes refer to the partner's.
        return when (status.code.toIntOrNull()) {
            -11 -> MemberStatusType.RecipientProfileIncomplete
            -10 -> MemberStatusType.SenderProfileIncomplete
            -9 -> MemberStatusType.AgePolicyViolation // 연령 정책 위반
            -8 -> MemberStatusType.RecipientDormant
            -7 -> MemberStatusType.SenderDormant
            -6 -> MemberStatusType.RecipientSuspended // 타겟 계정 정지
            -5 -> MemberStatusType.SenderSuspended // 내 계정 정지
            -4 -> MemberStatusType.SenderBlocked
            -3 -> MemberStatusType.RecipientBlocked
            -2 -> MemberStatusType.RecipientTerminated
            -1 -> MemberStatusType.SenderTerminated
            1 -> MemberStatusType.Success
            else -> MemberStatusType.Fail
        }
    }
}
