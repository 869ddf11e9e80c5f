package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import app.core.context.LanguageDetector
import screen.NoProfileToTranslate
import screen.TranslationFailed

// 자기소개글 번역 → 결과를 reduce 로 state 반영.
internal class TranslateIntroduceTask(
    private val store: SimpleSyntax<MapProfileScreenState, MapProfileSideEffect>,
    private val viewModel: MapProfileScreenViewModel,
    private val introduce: CommonProfileIntroduceModel,
) {
    /**
     * With no displayed profile nothing can be translated, so NoProfileToTranslate is posted and the
     * translation step is skipped.
     */
    suspend fun run(scope: CoroutineScope) {
        val member = store.state.displayedProfile
        if (member == null) {
            store.postSideEffect(NoProfileToTranslate)
            return
        }

        when {
            // 소개글 언어가 비어 있으면 본문에서 언어를 감지해 번역
            introduce.introduceLanguage.isEmpty() -> {
                // Each language the flow emits triggers its own translation; a failure in the flow
                // becomes TranslationFailed instead of propagating to the caller.
                LanguageDetector
                    .detectLanguage(introduce.introduceOriginal)
                    .catch { store.postSideEffect(TranslationFailed) }
                    .collect(TranslationCollector(store, viewModel, introduce, member))
            }

            else -> {
                // A missing introduce number is sent as 0 and missing original text as an empty
                // string, so the translate call always gets non-null arguments.
                viewModel.getTranslateAboutMeUseCase.translateAboutMe(
                    introduce.introduceNo ?: 0,
                    member.memNo,
                    introduce.introduceLanguage,
                    introduce.introduceOriginal ?: "",
                ).also {
                    // An empty result counts as a failed translation: translatedText keeps its old
                    // value and TranslationFailed is posted.
                    if (it.result.isNotEmpty()) {
                        store.reduce { state.copy(translatedText = it.result) }
                    } else store.postSideEffect(TranslationFailed)
                }
            }
        }
    }
}
