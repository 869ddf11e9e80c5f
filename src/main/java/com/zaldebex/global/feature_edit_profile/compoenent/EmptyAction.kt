/*
 * A callback that does nothing, for slots needing a () -> Unit.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
