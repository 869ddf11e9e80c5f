/*
 * Supplies a light-grey fill with no image, text or state.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** What the home's media pager slots draw in place of a photo: a plain grey box filling the slot. */
@Composable
fun MediaPlaceholder() {
    // fillMaxSize makes the box take the slot's full bounds, so the slot's own size decides the
    // placeholder's.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFE1E1E1)))
}
