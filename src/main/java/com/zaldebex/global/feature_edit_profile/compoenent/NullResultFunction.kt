/*
 * Ignores its argument and returns null; the Nothing? type allows no other result.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

object NullResultFunction : Function1<Any?, Nothing?> {
    override fun invoke(input: Any?): Nothing? {
        return null
    }
}
