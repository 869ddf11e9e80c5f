/*
 * Supplies a constant page count of 3 as a function with no arguments.
 */
package com.zaldebex.global.feature_edit_profile

internal object PageCountLambda : Function0<Int> {
    override fun invoke(): Int = 3
}
