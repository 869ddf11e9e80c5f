/*
 * Copies sheetVisible into sheetOpen, setting true only after a 200 ms delay and false at once.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun sheetDelayEffect(
    sheetVisible: MutableState<Boolean>,
    sheetOpen: MutableState<Boolean>,
) {
    val show = if (sheetVisible.value) {
        delay(200L)
        true
    } else {
        false
    }
    sheetOpen.value = show
}
