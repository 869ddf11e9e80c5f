/*
 * Returns the activity's default ViewModelProvider.Factory on each invoke, so it can be passed
 * where a factory-producing function is expected.
 */
package com.zaldebex.global.ui.main.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel Factory 접근자. ComponentActivity에서 기본 Factory 반환.
 */
class ViewModelFactoryAccessor(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
