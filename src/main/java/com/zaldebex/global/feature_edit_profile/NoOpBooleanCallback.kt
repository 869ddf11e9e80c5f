/*
 * A Boolean callback that does nothing, for calls whose result is ignored.
 */
package com.zaldebex.global.feature_edit_profile

object NoOpBooleanCallback : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {}
}
