/*
 * Opens the media viewer for the photo in a PhotoMeViewHolder by dispatching a showMediaView
 * bundle, with false as dispatch's second argument.
 */
package chat.ui

import chat.ui.MsgItemListAdapter.PhotoMeViewHolder

import android.os.Bundle

import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.profile.MediaData

internal class PhotoMediaViewer(
    private val adapter: MsgItemListAdapter,
    private val holder: PhotoMeViewHolder
) : () -> Unit {
    override fun invoke() {
        adapter.dispatch(Bundle().apply {
                putString("cmd", "showMediaView")
                // holder.data must be a MsgItemData.PhotoItem, or the cast throws; its one URL
                // fills the whole list.
                putParcelableArrayList(
                    "mediaList",
                    arrayListOf(MediaData((holder.data as MsgItemData.PhotoItem).photoUrl))
                )
                putInt("position", 0)
            },
            false
        )
    }
}
