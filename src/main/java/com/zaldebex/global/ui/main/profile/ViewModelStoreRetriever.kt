/*
 * Returns the activity's own viewModelStore on every invoke, as a function value for code that
 * takes a store supplier.
 */
package com.zaldebex.global.ui.main.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModel Store 해석자. ComponentActivity에서 기본 Store 조회.
 */
class ViewModelStoreRetriever(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
