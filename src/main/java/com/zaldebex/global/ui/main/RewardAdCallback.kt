package com.zaldebex.global.ui.main

import android.os.Bundle

/* Callback for reward action, reports result code 3 */
class RewardAdCallback(
    private val onDismiss: (Int) -> Unit
) : (Bundle) -> Unit {
    /**
     * The Bundle contents are ignored; every invocation reports 3.
     */
    override fun invoke(result: Bundle) {
        onDismiss(3)
    }
}
