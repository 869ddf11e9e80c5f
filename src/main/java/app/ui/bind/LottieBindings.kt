/*
 * Data binding adapters for Lottie views: one pauses or resumes playback from a boolean, the other
 * loads an animation named by a theme attribute.
 */
package app.ui.bind

import android.util.TypedValue
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView

object LottieBindings {
    @BindingAdapter("pauseOrResume")
    @JvmStatic
    fun setPlaying(
        view: LottieAnimationView,
        play: Boolean
    ) {
        if (play) {
            view.resumeAnimation()
        } else {
            view.pauseAnimation()
        }
    }

    @BindingAdapter("app:lottieAnimationFromAttr")
    @JvmStatic
    fun setAnimationFromAttr(view: LottieAnimationView, resId: Int) {
        val typedValue = TypedValue()
        // Resolving follows references, so typedValue.string holds the final asset name handed to
        // setAnimation.
        view.context.theme.resolveAttribute(resId, typedValue, true)
        view.setAnimation(typedValue.string.toString())
    }
}
