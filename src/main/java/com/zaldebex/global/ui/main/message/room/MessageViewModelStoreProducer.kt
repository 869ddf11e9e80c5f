/*
 * Returns the activity's own ViewModelStore, so a ViewModel created through it is scoped to that
 * activity.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MessageViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
