package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import ii.b_2
import ii.e

internal class AudioCoroutine(
    private val profileCode: ProfileCodeModel,
    private val url: String,
    private val fileInPath: String,
    private val voiceTotalTime: Long
) {
    suspend fun collectIn(scope: b_2<EditProfileState, SetupFlowEventHolder>) {
        scope.e {
            // The voice change flag and the new voice data are set in one update.
            a().copy(
                prevModified = a().prevModified.copy(voiceContent = true),
                voiceData = VoiceResponse(
                    idx = profileCode.code.toIntOrNull() ?: 0,
                    url = url,
                    type = "audio",
                    value = profileCode.value,
                    fileInfo = fileInPath
                ),
                voiceTotalTime = voiceTotalTime
            )
        }
    }
}
