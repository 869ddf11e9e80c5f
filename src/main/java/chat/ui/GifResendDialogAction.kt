/*
 * Asks the adapter to show a resend dialog for the GIF message in a GifMeViewHolder, passing its
 * resendId, msgType and the whole item through a one-argument dispatch call.
 */
package chat.ui

import chat.ui.MsgItemListAdapter.GifMeViewHolder

import android.os.Bundle
import android.os.Parcelable

import com.zaldebex.global.common_model.message.MsgItemData

internal class GifResendDialogAction(
    private val adapter: MsgItemListAdapter,
    private val holder: GifMeViewHolder
) : () -> Unit {
    override fun invoke() {
        adapter.dispatch(Bundle().apply {
                putString("cmd", "resendDialog")
                putString("resendId", (holder.data as MsgItemData.GifItem).resendId)
                putString("msgType", (holder.data as MsgItemData.GifItem).msgType)
                // The item is stored as a Parcelable, so the cast throws unless the GifItem
                // implements Parcelable.
                putParcelable("data", holder.data as Parcelable)
            }
        )
    }
}
