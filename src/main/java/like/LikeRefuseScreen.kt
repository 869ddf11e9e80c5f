/*
 * Plays a short timed animation for refusing a like, then tells the caller it is done. A coroutine
 * flips a flag after a pause, the flag drives an alpha animation, and a second pause lets the fade
 * finish before onDismiss runs.
 */
package like

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import kotlinx.coroutines.delay

/**
 * The refuse animation of a received like: the refuse mark
 * shows, fades out, then onDismiss.
 */
@Composable
fun LikeRefuseScreen(onDismiss: () -> Unit) {
    var isFinished by remember { mutableStateOf(false) }
    // Keyed on a constant, so it runs once each time this enters composition: 800 ms at full
    // opacity, then 600 ms of fading, about 1.4 s in all. If the screen leaves composition early,
    // the coroutine is cancelled and onDismiss does not run.
    LaunchedEffect(true) {
        delay(800)
        isFinished = true
        delay(600)
        onDismiss()
    }
    // The 600 ms tween matches the second delay, so the mark reaches 0 just as onDismiss is
    // called.
    val markAlpha by animateFloatAsState(if (isFinished) 0f else 1f, tween(600), label = "refuseAlpha")
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(painterResource(DrawableIds.ic_like_refuse), contentDescription = "like_refuse",
            modifier = Modifier.size(130.dp).alpha(markAlpha))
    }
}
