/*
 * Same sequence as SelectSingleAction, but it passes true to onSelect before reporting a SINGLE
 * click type.
 */
package com.zaldebex.global.feature_map.profile

import app.core.context.ClickType

internal class SelectSingleWithTrueAction(
    private val onSelect: (Boolean) -> Unit,
    private val onType: (ClickType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelect(true)
        onType(ClickType.SINGLE)
    }
}
