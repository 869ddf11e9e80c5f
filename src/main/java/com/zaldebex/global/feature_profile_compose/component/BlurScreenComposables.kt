package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the blur screen.
object BlurScreenComposables {
    // Empty content for the blurred box.
    val lambda1: @Composable BoxScope.() -> Unit = {}
}
