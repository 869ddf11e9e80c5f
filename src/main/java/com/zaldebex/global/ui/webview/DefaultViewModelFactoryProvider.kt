/*
 * Supplies the activity's default view-model factory lazily, reading it each time the function is
 * invoked.
 */
package com.zaldebex.global.ui.webview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
