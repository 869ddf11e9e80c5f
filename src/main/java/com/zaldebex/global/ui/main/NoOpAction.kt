/*
 * Shared do-nothing action for parameters that need a () -> Unit.
 */
package com.zaldebex.global.ui.main

/**
 * NOOP 액션
 * */
object NoOpAction : () -> Unit {
    override fun invoke() { }
}
