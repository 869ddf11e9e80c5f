/*
 * Opens the media viewer for the video in a VideoMeViewHolder by dispatching a showMediaView
 * bundle with a single entry at position 0, with false as dispatch's second argument.
 */
package chat.ui

import chat.ui.MsgItemListAdapter.VideoMeViewHolder

import android.os.Bundle

import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.profile.MediaData

internal class VideoMediaViewer(
    private val adapter: MsgItemListAdapter,
    private val holder: VideoMeViewHolder
) : () -> Unit {
    override fun invoke() {
        adapter.dispatch(Bundle().apply {
                putString("cmd", "showMediaView")
                // The single entry pairs videoData's thumbnail URL with its media URL and sets
                // isVideo to true; both reads cast holder.data to VideoItem and throw for other
                // item types.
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
