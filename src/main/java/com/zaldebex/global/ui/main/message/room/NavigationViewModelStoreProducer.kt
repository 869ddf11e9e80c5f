/*
 * Hands back the activity's ViewModelStore, which ties the created ViewModel to that activity's
 * store.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NavigationViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
