/*
 * Text-change callback that writes each new string into the shared aboutMeText state, replacing
 * the previous value.
 */
package com.zaldebex.global.home.component

import androidx.compose.runtime.MutableState

internal class AboutMeTextChangeListener(
    private val aboutMeText: MutableState<String>,
) : (String) -> Unit {
    override operator fun invoke(text: String) {
        aboutMeText.value = text
    }
}
