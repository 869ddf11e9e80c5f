/*
 * Yields CreationExtras on demand: the provider's result when one was given, otherwise the
 * activity's default creation extras.
 */
package com.zaldebex.global.ui.main.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation Extras 해석자. extras 제공자가 없으면 기본값 반환.
 */
class CreationExtrasRetriever(
    private val extrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null provider is called again on every invoke.
        return extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
