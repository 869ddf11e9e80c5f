/*
 * Predicate that ignores its argument and answers only from the current label text via
 * loadLabelVisible.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import s5.c_2

internal class LabelVisiblePredicate(
    private val labelText: MutableState<String>
) : (c_2) -> Boolean {
    override fun invoke(it: c_2): Boolean =
        loadLabelVisible(labelText)
}
