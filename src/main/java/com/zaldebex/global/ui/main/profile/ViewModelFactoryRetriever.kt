/*
 * A function value that reads the activity's defaultViewModelProviderFactory afresh each time it
 * is called, with no caching in between.
 */
package com.zaldebex.global.ui.main.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel Factory 해석자. ComponentActivity에서 기본 Factory 조회.
 */
class ViewModelFactoryRetriever(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
