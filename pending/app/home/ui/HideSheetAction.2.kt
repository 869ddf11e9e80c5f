/*
 * Callable that hides the banner by writing false into the shared banner-visibility state.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

class HideBannerAction(private val bannerVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setBannerVisible(bannerVisible, false)
    }
}
