/*
 * Returns the activity's default ViewModel factory, looked up on the activity each time it is
 * called.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NavigationViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
