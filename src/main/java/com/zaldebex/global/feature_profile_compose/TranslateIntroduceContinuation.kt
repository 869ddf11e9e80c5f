/*
 * Starts translating a profile's introduce text, but only when the scope's state already holds
 * profile data; otherwise execute returns without sending anything. Replies reach
 * TranslateContentCollector or IntroduceContentCollector, and failures send Idle.
 */
package com.zaldebex.global.feature_profile_compose

import app.core.context.LanguageDetector
import mvi.FlowScope
import kotlinx.coroutines.flow.catch
import profile.content.ProfileContentIntroduces

class TranslateIntroduceContinuation(
    private val scope: FlowScope,
    private val viewModel: ProfileV2VieModel,
    private val introduce: ProfileContentIntroduces
) {
    suspend fun execute() {
        // The state is cast to ProfileUiState, so execute must run on a scope whose state has that
        // type.
        val member = (scope.state as ProfileUiState).profileData ?: return
        // With a stored introduce language, translation goes straight to introduce.introduceLanguage.
        // Otherwise the language is detected first, and IntroduceLanguageCollector translates once
        // per detected value.
        if (member.profile.introduceLanguage.isNotEmpty()) {
            LanguageDetector.detectLanguageState(member.profile.introduceLanguage)
            viewModel.getTranslateContentUseCase
                .translateContent(
                    contentNo = introduce.introduceNo ?: 0,
                    contentMemNo = member.memNo,
                    contentLanguage = introduce.introduceLanguage ?: "",
                    originalContent = introduce.introduceOriginal ?: ""
                )
                .catch(TranslateErrorHandler(scope)::invoke)
                .collect(TranslateContentCollector(scope))
        } else {
            // Detection reads the original introduce text, with null passed as an empty string.
            LanguageDetector.detectLanguage(introduce.introduceOriginal ?: "")
                .collect(IntroduceLanguageCollector(viewModel, introduce, member, scope))
        }
    }
}
