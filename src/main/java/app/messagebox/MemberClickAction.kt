package app.messagebox

import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel

/**
 * Click callback for a message item.
 *
 * On click: invokes [onSelect] with the member's `memNo` and `nickName`.
 */
class MemberClickAction(
    private val onSelect: (memNo: Int, name: String) -> Unit,
    private val model: MessageBoxItemModel
) : () -> Unit {
    /**
     * Delegates to onClick so the object can be passed wherever a plain no-argument callback is
     * expected.
     */
    override fun invoke() {
        onClick()
    }

    fun onClick() {
        // Both values are read at click time from the model held by this instance.
        onSelect(model.member.memNo, model.member.nickName)
    }
}
