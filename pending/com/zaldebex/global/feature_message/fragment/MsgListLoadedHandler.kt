/*
 * Reacts to each message list the view model loads. It records the list's last message number
 * every time, then switches the screen to its empty-conversation state when the list holds a
 * placeholder item.
 */
package com.zaldebex.global.feature_message.fragment

import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.message.MsgListData
import com.zaldebex.global.common_util.extension.setVisible

/**
 * 대화 목록 수신 처리.
 *
 * 마지막 메시지 번호를 저장하고, 목록에 [MsgItemData.NoMessageItem]이 있으면
 * 빈 대화 상태를 표시하고 메뉴의 번역 항목을 숨긴다.
 */
internal class MsgListLoadedHandler(
    private val fragment: MessageFragment
) : (MsgListData) -> Unit {
    override fun invoke(p1: MsgListData) {
        onMsgListLoaded(p1)
    }

    private fun onMsgListLoaded(msgList: MsgListData) {
        MessageFragment.viewModel(fragment).setLastMsgNo(msgList.lastMsgNo)
        // True when any item is a NoMessageItem. An empty list gives false, so the menu stays as
        // it was.
        val visibleNoMessages = !msgList.msgList.filterIsInstance(MsgItemData.NoMessageItem::class.java).isEmpty()
        if (visibleNoMessages) {
            MessageFragment.viewModel(fragment).showNoMessages()
            MessageFragment.updateMenu(fragment, false, false)
            MessageFragment.binding(fragment).layoutMenu.viewTranslateLine.setVisible(false)
            MessageFragment.binding(fragment).layoutMenu.btnTranslateOnOff.setVisible(false)
        }
        return
    }
}
