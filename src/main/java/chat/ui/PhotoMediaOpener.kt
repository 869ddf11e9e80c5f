/*
 * Opens the media viewer for the single photo in a PhotoPtrViewHolder by dispatching a
 * showMediaView bundle, with false as dispatch's second argument.
 */
package chat.ui

import chat.ui.MsgItemListAdapter.PhotoPtrViewHolder

import android.os.Bundle

import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.profile.MediaData

internal class PhotoMediaOpener(
    private val adapter: MsgItemListAdapter,
    private val holder: PhotoPtrViewHolder
) : () -> Unit {
    override fun invoke() {
        adapter.dispatch(Bundle().apply {
                putString("cmd", "showMediaView")
                // The list wraps the one photo URL, so the viewer starts at position 0, its only
                // entry.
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
