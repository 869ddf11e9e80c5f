package com.zaldebex.global.ui.main.message.room

import kotlin.Pair as p_2

/**
 * Appends each emitted item in order to the shared list.
 */
class SpeechFlowCollector(
    private val collected: MutableList<p_2<*, *>>
) : suspend (p_2<*, *>) -> Unit {

    override suspend fun invoke(value: p_2<*, *>) {
        collected.add(value)
    }
}
