/*
 * Runs a suspending effect when key changes, but skips the run if the last accepted one started no
 * more than intervalMillis ago. The accepted time is kept in remembered state across
 * recompositions.
 */
package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

@Composable
fun ThrottleLaunchedEffect(
    intervalMillis: Long = 1000L,
    key: Any?,
    effect: suspend CoroutineScope.(Any?) -> Unit
) {
    // Starting at 0 lets the first key through.
    var lastEmitTime by remember { mutableLongStateOf(0L) }
    // A new key cancels any effect still running from the previous key.
    LaunchedEffect(key) {
        // The key is only passed on when more than intervalMillis has passed since the last run.
        flow {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastEmitTime > intervalMillis) {
                lastEmitTime = currentTime
                emit(key)
            }
        }.collectLatest { effect(it) }
    }
}
