// Stand-in for ExoPlayer's player views (com.google.android.exoplayer2.ui): a plain FrameLayout
// holding the player; it shows no video and no controller.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

open class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Renders no video here, unlike ExoPlayer's PlayerView.
     */
    var player: Player? = null
    var useController: Boolean = true
}

class StyledPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PlayerView(context, attrs)
