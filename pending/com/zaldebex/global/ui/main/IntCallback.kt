package com.zaldebex.global.ui.main

/**
 * Runs an action only on tab 1, switching to tab 1 first when another tab is active.
 */
class IntCallback(
    private val onFirst: () -> Unit,
    private val activity: MainActivity
) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        // Outside tab 1, switch there first and run the action afterwards
        if (index == 1) onFirst()
        else activity.getMainViewModel().switchTab(1,
            InvokeCallback(onFirst)
        )
    }
}
