/*
 * Supplies view-model creation extras on demand, using the given producer when one is set and
 * otherwise the activity's default extras.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
