/*
 * Backs the map profile screen with an Orbit container. State holds the displayed profile, the
 * loading flag and the pending restore and up/down lists, while one-off results reach the UI as
 * MapProfileSideEffect events. Most actions run their use case in a viewModelScope coroutine whose
 * handler turns any exception into ShowError, so a failed request still gives the UI an event.
 * Likes take two steps: receiveSendAboutme, receiveMedia and receiveVoice build a request body,
 * paid bodies go back to the UI as SendLikeCount, and free ones go through sendRequest, which sets
 * isLoading around the call. Batch lists are cleared only after their request succeeds, and an
 * empty list closes the screen after a 400 ms pause.
 */
package com.zaldebex.global.feature_map.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import availability.AvailabilityChecker
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel
import com.zaldebex.global.common_util.extension.isY
import com.zaldebex.global.common_util.extension.launchWithHandler
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.extension.toYn
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel
import app.core.context.AppConfig
import app.di.ItemStateHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import likeusecase.SendLikeInsUseCase
import likeusecase.SendLikeInsV2UseCase
import mapprofile.GetMapProfileInfoUseCase
import okhttp3.RequestBody
import org.json.JSONObject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import profileusecase.CheckMemberStatusUseCase
import profileusecase.CheckSendLikeFreeUseCase
import profileusecase.GetTranslateAboutMeUseCase
import profileusecase.RestoreDownUseCase
import profileusecase.SendUpDownUseCase
import sideeffect.MapProfileSideEffect
import translation.TransCommentUseCase

/**
 * application is kept as a property so runIfPlayServicesAvailable can reach the application
 * context for the availability check.
 */
