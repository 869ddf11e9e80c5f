/*
 * Holds one composable lambda that calls MyBoostMarker, created once and shared.
 */
package com.zaldebex.global.feature_map

import androidx.compose.runtime.Composable
import app.mapmarkers.MyBoostMarker

internal object MapRouteSingletons {
    val mapLambda: @Composable () -> Unit = {
        MyBoostMarker()
    }
}
