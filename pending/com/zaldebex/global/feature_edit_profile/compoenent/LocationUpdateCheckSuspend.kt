/*
 * Asks the view model whether the location may be changed and writes the answer into the shared
 * Boolean state. Because invoke suspends, callers must run it from a coroutine.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_util.extension.fromYn
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel

/**
 * [checkLocationUpdateAble][EditProfileViewModel.checkLocationUpdateAble] 결과의 위치 변경 가능 여부를
 * [state]에 기록한다.
 */
class LocationUpdateCheckSuspend(
    private val model: EditProfileViewModel,
    private val state: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // A missing result and a missing locUpdAbleYn are both handed to fromYn as null, so fromYn
        // alone decides what the state gets in that case.
        state.writeLocUpdAble(model.checkLocationUpdateAble().result?.locUpdAbleYn.fromYn())
    }
}
