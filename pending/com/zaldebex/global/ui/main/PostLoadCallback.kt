package com.zaldebex.global.ui.main

import android.os.Bundle

/* Refreshes the activity when the callback fires */
class PostLoadCallback(
    private val activity: MainActivity
) : (Bundle) -> Unit {
    /**
     * The data refresh runs before the UI refresh.
     */
    override fun invoke(result: Bundle) {
        activity.refreshData()
        activity.refreshUi()
    }
}
