/*
 * Builds a suspend collector that launches a coroutine in the given scope for each value. That
 * coroutine writes the value into sheetVisible, and the collector returns without waiting for the
 * write.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun sheetChangeCollector(
    scope: CoroutineScope,
    sheetVisible: MutableState<Boolean>,
): suspend (Boolean) -> Unit = { value ->
    scope.launch { sheetVisible.value = value }
}
