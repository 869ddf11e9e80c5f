/*
 * A dialog result callback that removes the room only when the member status given at construction
 * is RecipientBlocked; any other status leaves the room as it is, whatever the bundle holds.
 */
package com.zaldebex.global.ui.main.message.room

import android.os.Bundle
import com.zaldebex.global.common_model.message.MemberStatusType

class MemberStatusAction(
    private val type: MemberStatusType,
    private val activity: MessageRoomActivity
) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        onMemberStatusChanged(bundle)
    }

    private fun onMemberStatusChanged(bundle: Bundle?) {
        if (type is MemberStatusType.RecipientBlocked) {
            MessageRoomActivity.dispatchRemoveRoom(activity)
        }
    }
}
