/*
 * Holds an Orbit MVI container for one other member's profile screen and starts loading that
 * profile when the ViewModel is created, using the ptrNo read from saved state. Profile results
 * and failures are reduced into MessageProfileScreenState. updateIntroduce reads the loaded data
 * from that state and requests a translation of an introduction. It reports the outcome only as
 * one-off MessageProfileSideEffect events, never as state. Until a profile has been loaded into
 * state, updateIntroduce does nothing.
 */
package com.zaldebex.global.feature_message_profile_compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_profile_model.OtherProfileIntroduceModel
import com.zaldebex.global.core.model.core_profile_model.OtherProfileModel
import app.core.context.LanguageDetector
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject
import app.profile4.OtherProfileUseCase
import app.profile4.TranslateContentUseCase
import app.profile4.TranslateUseCase

class MessageProfileViewModel(
    saveStateHandle: SavedStateHandle,
    private val getProfileOtherUseCase: OtherProfileUseCase,
    private val getTranslateContentUseCase: TranslateContentUseCase,
    private val translateIntroductionUseCase: TranslateUseCase
) : ViewModel(), ContainerHost<MessageProfileScreenState, MessageProfileSideEffect> {

    override val container = container<MessageProfileScreenState, MessageProfileSideEffect>(MessageProfileScreenState())

    /**
     * The not-null assertion throws during construction if the saved state has no "ptrNo" entry;
     * the init block is declared below this line so ptrNo is already assigned when loadProfile
     * reads it.
     */
    val ptrNo: Int = saveStateHandle["ptrNo"]!!

    init {
        loadProfile()
    }

    /**
     * Builds the member request body for [ptrMemNo] and returns the profile flow from the use case.
     */
    private fun requestProfile(ptrMemNo: Int): Flow<OtherProfileModel> {
        return JSONObject().put("memNo", ptrMemNo)
            .toJsonRequestBody()
            .let { getProfileOtherUseCase.loadOtherProfile(ptrMemNo) }
    }

    /**
     * Loads the profile associated with the current [ptrNo] by updating the UI state
     * and collecting data through the provided use case.
     *
     * @return A [Job] representing the asynchronous operation of loading the profile.
     */
    private fun loadProfile() = intent {
        // Errors that escape the flow reach this handler, which stores the throwable in state as
        // Fail instead of crashing.
        val handler = CoroutineExceptionHandler { _, throwable ->
            intent {
                // The handler runs outside the intent block, so it opens a new intent to reach
                // reduce.
                reduce { state.copy(status = ScreenStatus.Fail(throwable)) }
            }
        }
        viewModelScope.launchCoroutine(ceh = handler) {
            // Upstream errors are stored in state as Fail here, so the handler only sees failures
            // thrown while collecting or reducing.
            requestProfile(ptrNo)
                .catch { reduce { state.copy(status = ScreenStatus.Fail(it)) } }
                .collectLatest { value ->
                    val data = value.result
                    // Each emitted profile sets status to SuccessStatus and replaces data;
                    // collectLatest cancels an unfinished reduce if a newer profile arrives.
                    reduce { state.copy(status = ScreenStatus.SuccessStatus, data = data) }
                }
        }
    }

    /**
     * Translates the given introduction for the member in the loaded profile; the outcome arrives
     * only as a TranslationResult or ErrorEvent side effect.
     */
    fun updateIntroduce(introduce: OtherProfileIntroduceModel) = intent {
        viewModelScope.launchCoroutine {
            // When no profile is loaded, data is null and nothing runs, so no side effect is
            // posted; profile and memNo below come from this data.
            state.data?.run {
                val language = profile.introduceLanguage
                val useCase = getTranslateContentUseCase
                if (language.isNotEmpty()) {
                    LanguageDetector.detectLanguageState(language)

                    // Null fields are sent as defaults: introduceNo as 0, and language or original
                    // text as an empty string.
                    useCase.translateContent(
                        introduce.introduceNo ?: 0,
                        memNo,
                        introduce.introduceLanguage ?: "",
                        introduce.introduceOriginal ?: ""
                    )
                        .catch {
                            // Failures post ErrorEvent and leave screen state untouched.
                            postSideEffect(MessageProfileSideEffect.ErrorEvent)
                        }
                        .collect { data ->
                            if(data.result.isNotEmpty())
                                // An empty translation counts as a failure and posts ErrorEvent
                                // instead.
                                postSideEffect(MessageProfileSideEffect.TranslationResult(data.result))
                            else
                                postSideEffect(MessageProfileSideEffect.ErrorEvent)
                        }
                } else {
                    // Each detected language triggers its own translation request, and a null
                    // detection is sent as an empty language string.
                    LanguageDetector.detectLanguage(introduce.introduceOriginal ?: "").collect {
                        useCase.translateContent(
                            introduce.introduceNo ?: 0,
                            memNo,
                            it ?: "",
                            introduce.introduceOriginal ?: ""
                        )
                            .catch {
                                postSideEffect(MessageProfileSideEffect.ErrorEvent)
                            }
                            .collect { data ->
                                if(data.result.isNotEmpty())
                                    // Same result handling as the branch above: non-empty text
                                    // posts TranslationResult, empty text posts ErrorEvent.
                                    postSideEffect(MessageProfileSideEffect.TranslationResult(data.result))
                            else
                                postSideEffect(MessageProfileSideEffect.ErrorEvent)
                            }
                    }
                }
            }
        }
    }
}
