/*
 * Hands out the activity's default ViewModelProvider.Factory as a function value, reading it from
 * the activity on every call.
 */
package com.zaldebex.global.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
