/*
 * Hands back the activity's defaultViewModelProviderFactory whenever invoked, reading the property
 * at call time rather than at construction.
 */
package com.zaldebex.global.ui.main.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel Factory 조회 해석.
 */
class ViewModelFactorySupplier(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
