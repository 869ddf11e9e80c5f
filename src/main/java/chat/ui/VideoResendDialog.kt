/*
 * Dispatches a resendDialog command for the video message in a VideoMeViewHolder, passing its
 * resendId, msgType and the whole item, with dispatch given only the bundle.
 */
package chat.ui

import chat.ui.MsgItemListAdapter.VideoMeViewHolder

import android.os.Bundle
import android.os.Parcelable

import com.zaldebex.global.common_model.message.MsgItemData

internal class VideoResendDialog(
    private val adapter: MsgItemListAdapter,
    private val holder: VideoMeViewHolder
) : () -> Unit {
    override fun invoke() {
        adapter.dispatch(Bundle().apply {
                putString("cmd", "resendDialog")
                putString("resendId", (holder.data as MsgItemData.VideoItem).resendId)
                putString("msgType", (holder.data as MsgItemData.VideoItem).msgType)
                // The cast throws if the VideoItem does not implement Parcelable.
                putParcelable("data", holder.data as Parcelable)
            }
        )
    }
}
