package com.zaldebex.global.feature_map.profile

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import app.core.context.AppLogger
import app.profile4.LikeInsUseCase
import app.profile.screen.ErrorAction
import app.profile.screen.LoadEmptyAction
import app.profile.screen.LoadProfileAction
import sideeffect.MatchSelectAction
import sideeffect.PlayerState2
import sideeffect.ReloadAction

@HiltViewModel
class MapProfileScreenViewModel @Inject constructor(
    sendLikeInsV2UseCase: Lazy<LikeInsUseCase>,
    appLogger: AppLogger
): BaseMviViewModel<MapProfileScreenState, MapProfileScreenUiEvent, MapProfileSideEffect>(
    appLogger = appLogger,
    initialStateSupplier = { MapProfileScreenState() }
) {
    // The use case is resolved on first use only, not when the view model is built.
    private val sendLikeInsV2UseCase by sendLikeInsV2UseCase

    override fun handleAction(action: MapProfileScreenUiEvent) {
        when (action) {
            is MapProfileScreenUiEvent.LikeObserveIns -> intent {
                viewModelScope.launch {
                    // Each emission of the use case flow is handled in turn; a thrown error ends
                    // collection and is surfaced as an ErrorAction instead of crashing the launch.
                    sendLikeInsV2UseCase.fetchLikeIns(action.request)
                        .catch { e -> postSideEffect(ErrorAction(e)) }
                        .collect { likeModel ->
                            reduce {
                                // The pending delete position is cleared on every emission, before
                                // the result code is examined, so no branch below can leave it
                                // set.
                                state.copy(
                                    currentDeletePosition = null
                                )
                            }
                            // The code is matched by its string form, so a numeric or string code
                            // of 1 or -11 both pass; any other code falls to the else branch and
                            // clears the selection.
                            if (likeModel.code.toString() == "1" || likeModel.code.toString() == "-11") {
                                when (likeModel.result.resultCode) {
                                    0 -> {
                                        postSideEffect(ErrorAction())
                                    }
                                    1 -> {
                                        // The feed is wiped and marked unloaded only for a passed
                                        // profile; ReloadAction is posted either way so the screen
                                        // refetches.
                                        if (state.isPassedProfile) reduce {
                                            state.copy(currentDeletePosition = null, feedMap = emptyMap(), matchSlct = false, isLoaded = false)
                                        }
                                        postSideEffect(ReloadAction)
                                        postSideEffect(TranslationState.Idle)
                                    }
                                    2 -> {
                                        postSideEffect(MatchSelectAction(likeModel.result.matchSlct))
                                        postSideEffect(TranslationState.Idle)
                                    }
                                    -3 -> {
                                        postSideEffect(TranslationState.Error("Fail Free Exhausted"))
                                        reduce {
                                            state.copy(
                                                isToastMatchMessage = 0,
                                                matchSlct = false,
                                                isShowedFreeChDialog = true,
                                                isShowMatchSignDialog = false
                                            )
                                        }
                                    }
                                    -4 -> {
                                        postSideEffect(PlayerState2)
                                        reduce {
                                            state.copy(
                                                isToastMatchMessage = 1,
                                                matchSlct = false,
                                                isShowedFreeEnterChDialog = true,
                                                isShowMatchSignDialog = false
                                            )
                                        }
                                    }
                                    else -> {
                                        // Unknown result codes are reported with their number in
                                        // the message and reset the match selection.
                                        postSideEffect(TranslationState.Error("Match Error code: ${likeModel.result.resultCode}"))
                                        reduce {
                                            state.copy(
                                                isToastMatchMessage = 0,
                                                matchSlct = false
                                            )
                                        }
                                    }
                                }
                            } else {
                                postSideEffect(TranslationState.Error("code Error: ${likeModel.code}"))
                                reduce {
                                    state.copy(
                                        matchSlct = false,
                                        currentDeletePosition = null
                                    )
                                }
                            }
                        }
                }
            }
            is MapProfileScreenUiEvent.ProfileRoute -> intent {
                // Whether sending a like is free decides which load action is posted; the request
                // is passed through unchanged.
                if (state.isSendLikeFree) {
                    postSideEffect(LoadProfileAction(request = action.request))
                } else {
                    postSideEffect(LoadEmptyAction(request = action.request))
                }
            }
            is MapProfileScreenUiEvent.ErrorEffect -> intent { postSideEffect(ErrorAction(action.e)) }
            is MapProfileScreenUiEvent.ProfileEffect -> intent {
                // Mirrors ProfileRoute exactly, so both events lead to the same load decision.
                if (state.isSendLikeFree) {
                    postSideEffect(LoadProfileAction(request = action.request))
                } else {
                    postSideEffect(LoadEmptyAction(request = action.request))
                }
            }
        }
    }
}
