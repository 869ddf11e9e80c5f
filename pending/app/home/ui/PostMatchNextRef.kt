/*
 * Callable that forwards to the view model's match-next side effect.
 */
package app.home.ui

import com.zaldebex.global.home.HomeViewModelV3

class PostMatchNextRef(private val receiver: HomeViewModelV3) : () -> Unit {
    override fun invoke() {
        receiver.postSideEffectMatchNextAction()
    }
}
