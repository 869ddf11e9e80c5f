/*
 * Opens the media viewer for the video in a VideoPtrViewHolder by dispatching a showMediaView
 * bundle that holds one video entry at position 0, with false as dispatch's second argument.
 */
package chat.ui

import chat.ui.MsgItemListAdapter.VideoPtrViewHolder

import android.os.Bundle

import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.profile.MediaData

internal class VideoMediaOpener(
    private val adapter: MsgItemListAdapter,
    private val holder: VideoPtrViewHolder
) : () -> Unit {
    override fun invoke() {
        adapter.dispatch(Bundle().apply {
                putString("cmd", "showMediaView")
                // The entry is flagged isVideo and carries both the thumbnail URL and the media
                // URL from videoData, unlike photo and GIF entries, which are built from one URL
                // alone; holder.data must be a VideoItem, or the cast throws.
                putParcelableArrayList(
                    "mediaList",
                    arrayListOf(
                        MediaData(
                            thumbnailUrl = (holder.data as MsgItemData.VideoItem).videoData.mediaThumbUrl,
                            videoUrl = (holder.data as MsgItemData.VideoItem).videoData.mediaUrl,
                            isVideo = true
                        )
                    )
                )
                putInt("position", 0)
            },
            false
        )
    }
}
