/*
 * A stateless no-op function object, the dialog's default confirm callback.
 */
package com.zaldebex.global.home.component

internal object DefaultConfirmAction: () -> Unit {
    override fun invoke() { }
}
