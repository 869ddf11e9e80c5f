package com.zaldebex.global.ui.main.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation Extras 접근자. extras 제공자가 없으면 Activity 기본값 반환.
 */
class CreationExtrasAccessor(
    private val extrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // When a provider is supplied, its extras always take priority over the activity's default
        // creation extras.
        return extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
