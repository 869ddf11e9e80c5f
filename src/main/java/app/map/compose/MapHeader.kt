/*
 * Wraps HoneyLogoHeader in a full-width box 50.dp tall with a white background. It forwards the
 * optional start and end slot content as given, and either slot may be null.
 */
package app.map.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import header.HoneyLogoHeader

@Composable
fun MapHeader(
    leftContent: (@Composable RowScope.() -> Unit)? = null,
    rightContent: (@Composable RowScope.() -> Unit)? = null
) {
    // The fixed 50.dp height bounds the header. TopStart keeps a shorter header pinned to the
    // top-left.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        contentAlignment = Alignment.TopStart
    ) {
        HoneyLogoHeader(
            modifier = Modifier,
            backgroundColor = Color.White,
            start = leftContent,
            end = rightContent
        )
    }
}
