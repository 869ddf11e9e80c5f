package com.zaldebex.global.ui.main.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation Extras 조회 해석. extras 제공자가 없으면 기본값 반환.
 */
class CreationExtrasSupplier(
    private val extrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null provider takes priority; the activity's default extras are used only when the
        // provider is absent.
        return extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
