/*
 * Appends each pair passed to invoke onto the caller's shared list.
 */
package com.zaldebex.global.ui.webview

import kotlin.Pair as p_2

class ItemCollector(private val items: MutableList<p_2<*, *>>) {
    suspend operator fun invoke(value: p_2<*, *>) { items.add(value) }
}
