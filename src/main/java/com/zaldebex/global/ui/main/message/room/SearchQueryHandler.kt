/*
 * Forwards each query string unchanged to the view model's submitDraft, with no trimming or empty
 * check.
 */
package com.zaldebex.global.ui.main.message.room

/**
 * 검색어를 [MessageRoomViewModel.submitDraft]로 전달하는 핸들러.
 */
internal class SearchQueryHandler(
    private val activity: MessageRoomActivity
) : (String) -> Unit {

    private fun search(searchQuery: String) {
        activity.getViewModelOf().submitDraft(searchQuery)
    }

    override fun invoke(searchQuery: String) = search(searchQuery)
}
