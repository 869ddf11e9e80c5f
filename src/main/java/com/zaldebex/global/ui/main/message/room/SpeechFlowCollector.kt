/*
 * Appends each emitted pair, unchanged, to the list passed in, so the caller's list grows in
 * emission order.
 */
package com.zaldebex.global.ui.main.message.room


class SpeechFlowCollector(
    private val collected: MutableList<Pair<*, *>>
) : suspend (Pair<*, *>) -> Unit {

    override suspend fun invoke(value: Pair<*, *>) {
        collected.add(value)
    }
}
