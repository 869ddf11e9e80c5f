/*
 * Shows a full-size b with radius 25 and empty content only while isBlur is true, and otherwise
 * renders nothing.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import s5.b

@Composable
fun BlurScreen(
    isBlur: Boolean
) {
    if (isBlur) {
        b(
            modifier = Modifier.fillMaxSize(),
            radius = 25,
        ) {}
    }
}
