/*
 * Loads the next page of a chat under the view model's mutex and marks the chat read. The fetched
 * messages are appended to those already held. Later pages only store the list and page number.
 * The first page may also request a keyword refresh, and it fetches member info before storing the
 * state.
 */
package com.zaldebex.global.feature.message_chat_compose

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import com.zaldebex.global.core_data.usecase.message_chat.GetMessageChatPageUseCase
import db.UpdaterContent
import ii.b_2
import ii.d
import ii.e
import kotlinx.coroutines.sync.withLock

internal class MessageChatLoadPage(
    private val viewModel: MessageChatViewModel,
    private val flowScope: b_2,
) {
    suspend operator fun invoke() {
        viewModel.mutex.withLock {
            // The request is for one past the stored page, so a stored page of 0 asks for page 1.
            val page = flowScope.b().page + 1
            val pageData = viewModel.getMessageChatPageUseCase.fetchMessageChatPage(
                param = GetMessageChatPageUseCase.Params(viewModel.ptrNo, page),
            )
            // Any response code other than "1" ends the call without marking the chat read or
            // changing state.
            if (pageData.code != "1") return@withLock

            val list = flowScope.b().messages + pageData.result.list
            viewModel.markAllRead()

            if (page != 1) {
                flowScope.e(SetMessagesReducer(list, page))
                return@withLock
            }

            val shouldShowRecommendedKeywords = with(MessageChatItemModel) { list.showRecommendMessage }
            if (shouldShowRecommendedKeywords) {
                flowScope.d(UpdaterContent.RefreshKeywords)
            }

            // The member-info fetch still runs inside the lock, so other mutex users wait for it.
            val info = viewModel.getMessageChatMemberInfo
                .fetchMemberInfo(viewModel.ptrNo).result.target
            flowScope.e(SetMembersReducer(list, info, page))
        }
    }
}
