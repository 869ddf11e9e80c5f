// Stand-in for Balloon's Compose API (com.skydoves.balloon.compose): the anchor content is composed and
// handed a window; the stand-in opens no popup window: while the window is shown, the balloon's content is
// composed in place after its anchor.
package com.skydoves.balloon.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.skydoves.balloon.Balloon

class BalloonWindow internal constructor(val builder: Balloon.Builder) {
    internal var shown by mutableStateOf(false)
    /**
     * The offsets are ignored here; the library shows the balloon below its anchor, moved by xOff
     * and yOff.
     */
    fun showAsDropDown(xOff: Int = 0, yOff: Int = 0) { shown = true }
    fun dismiss() { shown = false }
}

@Composable
fun Balloon(
    modifier: Modifier = Modifier,
    builder: Balloon.Builder,
    balloonContent: (@Composable () -> Unit)? = null,
    content: @Composable (BalloonWindow) -> Unit
) {
    val window = remember(builder) { BalloonWindow(builder) }
    content(window)
    if (window.shown) balloonContent?.invoke()
}
