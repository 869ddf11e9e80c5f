/*
 * When invoked, dispatches a requestVideoCall command to the adapter with no other keys in the
 * bundle.
 */
package chat.ui

import androidx.core.os.bundleOf

internal class VideoCallRequestAction(
    private val adapter: MsgItemListAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.dispatch(bundleOf("cmd" to "requestVideoCall")
        )
    }
}
