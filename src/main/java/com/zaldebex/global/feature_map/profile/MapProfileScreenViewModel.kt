/*
 * Runs the map profile screen: member numbers queued in SharedItemStore are fetched into
 * state.list, and the first one is shown as data. Up, down, restore, like and translate actions
 * call their use cases and answer the UI only through Orbit reduce and postSideEffect. The
 * isPassedProfile flag is the shared switch. While it is set, requests act on passedProfileData
 * and carry restoreDownNo. Otherwise they act on data. loadProfile has to fill the list and data
 * before nextProfile can advance the queue and before the like-body builders have a profile to act
 * on.
 */
package com.zaldebex.global.feature_map.profile

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.context.AppConfig
import app.di.ItemStateHolder
import app.profile.screen.ButtonClickState
import app.profile3.GetTransCommentUseCase
import app.profile5.LikeFreeApi
import app.profile5.MemberStatusApi
import app.profile5.RestoreDownApi
import app.profile5.SendUpDownApi
import app.profile5.TranslateAboutMeApi
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.extension.toYn
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel
import com.zaldebex.global.feature_map.SharedItemStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mapprofile.BlockedProfile
import mapprofile.CloseProfile
import mapprofile.ConfirmInsLike
import mapprofile.GetMapProfileInfoUseCase
import mapprofile.LikeAnimationStart
import mapprofile.LikeSuccess
import mapprofile.LimitExceeded
import mapprofile.MatchLikeSuccess
import mapprofile.MatchSuccess
import mapprofile.NeedSubscription
import mapprofile.NextProfileLoaded
import mapprofile.RequestError
import mapprofile.ServerError
import mapprofile.Skipped
import mapprofile.UpDownResult
import okhttp3.RequestBody
import org.json.JSONObject
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import app.core.context.AppLogger
import app.profile4.LikeInsUseCase
import profileusecase.SendLikeInsUseCase
import app.profile.screen.ErrorAction
import app.profile.screen.LoadEmptyAction
import app.profile.screen.LoadProfileAction
import sideeffect.MatchSelectAction
import sideeffect.FreeEntriesExhaustedAction
import sideeffect.ReloadAction

/**
 * Hilt injects the constructor. The four use cases marked internal can be reached from same-module
 * code, such as the load, restore and translate helpers that are handed this view model. The rest
 * stay private.
 */
