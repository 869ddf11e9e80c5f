/*
 * A stateless no-op function object, the dialog's default dismiss callback.
 */
package com.zaldebex.global.home.component

internal object DefaultDismissAction: () -> Unit {
    override fun invoke() { }
}
