/*
 * A no-argument callback that calls loadUpList on the view model it was built with.
 */
package app.like.ui

import com.zaldebex.global.ui.main.like.LorriTroViewModelV2

class GetUpListReference
    constructor(
        private val receiver: LorriTroViewModelV2
    ) : () -> Unit {
        override fun invoke() = refreshLikeList()

        fun refreshLikeList() = receiver.let { it.loadUpList() }
    }
