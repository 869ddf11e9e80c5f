/*
 * Reports false to onSelect, then reports a SINGLE click type to onType.
 */
package com.zaldebex.global.feature_map.profile

import app.core.context.ClickType

internal class SelectSingleAction(
    private val onSelect: (Boolean) -> Unit,
    private val onType: (ClickType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelect(false)
        onType(ClickType.SINGLE)
    }
}
