/*
 * TranslateIntroduceTask collects the language-detection flow with this class when the
 * introduction has no language set; each detected language triggers its own translateAboutMe call
 * for the member and introduction given at construction.
 */
package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel
import com.zaldebex.global.core.model.core_profile_model.ProfileMemberModel
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import screen.TranslationFailed

/** 방출된 언어로 자기소개글 번역 수행 */
internal class TranslationCollector(
    private val store: SimpleSyntax<MapProfileScreenState, MapProfileSideEffect>,
    private val viewModel: MapProfileScreenViewModel,
    private val introduce: CommonProfileIntroduceModel,
    private val member: ProfileMemberModel,
) : FlowCollector<String?> {
    /**
     * Runs once per emitted language, so when several languages arrive each non-empty result
     * overwrites translatedText in turn and the last one wins.
     */
    override suspend fun emit(value: String?) {
        // Nulls become defaults before the call: a null language is sent as "", a missing
        // introduceNo as 0 and a missing original text as "".
        viewModel.getTranslateAboutMeUseCase.translateAboutMe(
            introduce.introduceNo ?: 0,
            member.memNo,
            value ?: "",
            introduce.introduceOriginal ?: "",
        ).also {
            // An empty result leaves translatedText unchanged and posts TranslationFailed instead.
            if (it.result.isNotEmpty())
                store.reduce { state.copy(translatedText = it.result) }
            else store.postSideEffect(TranslationFailed)
        }
    }
}
