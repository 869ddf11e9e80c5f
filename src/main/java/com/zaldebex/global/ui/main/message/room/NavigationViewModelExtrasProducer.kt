/*
 * Gives the extras from the passed producer when one exists; with a null producer it falls back to
 * the activity's default creation extras.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class NavigationViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val customExtras = extrasProducer?.invoke()
        return customExtras ?: activity.defaultViewModelCreationExtras
    }
}