class MapProfileScreenViewModel(
    private val getMapProfileInfoUseCase: GetMapProfileInfoUseCase,
    private val sendUpDownUseCase: SendUpDownUseCase,
    private val restoreDownUseCase: RestoreDownUseCase,
    private val getTranslateAboutMeUseCase: GetTranslateAboutMeUseCase,
    private val checkMemberStatusUseCase: CheckMemberStatusUseCase,
    private val checkSendLikeFreeUseCase: CheckSendLikeFreeUseCase,
    private val sendLikeInsUseCase: SendLikeInsUseCase,
    private val sendLikeInsV2UseCase: SendLikeInsV2UseCase,
    private val transCommentUseCase: TransCommentUseCase,
    private val application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application), ContainerHost<MapProfileScreenState, MapProfileSideEffect> {

    /**
     * The screen starts from a default MapProfileScreenState; all later changes go through reduce.
     */
    override val container = container<MapProfileScreenState, MapProfileSideEffect>(MapProfileScreenState())

    companion object

    // ─── 프로필 로딩 ───────────────────────────────────────────────────────────

    fun refreshProfile() = intent {
        // Without a displayed profile nothing is loaded and ProfileNotFound is posted instead.
        state.displayedProfile?.let { profile ->
            viewModelScope.launchWithHandler(
                exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    intent { postSideEffect(MapProfileSideEffect.ShowError(throwable)) }
                }
            ) {
                // profile was read in the intent before launch, so a later change of
                // displayedProfile does not alter this request. data is replaced only on success,
                // and a failure keeps the previous data.
                val profileInfo = getMapProfileInfoUseCase(profile)
                reduce { state.copy(data = profileInfo) }
            }
        } ?: postSideEffect(MapProfileSideEffect.ProfileNotFound)
    }

    /**
     * Only posts FetchProfileStart; no request is made here.
     */
    fun fetchMapProfileInfo() = intent { postSideEffect(MapProfileSideEffect.FetchProfileStart) }

    /**
     * Only signals the UI to start an item purchase; state is not changed.
     */
    fun dispatchLikeGone() = intent { postSideEffect(MapProfileSideEffect.RequestItemPurchase) }

    fun restoreDownList() = intent {
        // The list is captured before launching so the request sends the entries present at this
        // moment.
        val list = state.restoreDownNoList
        // Example: with [3, 7] pending, restoreDownUseCase receives [3, 7]. With nothing pending,
        // the screen closes after 400 ms.
        if (list.isNotEmpty()) {
            viewModelScope.launchWithHandler(
                exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    intent { postSideEffect(MapProfileSideEffect.ShowError(throwable)) }
                }
            ) {
                restoreDownUseCase(list)
                // The list is cleared only after the restore succeeds; on an exception it stays in
                // state.
                reduce { state.copy(restoreDownNoList = emptyList()) }
            }
        } else {
            // 목록이 비어 있으면 400ms 후 사이드 이펙트 전달
            delay(400L)
            postSideEffect(MapProfileSideEffect.CloseScreen)
        }
    }

    fun sendUpDownList() = intent {
        // Unlike restoreDownList, the emptiness check and the send read state at different
        // moments. Clearing afterwards also drops entries added while the request was in flight.
        if (state.upDownList.isNotEmpty()) {
            viewModelScope.launchWithHandler(
                exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    intent { postSideEffect(MapProfileSideEffect.ShowError(throwable)) }
                }
            ) {
                // The list is read from state when the coroutine runs, and is cleared only after a
                // successful send.
                sendUpDownUseCase(state.upDownList)
                reduce { state.copy(upDownList = emptyList()) }
            }
        } else {
            // 목록이 비어 있으면 400ms 후 사이드 이펙트 전달
            delay(400L)
            postSideEffect(MapProfileSideEffect.CloseScreen)
        }
    }

    // ─── 번역 ───────────────────────────────────────────────────────────────

    fun sendIntroduce(data: CommonProfileIntroduceModel) = intent {
        // The translation goes to the UI through AboutMeTranslated only, and state keeps the
        // original introduce text.
        viewModelScope.launchWithHandler(
            exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                intent { postSideEffect(MapProfileSideEffect.ShowError(throwable)) }
            }
        ) {
            val translated = getTranslateAboutMeUseCase(data)
            postSideEffect(MapProfileSideEffect.AboutMeTranslated(translated))
        }
    }

    /**
     * Not wrapped in an intent: the coroutine starts directly in viewModelScope, and an intent is
     * opened only to post the translated comment.
     */
    fun sendComment(comment: String) {
        viewModelScope.launchWithHandler(
            exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                intent { postSideEffect(MapProfileSideEffect.ShowError(throwable)) }
            }
        ) {
            val translated = transCommentUseCase(comment)
            intent {
                postSideEffect(MapProfileSideEffect.CommentTranslated(translated))
            }
        }
    }

    // 사용 불가 상태가 아니면 callback 실행, 사용 불가면 상태 갱신
    fun runIfPlayServicesAvailable(callback: () -> Unit) = intent {
        // Every status except UNAVAILABLE runs the callback; only UNAVAILABLE shows the dialog.
        if (AvailabilityChecker.check(application.applicationContext) != AvailabilityChecker.Status.UNAVAILABLE) {
            // The callback runs inside this intent. showUnavailableDialog is never reset here, so
            // once set it stays true until another reduce clears it.
            callback()
        } else {
            reduce { state.copy(showUnavailableDialog = true) }
        }
    }

    /**
     * Only posts SendTestLike; nothing is sent from the view model.
     */
    fun sendTestLike() = intent { postSideEffect(MapProfileSideEffect.SendTestLike) }

    fun checkSendLikeFree() = intent {
        viewModelScope.launchWithHandler(
            exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                intent { postSideEffect(MapProfileSideEffect.ShowError(throwable)) }
            }
        ) {
            // The result is only forwarded to the UI; state is not changed here.
            val isFree = checkSendLikeFreeUseCase()
            postSideEffect(MapProfileSideEffect.SendLikeFreeChecked(isFree))
        }
    }

    // ─── 좋아요 전송 분기 ────────────────────────────────────────────────────

    fun receiveSendAboutme(
        aboutMe: String,
        aboutMePromptCode: Int,
        aboutMeNo: Int,
        comment: String,
        isPaid: Boolean
    ) {
        // A null body means no profile is available, and the call ends without a side effect or
        // request.
        val body = buildAboutMeBody(
            aboutMe, aboutMePromptCode, aboutMeNo, comment, isPaid
        ) ?: return
        // A paid like is not sent from here; the built body is handed to the UI through
        // SendLikeCount, while a free like goes out directly.
        if (isPaid) {
            intent { postSideEffect(MapProfileSideEffect.SendLikeCount(body)) }
        } else {
            sendRequest(body)
        }
    }

    fun sendRequest(param: RequestBody) = intent {
        // The loading flag is raised before the request starts and lowered when the use case
        // returns or fails.
        reduce { state.copy(isLoading = true) }
        // The handler opens its own intent because it runs outside the launching one. Both the
        // success path and the error path lower isLoading.
        viewModelScope.launchWithHandler(
            exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                intent {
                    reduce { state.copy(isLoading = false) }
                    postSideEffect(MapProfileSideEffect.ShowError(throwable))
                }
            }
        ) {
            // The use case result is not inspected: finishing without an exception counts as done,
            // and no success side effect is posted.
            sendLikeInsV2UseCase(param)
            reduce { state.copy(isLoading = false) }
        }
    }

    /**
     * When buildMediaBody returns null, the call ends with no request, loading change or side
     * effect.
     */
    fun receiveMedia(
        media: ProfileMediaModel,
        comment: String,
        isPaid: Boolean
    ) {
        // Same split as the about-me path: paid bodies go to the UI, free ones are sent at once.
        val body = buildMediaBody(media, comment, isPaid) ?: return
        if (isPaid) {
            intent { postSideEffect(MapProfileSideEffect.SendLikeCount(body)) }
        } else {
            sendRequest(body)
        }
    }

    /**
     * When buildVoiceBody returns null, the call ends with no request, loading change or side
     * effect.
     */
    fun receiveVoice(
        media: ProfileMediaModel,
        comment: String,
        isPaid: Boolean
    ) {
        // Same split as the about-me path: paid bodies go to the UI, free ones are sent at once.
        val body = buildVoiceBody(media, comment, isPaid) ?: return
        if (isPaid) {
            intent { postSideEffect(MapProfileSideEffect.SendLikeCount(body)) }
        } else {
            sendRequest(body)
        }
    }

    // ─── 업다운 ─────────────────────────────────────────────────────────────

    fun sendUpDown() = intent {
        viewModelScope.launchWithHandler(
            exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                intent { postSideEffect(MapProfileSideEffect.ShowError(throwable)) }
            }
        ) {
            // Without a displayed profile the coroutine ends silently, and UpDownSent is not
            // posted.
            val profile = state.displayedProfile ?: return@launchWithHandler
            // This sends the single displayed profile, apart from the batch upDownList path.
            // UpDownSent follows only a call that returned; a failure posts ShowError instead.
            sendUpDownUseCase(profile)
            postSideEffect(MapProfileSideEffect.UpDownSent)
        }
    }

    /**
     * Only the member status check runs here; neither like use case is called.
     */
    fun sendLikeIns(isUpDown: Boolean) = intent {
        viewModelScope.launchWithHandler(
            exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                intent { postSideEffect(MapProfileSideEffect.ShowError(throwable)) }
            }
        ) {
            // The isUpDown flag is passed through to the status check, and its result goes to the
            // UI as a side effect.
            val memberStatus = checkMemberStatusUseCase(isUpDown)
            postSideEffect(MapProfileSideEffect.MemberStatusChecked(memberStatus))
        }
    }

    /**
     * Only posts ReloadMedia so the UI reloads its media; state is not changed.
     */
    fun reloadMedia() = intent { postSideEffect(MapProfileSideEffect.ReloadMedia) }
}
