// Stand-in for Compose foundation's interaction sources: no presses or drags are reported by this stand-in.
package androidx.compose.foundation.interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * collectIsPressedAsState and collectIsDraggedAsState stay false here, even after emit.
 */
interface Interaction

class MutableInteractionSource {
    val interactions = MutableSharedFlow<Interaction>(extraBufferCapacity = 16)
    suspend fun emit(interaction: Interaction) = interactions.emit(interaction)
    fun tryEmit(interaction: Interaction) = interactions.tryEmit(interaction)
}

@Composable
fun MutableInteractionSource.collectIsPressedAsState(): State<Boolean> = remember { mutableStateOf(false) }

@Composable
fun MutableInteractionSource.collectIsDraggedAsState(): State<Boolean> = remember { mutableStateOf(false) }
