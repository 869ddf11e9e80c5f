/*
 * Callable that submits comment text to the view model; invoke and transInputComment take the same
 * path.
 */
package app.home.ui

import com.zaldebex.global.home.HomeViewModelV3

class TransInputCommentRef(private val receiver: HomeViewModelV3) : (String) -> Unit {
    fun transInputComment(text: String) {
        receiver.submitComment(text)
    }

    override fun invoke(text: String) {
        transInputComment(text)
    }
}
