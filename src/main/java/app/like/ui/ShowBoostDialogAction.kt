/*
 * When invoked, passes true to the boost view model's setBoostToggle.
 */
package app.like.ui

class ShowBoostDialogAction
    constructor(
        private val fragment: LorriTroFragmentV2
    ) : () -> Unit {
        override fun invoke() = LorriTroFragmentV2.boostViewModelOf(fragment).setBoostToggle(true)
    }
