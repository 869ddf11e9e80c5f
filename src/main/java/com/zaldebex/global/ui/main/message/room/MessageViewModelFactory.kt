/*
 * Supplies the activity's default ViewModel factory, reading it from the activity at each call
 * instead of storing it.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MessageViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
