package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.Stable

/**
 * 이 UI 상태에 따라서 크게 대기, 성공, 실패의 상태를 정의
 */
@Stable
sealed class EditProfileStatus {
    /**
     * Idle is the default status of a freshly built EditProfileState.
     */
    object Idle : EditProfileStatus()
    object Success : EditProfileStatus()
    /**
     * The throwable may be null, so a failure can carry no cause.
     */
    data class Fail(val throwable: Throwable?) : EditProfileStatus()
}
