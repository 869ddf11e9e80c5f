/*
 * Dispatches a resendDialog command for the photo-group message in a PhotoGroupMeViewHolder,
 * carrying its resendId, its msgType and the item itself as a Parcelable.
 */
package chat.ui

import chat.ui.MsgItemListAdapter.PhotoGroupMeViewHolder

import android.os.Bundle
import android.os.Parcelable

import com.zaldebex.global.common_model.message.MsgItemData

internal class PhotoGroupResendDialog(
    private val adapter: MsgItemListAdapter,
    private val holder: PhotoGroupMeViewHolder
) : () -> Unit {
    override fun invoke() {
        adapter.dispatch(Bundle().apply {
                putString("cmd", "resendDialog")
                // Both fields are read through a cast to PhotoGroupItem, which throws for any
                // other item type.
                putString("resendId", (holder.data as MsgItemData.PhotoGroupItem).resendId)
                putString("msgType", (holder.data as MsgItemData.PhotoGroupItem).msgType)
                putParcelable("data", holder.data as Parcelable)
            }
        )
    }
}
