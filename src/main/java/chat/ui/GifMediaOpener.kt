/*
 * Builds a showMediaView command for the GIF shown in a GifPtrViewHolder and hands it to the
 * adapter's dispatch, with false as the second argument.
 */
package chat.ui

import chat.ui.MsgItemListAdapter.GifPtrViewHolder

import android.os.Bundle

import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.profile.MediaData

internal class GifMediaOpener(
    private val adapter: MsgItemListAdapter,
    private val holder: GifPtrViewHolder
) : () -> Unit {
    override fun invoke() {
        adapter.dispatch(Bundle().apply {
                putString("cmd", "showMediaView")
                // The list holds only the GIF's URL, so position 0 is its only valid index.
                putParcelableArrayList(
                    "mediaList",
                    arrayListOf(MediaData((holder.data as MsgItemData.GifItem).gifUrl))
                )
                putInt("position", 0)
            },
            false
        )
    }
}
