package com.zaldebex.global.ui.main.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModel Store 접근자. ComponentActivity에서 기본 Store 반환.
 */
class ViewModelStoreAccessor(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Returns the store owned by the activity, so created view models are scoped to the activity.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
