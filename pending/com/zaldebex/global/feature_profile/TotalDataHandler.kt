/*
 * Routes profile total data: when checking is enabled, a status of -18 goes to the error callback;
 * otherwise the total is stored as a Success state.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.profile.ProfileTotalData
import com.zaldebex.global.common_model.state.ResultState

class TotalDataHandler(
    private val checkEnabled: Boolean,
    private val onStatusError: (status: Int) -> Unit,
    private val model: ProfileViewModel
) {
    suspend fun handleTotal(total: ProfileTotalData) {
        // For example, status -18 with checkEnabled true calls onStatusError(-18) and leaves
        // totalState unchanged, while checkEnabled false stores it as Success.
        if (checkEnabled && total.status == -18) {
            onStatusError(-18)
            return
        }
        // 정상 총계 데이터
        model.totalState.value = ResultState.Success(Pair(total, true))
    }
}
