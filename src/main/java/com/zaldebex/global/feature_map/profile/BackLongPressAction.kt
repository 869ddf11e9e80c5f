/*
 * Runs onBefore first, then reports a BACK_LONG click type to onType.
 */
package com.zaldebex.global.feature_map.profile

import app.core.context.ClickType

internal class BackLongPressAction(
    private val onBefore: () -> Unit,
    private val onType: (ClickType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBefore()
        onType(ClickType.BACK_LONG)
    }
}
