package app.messagebox

import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel

/**
 * Key selector returning the member number of a message item.
 */
object MemberKeySelector : (Int, MessageBoxItemModel) -> Any {
    /**
     * The index is ignored, so each key depends only on the member number; two items for one
     * member get equal keys.
     */
    fun memberNoOf(index: Int, messageItem: MessageBoxItemModel): Any = messageItem.member.memNo

    override fun invoke(index: Int, messageItem: MessageBoxItemModel): Any = memberNoOf(index, messageItem)
}
