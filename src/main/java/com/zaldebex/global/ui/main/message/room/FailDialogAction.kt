/*
 * A dialog result callback that removes the room when the code given at construction is in the
 * listed set, and otherwise does nothing, whatever the bundle holds.
 */
package com.zaldebex.global.ui.main.message.room

import android.os.Bundle

class FailDialogAction(
    private val code: Int,
    private val activity: MessageRoomActivity
) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        onErrorCodeReceived(bundle)
    }

    private fun onErrorCodeReceived(bundle: Bundle?) {
        // Error codes after which the room is removed
        if (code == -105 || code == -7 || code == -5 || code == -3 || code == -1) {
            MessageRoomActivity.dispatchRemoveRoom(activity)
        }
    }
}
