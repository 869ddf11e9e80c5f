/*
 * Profile event carrying an optional failure code, printed as Fail(code=...).
 */
package app.profile2

import com.zaldebex.global.feature_profile_compose.ProfileEvent

data class FailResult(
    val code: String? = null
) : ProfileEvent {
    override fun toString(): String = "Fail(code=$code)"
}
