package com.zaldebex.global.feature_message.fragment

import app.core.events.ScreenAction

/**
 * 프로필 항목 클릭 핸들러.
 *
 * 회원 번호가 있으면 호스트 액티비티로 프로필 화면 이동을 요청한다.
 */
internal class ProfileClickHandler(
    private val fragment: MessageFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value does nothing; a non-null value must be a String or the cast throws.
        value?.let { memberNo ->
            with(fragment) {
                requireHost()
                    .startActivityEvent(ScreenAction.ProfileSwipe(ptrMemNo = memberNo as String))
            }
        }
    }
}
