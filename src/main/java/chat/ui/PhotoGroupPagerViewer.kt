/*
 * Called with a photo index, it sends the adapter a showMediaView bundle that holds all URLs of
 * the group in a PhotoGroupPtrViewHolder, with false as dispatch's second argument.
 */
package chat.ui

import chat.ui.MsgItemListAdapter.PhotoGroupPtrViewHolder

import android.os.Bundle

import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.profile.MediaData

internal class PhotoGroupPagerViewer(
    private val adapter: MsgItemListAdapter,
    private val holder: PhotoGroupPtrViewHolder
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.dispatch(Bundle().apply {
                putString("cmd", "showMediaView")
                putParcelableArrayList(
                    "mediaList",
                    (holder.data as MsgItemData.PhotoGroupItem).photoUrlList
                        .map { MediaData(it) } as ArrayList<MediaData>
                )
                // The index is not shifted or checked, so for three URLs the valid values are 0, 1
                // and 2.
                putInt("position", position)
            },
            false
        )
    }
}
