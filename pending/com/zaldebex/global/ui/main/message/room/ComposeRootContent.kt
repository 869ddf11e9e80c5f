/*
 * A composable lambda that builds a MessageRoomTabs from the index, the two nullable Int states
 * and the activity, then passes it to ClickableKt2.ThemedSurface as its block.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.util.ClickableKt2

class ComposeRootContent(
    private val index: Int,
    private val tabState: State<Int?>,
    private val activity: MessageRoomActivity,
    private val memberState: State<Int?>
) : @Composable () -> Unit {

        @Composable
        override fun invoke() {
            ClickableKt2.ThemedSurface(
                block = MessageRoomTabs(
                    index, tabState, activity, memberState
                )
            )
        }
}
