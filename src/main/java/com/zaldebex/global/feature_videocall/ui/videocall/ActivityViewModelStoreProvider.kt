/*
 * Returns the activity's view-model store each time it is invoked, reading the property at call
 * time.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
