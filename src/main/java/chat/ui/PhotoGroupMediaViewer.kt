/*
 * Called with the tapped photo's index, it dispatches a showMediaView bundle that lists every
 * photo URL of the group in a PhotoGroupMeViewHolder, so the viewer opens at that photo.
 */
package chat.ui

import chat.ui.MsgItemListAdapter.PhotoGroupMeViewHolder

import android.os.Bundle

import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.profile.MediaData

internal class PhotoGroupMediaViewer(
    private val adapter: MsgItemListAdapter,
    private val holder: PhotoGroupMeViewHolder
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.dispatch(Bundle().apply {
                putString("cmd", "showMediaView")
                putParcelableArrayList(
                    "mediaList",
                    (holder.data as MsgItemData.PhotoGroupItem).photoUrlList
                        .map { MediaData(it) } as ArrayList<MediaData>
                )
                // The index is passed through unchanged; for a group of three URLs, position 1
                // opens the second one.
                putInt("position", position)
            },
            false
        )
    }
}
