/*
 * Supplies a fixed page count of two on every call.
 */
package com.zaldebex.global.ui.main.message.room

internal object PageCountSupplier : () -> Int {
    override fun invoke(): Int {
        return 2
    }
}
