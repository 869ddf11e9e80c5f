/*
 * Three singleton states with no data, so callers match them with when or ==.
 */
package com.zaldebex.global.ui.terms

/** How many of the terms boxes are ticked: all, none, or some. */
sealed class AgreementState {
    object AllAgreed : AgreementState()
    object NoneAgreed : AgreementState()
    object PartiallyAgreed : AgreementState()
}
