/*
 * Records a newly chosen voice prompt in the edit-profile state through one Orbit reduce. The
 * reduce sets the voice fields and marks voice content as modified in prevModified, so both change
 * in the same state emission.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class AudioCoroutine(
    private val profileCode: ProfileCodeModel,
    private val url: String,
    private val fileInPath: String,
    private val voiceTotalTime: Long
) {
    suspend fun collectIn(scope: SimpleSyntax<EditProfileState, *>) {
        scope.reduce {
            // promptCode comes from the profile code text, and unparsable text falls back to zero.
            // For example, "12" gives 12 and "abc" gives 0. The type is always "audio".
            state.copy(
                prevModified = state.prevModified.copy(voiceContent = true),
                voiceData = VoiceResponse(
                    promptCode = profileCode.code.toIntOrNull() ?: 0,
                    url = url,
                    type = "audio",
                    prompt = profileCode.value,
                    fileInPath = fileInPath
                ),
                voiceTotalTime = voiceTotalTime
            )
        }
    }
}
