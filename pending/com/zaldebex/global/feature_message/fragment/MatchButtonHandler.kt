package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import com.zaldebex.global.common_model.message.MsgPtrData

/**
 * 매치 배너 버튼 클릭 핸들러.
 *
 * Bundle의 클릭 값이 "profile"이면 [MessageFragment.openProfile]로 상대 프로필을 연다.
 */
internal class MatchButtonHandler(
    private val fragment: MessageFragment,
    private val data: MsgPtrData
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (p1 is Bundle) {
            // A missing key or a value other than "profile" does nothing.
            p1.getString(EXTRA_MATCH_BTN_CLICKED)?.let { action ->
                when (action) {
                    "profile" -> MessageFragment.openProfile(fragment, data.memNo)
                    "message" -> { /* 별도 처리 없음 */
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_MATCH_BTN_CLICKED = "clickMatchBtn"
    }
}