@HiltViewModel
class MapProfileScreenViewModel @Inject constructor(
    private val getMapProfileInfoUseCase: GetMapProfileInfoUseCase,
    private val sendUpDownUseCase: SendUpDownApi,
    internal val restoreDownUseCase: RestoreDownApi,
    internal val getTranslateAboutMeUseCase: TranslateAboutMeApi,
    internal val checkMemberStatusUseCase: MemberStatusApi,
    internal val checkSendLikeFreeUseCase: LikeFreeApi,
    private val sendLikeInsUseCase: SendLikeInsUseCase,
    private val sendLikeInsV2UseCase: LikeInsUseCase,
    private val transCommentUseCase: GetTransCommentUseCase,
    private val application: Application,
    savedStateHandle: SavedStateHandle
): BaseMviViewModel<MapProfileScreenState, MapProfileScreenUiEvent, MapProfileSideEffect>(
    appLogger = AppLogger,
    initialStateSupplier = { MapProfileScreenState() }
) {

    // Handles the UI events passed to the base class, each in its own intent. ProfileRoute and
    // ProfileEffect behave the same way: isSendLikeFree chooses between LoadProfileAction and
    // LoadEmptyAction, both carrying the event's request.
    override fun handleAction(action: MapProfileScreenUiEvent) {
        when (action) {
            is MapProfileScreenUiEvent.LikeObserveIns -> intent {
                // The flow is collected in a coroutine launched in viewModelScope, so the intent
                // body returns at once. Each later emission still reduces and posts through the
                // captured intent receiver.
                viewModelScope.launch {
                    sendLikeInsV2UseCase.fetchLikeIns(action.request)
                        .catch { e -> postSideEffect(ErrorAction(e)) }
                        .collect { likeModel ->
                            reduce {
                                // Every emission first clears the pending delete position,
                                // whatever codes follow.
                                state.copy(
                                    currentDeletePosition = null
                                )
                            }
                            // Outer codes 1 and -11 are accepted. They are compared as strings, so
                            // the check does not depend on whether code is a number or text. Only
                            // then does resultCode choose the outcome. For example, code 1 with
                            // resultCode 2 posts MatchSelectAction carrying result.matchSlct, then
                            // TranslationState.Idle.
                            if (likeModel.code.toString() == "1" || likeModel.code.toString() == "-11") {
                                when (likeModel.result.resultCode) {
                                    0 -> {
                                        postSideEffect(ErrorAction())
                                    }
                                    1 -> {
                                        // A like on a restored profile also empties feedMap and
                                        // resets the match and loaded flags before the reload. For
                                        // a queued profile, only the reload is posted.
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
                                        // Limit -3 and limit -4 differ only in isToastMatchMessage
                                        // (0 against 1), in the dialog flag they raise, and in the
                                        // side effect they post. Both close the match sign dialog.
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
                                        postSideEffect(FreeEntriesExhaustedAction)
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
                                        // An unlisted result code is carried into the message. For
                                        // example, resultCode 5 gives "Match Error code: 5".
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
                                // Any other outer code is carried into the message as well. For
                                // example, code 0 gives "code Error: 0". The match selection and
                                // the delete position are also cleared.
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
                if (state.isSendLikeFree) {
                    postSideEffect(LoadProfileAction(request = action.request))
                } else {
                    postSideEffect(LoadEmptyAction(request = action.request))
                }
            }
            is MapProfileScreenUiEvent.ErrorEffect -> intent { postSideEffect(ErrorAction(action.e)) }
            is MapProfileScreenUiEvent.ProfileEffect -> intent {
                if (state.isSendLikeFree) {
                    postSideEffect(LoadProfileAction(request = action.request))
                } else {
                    postSideEffect(LoadEmptyAction(request = action.request))
                }
            }
        }
    }

    // ─── The queue: the members of the tapped marker or cluster, as MapViewModel.setMarkers keeps them ───

    /** Loads the profiles of the queued members not loaded yet, after the ones already held. */
    fun fetchProfiles() = intent { appendQueuedProfiles() }

    // Does the same as fetchProfiles, under a second name.
    fun preloadProfile() = fetchProfiles()

    /** Loads the queue afresh and shows its first member; an empty queue closes the screen. */
    fun loadProfile() = intent {
        // Emptying the list first means appendQueuedProfiles finds nothing held, so it fetches
        // every queued member again.
        reduce { state.copy(status = ProfileState.Loading, list = emptyList(), data = null, isPassedProfile = false) }
        appendQueuedProfiles()
        // If nothing was loaded, because the queue was empty or every fetch failed, the screen is
        // closed and the shown profile stays null.
        val first = state.list.firstOrNull() ?: return@intent postSideEffect(CloseProfile)
        reduce { state.copy(status = ProfileState.Idle, data = first) }
        // The shown member's status and whether a like is free, asked together.
        runCatching { coroutineScope { LoadProfileCoroutine(this@intent, this@MapProfileScreenViewModel, first)(this) } }
            .onFailure { postSideEffect(RequestError) }
    }

    // Takes only the Int items of the shared queue and skips any member number already in
    // state.list. It fetches each remaining member one after another and silently drops the ones
    // whose fetch throws. Survivors are appended in queue order: with queue [5, 7, 9] and 7
    // already held, 5 and 9 are fetched and the list becomes [7, 5, 9].
    private suspend fun SimpleSyntax<MapProfileScreenState, MapProfileSideEffect>.appendQueuedProfiles() {
        val held = state.list.map { it.memNo }
        val loaded = SharedItemStore.instance.items.filterIsInstance<Int>().filter { it !in held }
            .mapNotNull { memNo -> runCatching { getMapProfileInfoUseCase(memNo) }.getOrNull() }
        reduce { state.copy(list = state.list + loaded) }
    }

    /** Leaves a restored profile, or takes the shown member off the queue and shows the next. */
    fun nextProfile() = intent {
        // On a restored profile, next only leaves restore mode. The queue and data are kept, so
        // the member shown before the restore becomes the target again.
        if (state.isPassedProfile) return@intent reduce { state.copy(isPassedProfile = false, passedProfileData = null) }
        // The shown member leaves the shared queue, so a later fetchProfiles or loadProfile will
        // not bring it back.
        state.data?.let { SharedItemStore.instance.items.remove(it.memNo) }
        val rest = state.listWithoutFirst
        reduce { state.copy(list = rest, data = rest.firstOrNull(), translatedText = "") }
        // When the list runs out, the screen closes instead of showing a next profile.
        postSideEffect(if (rest.isEmpty()) CloseProfile else NextProfileLoaded)
    }

    // Clears the loaded queue and all restore fields. Translation and button flags are left for
    // resetProfileState.
    fun clearProfile() = intent {
        reduce {
            state.copy(status = ProfileState.Loading, list = emptyList(), data = null, passedProfileData = null,
                isPassedProfile = false, restoreMemNo = null, restoreDownNo = null)
        }
    }

    // Resets the per-profile UI flags only. The list, data and restore fields are untouched.
    fun resetProfileState() = intent {
        reduce {
            state.copy(translatedText = "", isLoadNextProfile = false, btnClickable = ButtonClickState(), currentDeletePosition = null,
                matchSlct = false, isToastMatchMessage = 0, isShowMatchSignDialog = false)
        }
    }

    fun confirmNotice() = intent { reduce { state.copy(isShowMatchSignDialog = false) } }

    /** Runs [callback] only while a loaded profile is shown. */
    fun runIfActive(callback: () -> Unit) = intent {
        // The check reads the state when the intent runs, not when runIfActive is called.
        if (state.status == ProfileState.Idle && state.displayedProfile != null) callback()
    }

    // ─── Up, down and restore ───

    fun sendUpDown(isUp: Boolean) = intent {
        // With no profile to act on, the screen closes instead of sending.
        val profile = state.displayedProfile ?: return@intent postSideEffect(CloseProfile)
        // The arguments sent are: my gender ("" when unknown), the partner's number and gender,
        // "u" or "d" from isUp, and restoreDownNo only while a restored profile is the target.
        val model = runCatching {
            sendUpDownUseCase.sendUpDown(
                AppConfig.myInfo?.member?.gender.orEmpty(), profile.memNo, profile.gender, if (isUp) "u" else "d",
                "free", if (state.isPassedProfile) state.restoreDownNo else null, "b"
            )
        }.getOrElse { return@intent postSideEffect(RequestError) }
        // Outer code "0" is treated as a request error, and any other code except "1" as a server
        // error.
        if (model.code != "1") return@intent postSideEffect(if (model.code == "0") RequestError else ServerError)
        when (model.result.resultCode) {
            1 -> {
                // A successful down on a queued profile is remembered as passedProfileData, which
                // is what a later restore brings back. A down on a profile that is already
                // restored does not overwrite it.
                if (!isUp && !state.isPassedProfile) reduce { state.copy(passedProfileData = profile) }
                postSideEffect(UpDownResult(isUp))
            }
            // Result codes -3, -4 and -5 all map to Skipped. Any other unlisted result is a server
            // error.
            2 -> postSideEffect(MatchSuccess(model.result.matchSlct))
            -3, -4, -5 -> postSideEffect(Skipped)
            else -> postSideEffect(ServerError)
        }
    }

    /** Brings the last passed member back; the next up or down on it names the restore. */
    fun restorePassedProfile() = intent {
        // Any exception from the restore helper becomes RequestError. Nothing from a partial
        // restore is rolled back here.
        runCatching { MapProfileRestoreAction(this, this@MapProfileScreenViewModel)() }.onFailure { postSideEffect(RequestError) }
    }

    // ─── Likes ───

    /** Before a like, the shown member must still be reachable. */
    fun checkMemberStatus() = intent {
        // With no profile shown, nothing is posted at all.
        val profile = state.displayedProfile ?: return@intent
        val model = runCatching { checkMemberStatusUseCase.checkMemberStatus(profile.memNo) }
            .getOrElse { return@intent postSideEffect(RequestError) }
        // Only code "1" lets the like animation start. Any other code reports the member as
        // blocked.
        postSideEffect(if (model.code == "1") LikeAnimationStart else BlockedProfile)
    }

    /** [payType] 1 is a paid like; any other is free. */
    fun sendLikeMedia(media: ProfileMediaModel, comment: String, payType: Int) =
        sendOrConfirm(buildMediaBody(media, comment, payType == 1), payType == 1)

    // Uses the same payType rule as sendLikeMedia: only 1 is paid.
    fun sendLikeVoice(media: ProfileMediaModel, comment: String, payType: Int) =
        sendOrConfirm(buildVoiceBody(media, comment, payType == 1), payType == 1)

    // Uses the same payType rule again: only 1 is paid.
    fun sendLikeAboutMe(aboutMe: String, aboutMePromptCode: Int, aboutMeNo: Int, comment: String, payType: Int) =
        sendOrConfirm(buildAboutMeBody(aboutMe, aboutMePromptCode, aboutMeNo, comment, payType == 1), payType == 1)

    // The body is null when the state holds no target profile, and then nothing is sent or
    // confirmed.
    private fun sendOrConfirm(body: RequestBody?, isPaid: Boolean) {
        body ?: return
        // A paid like spends amber, so its body waits for the amber confirm dialog; a free one goes out at once.
        if (isPaid) intent { postSideEffect(ConfirmInsLike(body)) } else sendLikeInsAPI(body)
    }

    // Only the first emission of the like flow is used. Codes 1 and -11 go on to resultCode, while
    // anything else, or a thrown error, becomes RequestError. For example, code -11 with
    // resultCode -4 posts NeedSubscription.
    fun sendLikeInsAPI(body: RequestBody) = intent {
        val likeModel = runCatching { sendLikeInsV2UseCase.fetchLikeIns(body).first() }
            .getOrElse { return@intent postSideEffect(RequestError) }
        if (likeModel.code != 1 && likeModel.code != -11) return@intent postSideEffect(RequestError)
        postSideEffect(
            when (likeModel.result.resultCode) {
                1 -> LikeSuccess
                2 -> MatchLikeSuccess(likeModel.result.matchSlct)
                -3 -> LimitExceeded
                -4 -> NeedSubscription
                else -> ServerError
            }
        )
    }

    // ─── Translation ───

    /** Translates the tapped introduction of the shown profile; with no stored language, its language is detected first. */
    fun translateAboutMeText(introduce: CommonProfileIntroduceModel) = intent {
        // The helper runs inside coroutineScope, so a failure in any child it starts fails the
        // whole call and surfaces here as RequestError.
        runCatching { coroutineScope { TranslateIntroduceTask(this@intent, this@MapProfileScreenViewModel, introduce).run(this) } }
            .onFailure { postSideEffect(RequestError) }
    }

    /** The typed like comment, translated, goes to the like animation. */
    fun getTransInputComment(comment: String) = intent {
        // The comment is sent with the user's own language code from InitialConstants.
        val body = JSONObject().put("comment", comment).put("commentLang", InitialConstants.mySubStringLanguage).toJsonRequestBody()
        val model = runCatching { transCommentUseCase(body).first() }.getOrElse { return@intent postSideEffect(RequestError) }
        // Only the translated text goes on to the animation. The rest of the model is dropped.
        postSideEffect(MapProfileSideEffect.UpdateLikeAnimation(model.result.transComment))
    }

    // ─── 좋아요 요청 본문 생성 ────────────────────────────────────────────────

    private fun buildAboutMeBody(
        aboutMeContent: String,
        aboutMePromptCode: Int,
        aboutMeNo: Int,
        content: String,
        isPaid: Boolean
    ): RequestBody? {
        // A paid like sends "amb". A free like sends "atpay" when the current item info reports a
        // subscription, and "free" otherwise.
        val itemUseSlct = when {
            isPaid -> "amb"
            else -> {
                val itemInfo = ItemStateHolder.currentItemInfo()
                if (itemInfo?.subscribeInfo?.subscribeYn.isYes()) {
                    "atpay"
                } else {
                    "free"
                }
            }
        }
        // The state is read straight from the container rather than inside an intent, because the
        // builders run synchronously inside the sendLike calls. The snapshot is the state at the
        // moment of the tap.
        val stateValue = container.stateFlow.value
        // While restoring, the like goes to the restored member rather than to the queued one.
        val profile = if (!stateValue.isPassedProfile) {
            stateValue.data
        } else {
            stateValue.passedProfileData
        }
        return profile?.let {
            // org.json drops a key whose value is put as null. So restoreDownNo is left out
            // entirely unless a restored profile is the target, and the rest of the body is the
            // same in both cases.
            JSONObject()
                .put("memSex", AppConfig.getMyInfo()?.member?.gender ?: "")
                .put("ptrMemNo", it.memNo.toInt())
                .put("ptrMemSex", it.gender)
                .put("procSlct", "y")
                .put("likeSlct", "f")
                .put("aboutMePromptCode", aboutMePromptCode)
                .put("aboutMeNo", aboutMeNo)
                .put("aboutMe", aboutMeContent)
                .put("comment", content)
                .put("commentLang", InitialConstants.mySubStringLanguage)
                .put("specLikeYn", isPaid.toYn())
                .put("itemUseSlct", itemUseSlct)
                .put("restoreDownNo", if (stateValue.isPassedProfile) stateValue.restoreDownNo else null)
                .put("pageSlct", "b")
                .toJsonRequestBody()
        }
    }

    // Builds the same body as buildAboutMeBody, except for the media fields.
    private fun buildMediaBody(
        mediaModel: ProfileMediaModel,
        content: String,
        isPaid: Boolean
    ): RequestBody? {
        // Any type other than "photo" is sent as video. The fields of the other kind are filled
        // with "", so a photo sends videoNo "" and videoUrl "".
        val isPhoto = mediaModel.type == "photo"
        // The item source is chosen exactly as in buildAboutMeBody.
        val itemUseSlct = when {
            isPaid -> "amb"
            else -> {
                val itemInfo = ItemStateHolder.currentItemInfo()
                if (itemInfo?.subscribeInfo?.subscribeYn.isYes()) {
                    "atpay"
                } else {
                    "free"
                }
            }
        }
        // Uses the same snapshot and target choice as buildAboutMeBody.
        val stateValue = container.stateFlow.value
        val profile = if (!stateValue.isPassedProfile) {
            stateValue.data
        } else {
            stateValue.passedProfileData
        }

        return profile?.let {
            // likeSlct is "b" for a photo and "c" otherwise. The video thumbnail is sent only for
            // video.
            JSONObject()
                .put("memSex", AppConfig.getMyInfo()?.member?.gender ?: "")
                .put("ptrMemNo", it.memNo.toInt())
                .put("ptrMemSex", it.gender)
                .put("procSlct", "y")
                .put("likeSlct", if (isPhoto) "b" else "c")
                .put("comment", content)
                .put("commentLang", InitialConstants.mySubStringLanguage)
                .put("photoNo", if (isPhoto) mediaModel.id else "")
                .put("photoUrl", if (isPhoto) mediaModel.url else "")
                .put("videoNo", if (isPhoto) "" else mediaModel.id)
                .put("videoUrl", if (isPhoto) "" else mediaModel.url)
                .put("videoImageUrl", if (!isPhoto) mediaModel.thumbnailUrl else "")
                .put("specLikeYn", isPaid.toYn())
                .put("itemUseSlct", itemUseSlct)
                .put("restoreDownNo", if (stateValue.isPassedProfile) stateValue.restoreDownNo else null)
                .put("pageSlct", "b")
                .toJsonRequestBody()
        }
    }

    // Builds the body for a like on a voice clip, with likeSlct "e".
    private fun buildVoiceBody(
        mediaModel: ProfileMediaModel,
        content: String,
        isPaid: Boolean
    ): RequestBody? {
        // The item source is chosen exactly as in the other two builders.
        val itemUseSlct = when {
            isPaid -> "amb"
            else -> {
                val itemInfo = ItemStateHolder.currentItemInfo()
                if (itemInfo?.subscribeInfo?.subscribeYn.isYes()) {
                    "atpay"
                } else {
                    "free"
                }
            }
        }
        // Uses the same snapshot and target choice as the other builders.
        val stateValue = container.stateFlow.value
        val profile = if (!stateValue.isPassedProfile) {
            stateValue.data
        } else {
            stateValue.passedProfileData
        }

        return profile?.let {
            // The voice number is sent through toInt() along with the prompt code and URL.
            // restoreDownNo is dropped unless a restored profile is the target, as in the other
            // builders.
            JSONObject()
                .put("memSex", AppConfig.getMyInfo()?.member?.gender ?: "")
                .put("ptrMemNo", it.memNo.toInt())
                .put("ptrMemSex", it.gender)
                .put("procSlct", "y")
                .put("likeSlct", "e")
                .put("comment", content)
                .put("commentLang", InitialConstants.mySubStringLanguage)
                .put("voiceNo", mediaModel.id.toInt())
                .put("voicePromptCode", mediaModel.promptCode)
                .put("voiceUrl", mediaModel.url)
                .put("specLikeYn", isPaid.toYn())
                .put("itemUseSlct", itemUseSlct)
                .put("restoreDownNo", if (stateValue.isPassedProfile) stateValue.restoreDownNo else null)
                .put("pageSlct", "b")
                .toJsonRequestBody()
        }
    }
}
