// Stand-in for Cloudy (com.skydoves.cloudy), a Compose blur: the content is shown unblurred.
package com.skydoves.cloudy

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Cloudy(modifier: Modifier = Modifier, radius: Int = 10, content: @Composable () -> Unit) =
    Box(modifier) { content() }
