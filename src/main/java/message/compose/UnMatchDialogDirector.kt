/*
 * Holds the dialog's visibility and target member; empty() gives the hidden default.
 */
package message.compose

data class UnMatchDialogDirector(
    val isShow: Boolean,
    val memNo: Int,
    val memNick: String,
) {
    companion object {
        fun empty() = UnMatchDialogDirector(isShow = false, memNo = 0, memNick = "")
    }
}
