/*
 * When invoked, calls the adapter's goProfile and reads no message data.
 */
package chat.ui

internal class VideoCallReloadAction(
    private val adapter: MsgItemListAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.goProfile()
    }
}
