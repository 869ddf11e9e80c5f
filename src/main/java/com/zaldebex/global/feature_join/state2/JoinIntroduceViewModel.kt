/*
 * Runs the introduction step of a join flow through an Orbit container. On creation it stores
 * prompt codes in the saved state, loads the stored introduction, and then fills the UI state with
 * its title, its content and the prompt list. Prompt choices either change the state or post a
 * side effect, and saving writes through registerDataClient before posting one. Each intent starts
 * its work in viewModelScope through launchCoroutine.
 */
package com.zaldebex.global.feature_join.state2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import introduce.IntroduceAction
import introduce.IntroduceUiState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.join.domain.DefaultValueUseCase
import app.join.domain.GetJoinDataUseCase
import app.join.domain.GetProfileCodesUseCase
import app.join.presentation.JoinViewModel2

class JoinIntroduceViewModel(
    private val getProfileCodesUseCase: GetProfileCodesUseCase,
    private val getCurrentMemNoUseCase: DefaultValueUseCase,
    private val getJoinDataUseCase: GetJoinDataUseCase,
    private val registerDataClient: JoinViewModel2,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), ContainerHost<IntroduceUiState, IntroduceAction> {

    override val container: Container<IntroduceUiState, IntroduceAction> =
        container(IntroduceUiState())

    init {
        initialize()
    }

    private fun initialize() {
        intent {
            // If several codes carry the PROFILE_PROMPT key, each later value overwrites the
            // earlier one, so only the last is kept.
            suspend fun fetchProfileCodes() {
                val profileCodes = getProfileCodesUseCase()
                profileCodes.result.forEach { code ->
                    // Only the prompt codes are kept, in the saved state.
                    when (code.key) {
                        "PROFILE_PROMPT" -> savedStateHandle["PROFILE_PROMPT"] = code.value
                        else -> {}
                    }
                }
            }

            suspend fun fetchIntroductionData(): Stage2JoinData.Introduction? {
                getCurrentMemNoUseCase().let {
                    // The session is set first, so loadJoinData runs after it has been set.
                    registerDataClient.setSession(it, 2, 9)
                }
                // The safe cast returns null when the loaded data is missing or of another type,
                // and initUiState then falls back to an empty Introduction.
                return registerDataClient.loadJoinData() as? Stage2JoinData.Introduction
            }

            suspend fun initUiState() {
                val introduction = fetchIntroductionData() ?: Stage2JoinData.Introduction()
                val promptList =
                    savedStateHandle.get<List<ProfileCodeModel>>("PROFILE_PROMPT") ?: listOf()

                // The copy is positional: title, content and prompt list fill the first three
                // parameters of IntroduceUiState, so reordering those parameters would shift the
                // values without any error.
                reduce {
                    state.copy(
                        introduction.title,
                        introduction.content,
                        promptList
                    )
                }
            }

            // The profile codes are fetched first so that the prompt list is already in the saved
            // state when initUiState reads it; in the other order it would read an empty list.
            viewModelScope.launchCoroutine {
                fetchProfileCodes()
                initUiState()
            }
        }
    }

    /**
     * When the content passes isNotBlankString, the UI receives a SubmitPrompt effect; otherwise
     * the prompt is only stored in the state.
     */
    fun submitPrompt(prompt: ProfileCodeModel, content: String) {
        intent {
            viewModelScope.launchCoroutine {
                if (content.isNotBlankString()) {
                    postSideEffect(IntroduceAction.SubmitPrompt(prompt))
                } else {
                    reduce {
                        state.copy(
                            prompt = prompt
                        )
                    }
                }
            }
        }
    }

    fun saveIntroduction(data: Stage2JoinData.Introduction) {
        intent {
            viewModelScope.launchCoroutine {
                registerDataClient.saveJoinData(data)

                // SaveIntro is posted only after saveJoinData returns, so no effect is posted if
                // that call throws.
                postSideEffect(IntroduceAction.SaveIntro(data))
            }
        }
    }

    /**
     * This makes the same state change as the blank-content branch of submitPrompt, but without
     * checking any content.
     */
    fun setPrompt(prompt: ProfileCodeModel) {
        intent {
            viewModelScope.launchCoroutine {
                reduce {
                    state.copy(
                        prompt = prompt
                    )
                }
            }
        }
    }
}
