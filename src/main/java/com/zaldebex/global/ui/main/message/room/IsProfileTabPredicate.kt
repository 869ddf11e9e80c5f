/*
 * Reports whether the current tab state is Profile. tabState.value is read on each call, so the
 * answer follows the latest state.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.State
import com.zaldebex.global.common_model.message.room.MessageRoomTabState
import com.zaldebex.global.common_model.message.room.Profile

internal class IsProfileTabPredicate(
    val tabState: State<MessageRoomTabState>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return tabState.value is Profile
    }
}
