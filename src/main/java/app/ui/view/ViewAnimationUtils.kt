package app.ui.view

import android.view.animation.Animation

/**
 * Adds animation to a View.
 */
object ViewAnimationUtils {
    /**
     * Sets animation on the view if visible is true, otherwise clears the animation.
     */
    @JvmStatic
    fun android.view.View.applyAnimation(animation: Animation?, visible: Boolean) {
        if (visible) {
            setAnimation(animation)
        } else {
            // Clearing also stops an animation already running, not only a pending one.
            clearAnimation()
        }
    }
}
