// Stand-in for Balloon's Compose API (com.skydoves.balloon.compose): the anchor content is composed and
// handed a window; the stand-in shows no popup, so showing the window does nothing.
package com.skydoves.balloon.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.skydoves.balloon.Balloon

class BalloonWindow internal constructor(val builder: Balloon.Builder) {
    fun showAsDropDown(xOff: Int = 0, yOff: Int = 0) {}
    fun dismiss() {}
}

@Composable
fun Balloon(
    modifier: Modifier = Modifier,
    builder: Balloon.Builder,
    balloonContent: (@Composable () -> Unit)? = null,
    content: @Composable (BalloonWindow) -> Unit
) {
    content(remember(builder) { BalloonWindow(builder) })
}
