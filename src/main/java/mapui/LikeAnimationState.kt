package mapui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.map.compose.LikeAnimationState

/** The map profile's like animation state, kept across recompositions. */
@Composable
fun rememberLikeAnimationState(): LikeAnimationState = remember { LikeAnimationState() }
