/*
 * Returns the activity's view-model store on every call, for code that expects a store-producing
 * function.
 */
package com.zaldebex.global.ui.webview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
