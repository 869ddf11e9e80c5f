/*
 * Clears the current item choice by passing null to the amber view model's selectItem.
 */
package app.like.ui

class ClearSelectionAction
    constructor(
        private val fragment: LorriTroFragmentV2
    ) : () -> Unit {

        override fun invoke() { LorriTroFragmentV2.amberViewModelOf(fragment).selectItem(null) }
    }
