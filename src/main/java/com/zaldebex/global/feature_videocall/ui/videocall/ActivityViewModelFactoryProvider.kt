/*
 * Supplies the activity's default view-model factory, reading the property each time it is invoked
 * rather than once at construction.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
