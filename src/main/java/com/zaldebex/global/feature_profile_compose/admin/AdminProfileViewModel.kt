/*
 * Loads another member's profile for the id in the "ptrNo" saved-state entry and translates its
 * introduction, using Orbit MVI. init starts collecting the profile flow, which fills
 * AdminProfileScreenState. updateIntroduce depends on that state and reports results only through
 * ProfileEvent side effects, either Translated or ErrorMessage.
 */
package com.zaldebex.global.feature_profile_compose.admin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_util.extension.launchCoroutine
import kotlinx.coroutines.flow.catch
import app.core.context.LanguageDetector
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import profile.content.ProfileContentIntroduces
import app.profile4.OtherProfileUseCase
import app.profile4.TranslateContentUseCase

class AdminProfileViewModel(
    stateHandle: SavedStateHandle,
    private val getProfileOtherUseCase: OtherProfileUseCase,
    private val getTranslateContentUseCase: TranslateContentUseCase
): ViewModel(), ContainerHost<AdminProfileScreenState, ProfileEvent> {

    override val container = container<AdminProfileScreenState, ProfileEvent>(AdminProfileScreenState())

    /**
     * Throws at construction if the saved state has no "ptrNo" entry; it is kept as a String and
     * converted only when loading.
     */
    private val ptrNo = checkNotNull(stateHandle.get<String>("ptrNo"))

    init {
        loadInitialState()
    }

    private fun loadInitialState() = intent {
        observeProfile()
    }

    private fun observeProfile() = intent {
        viewModelScope.launchCoroutine {
            // ptrNo must be a decimal Int string, so "42" is passed as 42; anything else makes
            // toInt throw.
            getProfileOtherUseCase.loadOtherProfile(ptrNo.toInt())
                .catch { postSideEffect(ProfileEvent.ErrorMessage) }
                .collect {
                    // Each emission replaces data and marks Success; status stays Idle until the
                    // first emission, and a failure only posts ErrorMessage, leaving state
                    // unchanged.
                    reduce {
                        state.copy(
                            status = AdminProfileLoadStatus.Success,
                            data = it.result
                        )
                    }
                }
        }
    }

    /**
     * 자기소개 영역 언어 감지 & 번역
     *
     * */
    fun updateIntroduce(introduce: ProfileContentIntroduces) = intent {
        viewModelScope.launchCoroutine {
            // Without loaded profile data there is no memNo to send, so the request is dropped
            // with no event.
            val model = state.data ?: return@launchCoroutine
            // A non-empty stored language on the profile selects this path; an empty one falls
            // back to detecting the language from the original text.
            if (model.profile.introduceLanguage.isNotEmpty()) {
                LanguageDetector.detectLanguageState(model.profile.introduceLanguage)
                // This path sends the introduce's own language rather than the profile's, with
                // null fields sent as 0 or an empty string.
                getTranslateContentUseCase.translateContent(
                    contentNo = introduce.introduceNo ?: 0,
                    contentMemNo = model.memNo,
                    contentLanguage = introduce.introduceLanguage ?: "",
                    originalContent = introduce.introduceOriginal ?: ""
                ).catch {
                    postSideEffect(ProfileEvent.ErrorMessage)
                }.collect {
                    // An empty translation counts as failure, so the screen gets ErrorMessage
                    // instead of a blank Translated event.
                    if (it.result.isNotEmpty()) postSideEffect(ProfileEvent.Translated(it.result))
                    else postSideEffect(ProfileEvent.ErrorMessage)
                }
            } else {
                // Each detected language emitted starts its own translation request; a null
                // detection is sent as an empty language.
                LanguageDetector.detectLanguage(introduce.introduceOriginal ?: "").collect {
                    getTranslateContentUseCase.translateContent(
                        contentNo = introduce.introduceNo ?: 0,
                        contentMemNo = model.memNo,
                        contentLanguage = it ?: "",
                        originalContent = introduce.introduceOriginal ?: ""
                    ).catch {
                        postSideEffect(ProfileEvent.ErrorMessage)
                    }.collect {
                        if (it.result.isNotEmpty()) postSideEffect(ProfileEvent.Translated(it.result))
                        else postSideEffect(ProfileEvent.ErrorMessage)
                    }
                }
            }
        }
    }
}
