package com.zaldebex.global.common_util.extension

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView

/** Fades the view out, then takes it away: GONE when [gone], else INVISIBLE (a released dim, a chosen map button). */
fun View.fadeIn(gone: Boolean) = fadeOut(200L) { visibility = if (gone) View.GONE else View.INVISIBLE }

/** Starts the image's animation, when its drawable is an animated one. */
fun ImageView.playAnimation() {
    (drawable as? Animatable)?.start()
}

/** Shows a transition image's first layer again (MsgItemListAdapter's map button); other drawables stay as they are. */
fun ImageView.resetTransition() {
    (drawable as? android.graphics.drawable.TransitionDrawable)?.resetTransition()
}
