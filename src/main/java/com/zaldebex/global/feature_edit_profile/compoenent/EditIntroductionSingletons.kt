/*
 * Holds one shared composable that draws the given inner text field as it is, with nothing around
 * it.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.Composable

internal object EditIntroductionSingletons {
    val composable: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        { innerTextField ->
            innerTextField()
        }
}
