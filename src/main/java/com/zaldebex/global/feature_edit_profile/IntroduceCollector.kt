/*
 * Appends one introduction to the loaded profile in an Orbit reduce and marks introduction content
 * as modified in prevModified.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class IntroduceCollector(
    private val introduceModel: MyProfileIntroduceModel
) {
    suspend fun invokeCollect(scope: SimpleSyntax<EditProfileState, *>) {
        scope.reduce {
            // Throws if no profile result is loaded yet; the append keeps earlier entries, so
            // calling it twice adds a duplicate.
            val profile = state.result!!.profile

            state.copy(
                result = state.result.copy(
                    profile = profile.copy(introduces = profile.introduces + introduceModel)
                ),
                prevModified = state.prevModified.copy(
                    introductionContent = true
                )
            )
        }
    }
}
