package com.zaldebex.global.ui.main.message.room

/**
 * 검색 입력을 초기화하는 액션.
 *
 * [MessageRoomViewModel.resetInput]을 호출한다.
 */
internal class SearchDeactivator(
    private val activity: MessageRoomActivity
) : () -> Unit {

    override fun invoke() {
        // Passes false to resetInput; the search text is not otherwise cleared here.
        activity.getViewModelOf().resetInput(false)
    }
}
