/*
 * Exposes the activity's ViewModelStore as a function value, reading it on every call.
 */
package com.zaldebex.global.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(
    private val activity: ComponentActivity

) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
