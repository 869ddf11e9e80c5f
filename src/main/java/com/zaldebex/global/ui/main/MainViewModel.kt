/*
 * The main screen's view model. It splits the global EventBus into typed activity, dialog and
 * common event flows, and relays main-socket messages to the message box and to notices. It also
 * runs one-shot requests whose answers land in StateFlows or callbacks. Construction starts two
 * requests at once, the device-token upload and the own-info load; memberFlow, filled by the
 * latter, drives myInfoState, socketState and isHomeLoaded. Most requests go through the base's
 * collectFlow with a catch that either records an Error state or drops the failure.
 */
package com.zaldebex.global.ui.main

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.amber.AmberListFetcher
import app.base2.BaseViewModel
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.BadgeManager
import app.core.context.MyInfoState
import app.core.events.ActivityEvent
import app.core.events.DialogEvent
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.preferences.AppPreferences
import app.profile3.AppShareHitLoader
import app.profile3.AppShareInstallLoader
import app.profile3.AppShareLoader
import app.profile3.BadgeCountUseCase
import app.profile3.CheckDeviceStatusUseCase
import app.profile3.EnergyCheckUseCase
import app.profile3.EnergyUseUseCase
import app.profile3.GetMemberInfoUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.profile3.PushHitLoader
import app.profile3.SetDeviceTokenUseCase
import app.profile3.UserInfoLoader
import app.request.CheckProfileUseCase
import app.request.ProfileCheckUseCase
import app.videocall.usecase.VideoCallAcceptStatusUseCase
import app.videochat.CheckVideoChatUseCase
import app.model2.VideoChatMemberModel
import com.google.gson.Gson
import com.zaldebex.global.common_model.AppVersionData
import com.zaldebex.global.common_model.main.CommonMyInfo
import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.videocall.VideoCallResponseData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import com.zaldebex.global.common_model.home.RestData
import com.zaldebex.global.core.entities.common.AccessEntity
import com.zaldebex.global.core.entities.common.MemberEntity.Companion.toCommonMember
import com.zaldebex.global.core.entities.common.MemberInfoEntity
import com.zaldebex.global.core_data.usecase.login.SocialLinkUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import login.usecase.LoginStatusFlowHolder
import messaging.MessageDataSender
import messaging.MessageEvent
import org.json.JSONObject

/**
 * The main screen's view model: the screen, dialog and app events posted on the EventBus, what the
 * main socket reports, the member's device token, profile check, push receipts, badge count and
 * the reward ticket check. Its constructor takes what AppComponents hands it, in that order.
 */
class MainViewModel(
    app: Application,
    private val socialLinkUseCase: SocialLinkUseCase,
    private val getUserInfoUseCase: UserInfoLoader,
    private val getMyInfoUseCase: GetMemberInfoUseCase,
    private val setDeviceTokenUseCase: SetDeviceTokenUseCase,
    private val videoCallAcceptStatusUseCase: VideoCallAcceptStatusUseCase,
    private val checkVideoChatUseCase: CheckVideoChatUseCase,
    private val pushHitLoader: PushHitLoader,
    private val appShareLoader: AppShareLoader,
    private val appShareHitLoader: AppShareHitLoader,
    private val appShareInstallLoader: AppShareInstallLoader,
    private val getPtrMemStatusUseCase: GetPtrMemStatusUseCase,
    private val energyCheckUseCase: EnergyCheckUseCase,
    private val energyUseUseCase: EnergyUseUseCase,
    private val profileCheckUseCase: ProfileCheckUseCase,
    private val checkProfileUseCase: CheckProfileUseCase,
    private val loginStatusFlowHolder: LoginStatusFlowHolder,
    private val badgeCountUseCase: BadgeCountUseCase,
    private val amberListFetcher: AmberListFetcher,
    private val messageDataSender: MessageDataSender,
    private val checkDeviceStatusUseCase: CheckDeviceStatusUseCase,
    private val preferences: AppPreferences,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(app) {

    /**
     * The screen events, with those that screens post as a ScreenAction: a web page's suspension notice (the user-stop
     * screen), a web page to open (my page's rows), the history lists' profile to open and call to request, and the
     * call an accepted request starts; an intent goes back to the screen that asked, which starts it.
     */
    val activityEvent: Flow<ActivityEvent> = merge(EventBus.eventStateFlow.filterIsInstance(),
        EventBus.eventStateFlow.filterIsInstance<ScreenAction>().mapNotNull { toActivityEvent(it) })
    /**
     * Each flow filters the same bus by type, so one post reaches only the flows whose type it
     * matches.
     */
    val dialogEvent: Flow<DialogEvent> = EventBus.eventStateFlow.filterIsInstance()
    val commonEvent: Flow<CommonEvent> = EventBus.eventStateFlow.filterIsInstance()

    /** A (title, content) banner the main socket asks for (its "freeAmber" command). */
    private val bannerFlow = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 4)
    /**
     * extraBufferCapacity 4 lets up to four banners be emitted without suspending behind a slow
     * collector. With no replay, a banner emitted while nobody collects is dropped.
     */
    val bannerEvent: SharedFlow<Pair<String, String>> = bannerFlow.asSharedFlow()

    /** The version data the main socket reports ("appVersionData"). */
    private val appVersionFlow = MutableSharedFlow<AppVersionData>(replay = 1)
    /**
     * replay = 1 keeps the last version data, so a collector that starts later still receives it
     * at once.
     */
    val appVersion: SharedFlow<AppVersionData> = appVersionFlow.asSharedFlow()

    /** The accept-status answer: on success, the call's data ([VideoCallResponseData.result]). */
    private val videoCallStatusFlow = MutableStateFlow<ResultState<VideoCallResponseData>>(ResultState.Finish)
    /**
     * Starts at Finish rather than Loading, so before any push the state is neither a pending
     * request nor a result.
     */
    val videoCallStatus: StateFlow<ResultState<VideoCallResponseData>> = videoCallStatusFlow.asStateFlow()

    /**
     * Loading until the token request emits; the request's own states, or an Error from catch,
     * replace it.
     */
    private val deviceTokenFlow = MutableStateFlow<ResultState<*>>(ResultState.Loading)
    val deviceTokenState: StateFlow<ResultState<*>> = deviceTokenFlow.asStateFlow()

    /**
     * Only loadMyInfo writes this, and only from init, so it leaves Loading at most once per view
     * model; socketState and isHomeLoaded turn true at most once.
     */
    private val memberFlow = MutableStateFlow<ResultState<MemberInfoEntity>>(ResultState.Loading)
    val memberState: StateFlow<ResultState<MemberInfoEntity>> = memberFlow.asStateFlow()

    /**
     * The member's own info as CollectStateHandler takes it: Idle while it loads, then Success (or
     * Fail), then Loading once the request is over, as the other my-info flows emit it.
     */
    val myInfoState: Flow<MyInfoState> = memberFlow.transform { state ->
        when (state) {
            is ResultState.Success -> {
                val result = state.data.result
                // Success needs code "1" plus both member and access. Any other answer, even from
                // a call that returned, becomes Fail(null), and in both cases Loading is emitted
                // right after.
                emit(if (state.data.code == "1" && result?.member != null && result.access != null) {
                    MyInfoState.Success(CommonMyInfo(result.member.toCommonMember(), AccessEntity.toCommonAccess(result.access)))
                } else MyInfoState.Fail(null))
                emit(MyInfoState.Loading)
            }
            is ResultState.Error -> emit(MyInfoState.Fail(state.error)).also { emit(MyInfoState.Loading) }
            else -> emit(MyInfoState.Idle)
        }
    }

    /** The main socket is wanted once the member's own info has loaded. */
    val socketState: Flow<Boolean> = memberFlow.map { it is ResultState.Success }

    /** The home coach is shown until its dialog has been closed once (AppPreferences.showCoach). */
    val isCoachReady: StateFlow<Boolean> = MutableStateFlow(preferences.showCoach).asStateFlow()

    /** Home can show once the member's own info has loaded. */
    val isHomeLoaded: Flow<Boolean> = socketState

    /**
     * Starts false; only setBackPressEnabled changes it.
     */
    private val backPressFlow = MutableStateFlow(false)

    /** Set when back is pressed on the home tab, for the ending popup to show. */
    val backPressEnabled: StateFlow<Boolean> = backPressFlow.asStateFlow()

    init {
        // Both requests start when the view model is built, before any screen collects; the
        // StateFlows keep their latest state for collectors that come later.
        sendDeviceToken()
        loadMyInfo()
    }

    private fun sendDeviceToken() {
        // The push token is read from preferences at this moment only; the body holds a single
        // "token" field.
        val body = JSONObject().put("token", preferences.pushkeyToken).toJsonRequestBody()
        // catch turns a failed request into an Error state instead of letting the exception end
        // the collection unrecorded.
        collectFlow(setDeviceTokenUseCase(body).catch { deviceTokenFlow.value = ResultState.Error(it) }) {
            deviceTokenFlow.value = it
        }
    }

    private fun loadMyInfo() {
        viewModelScope.launch {
            // Any Exception from the call becomes an Error state, so memberFlow leaves Loading
            // whether the call returns or throws.
            memberFlow.value = try {
                ResultState.Success(getMyInfoUseCase())
            } catch (e: Exception) {
                ResultState.Error(e)
            }
        }
    }

    /**
     * One message of the main socket, told apart by its "command": new messages go to the message
     * box and a violation list to the notice dialog (the main screen's BridgeCommandHandler takes the
     * badges, the logouts, the version, the free amber and a suspension).
     */
    fun onSocketMessage(message: JSONObject) {
        // A message without a "data" object gets an empty one, so the branches below read missing
        // fields as absent instead of failing on null.
        val data = message.optJSONObject("data") ?: JSONObject()
        // Commands other than these two are ignored here.
        when (message.optString("command")) {
            "glNewMessage" -> messageDataSender.send(
                MessageEvent.Received(Gson().fromJson(data.toString(), ReceiveMessageChatData::class.java))
            )
            "userInfoViolation" -> {
                val list = data.optJSONArray("violation")
                // A missing "violation" array gives the range 0 until 0, so list!! is never
                // reached and the notice gets an empty list. For example, a three-item array
                // yields its three items in order, each read through optString.
                val items = (0 until (list?.length() ?: 0)).map { list!!.optString(it) }
                EventBus.post(CommonEvent.Notice(items))
            }
        }
    }

    /** After the socket (re)connects, the message box reloads what it may have missed. */
    fun onSocketConnected() {
        messageDataSender.send(MessageEvent.Refresh)
    }

    /**
     * Re-reads the member's profile check into AppConfig.profileCheck (as the account dialogs do) and
     * sends its effects, which the main screen's ProfileCheckCollector shows one after another.
     */
    fun requestCheck() {
        viewModelScope.launch {
            val data = try {
                // first() takes the first emission and cancels the flow. An empty flow throws
                // NoSuchElementException, which the catch logs like any other failure before
                // leaving.
                profileCheckUseCase.getProfileCheck().first()
            } catch (e: Exception) {
                AppLogger.error("MainViewModel", "getProfileCheck error : $e")
                return@launch
            }
            // An unsuccessful answer leaves AppConfig.profileCheck as it was and dispatches
            // nothing.
            if (!data.isSuccess) return@launch
            // copy keeps every other field of the stored check. Only an exact "y" marks rest, so
            // "Y" or a missing value reads as false.
            AppConfig.profileCheck = AppConfig.profileCheck.copy(
                restData = RestData(data.result.restYn == "y", data.result.restDate),
                violation = data.result.violation,
                warnData = data.result.warnData,
                homeServiceCoachMark = data.result.homeServiceCoachMark,
            )
            // Called after the copy is stored, so anything it reads from AppConfig already holds
            // the new check.
            AppConfig.dispatchSideEffects()
        }
    }

    /**
     * Reports a share a screen started (CommonEvent.SearchFilter as the share helpers fill it): the shared member and
     * its gender, "a" the app's link or "b" a profile's, and the share's type (1 or 2).
     */
    fun sendAppShare(ptrMemNo: Int, ptrMemSex: String, shareSlct: String, shareType: Int) {
        // ptrMemNo and shareType go into the JSON as numbers, the other two as strings.
        val body = JSONObject().put("ptrMemNo", ptrMemNo).put("ptrMemSex", ptrMemSex).put("shareSlct", shareSlct)
            .put("shareType", shareType).toJsonRequestBody()
        // The empty catch drops failures and the empty body ignores answers, so the report is fire
        // and forget.
        collectFlow(appShareLoader.sendAppShare(body).catch { }) { }
    }

    /** Reports an install that came through a shared link ("a" app share, "b" profile share). */
    fun sendInstallReferrer(shareSlct: String) {
        // Fire and forget, like sendAppShare; only the share kind is passed.
        collectFlow(appShareInstallLoader.sendAppShareInstall(shareSlct).catch { }) { }
    }

    /**
     * Reports that a video-call push arrived, then asks whether the call can still be accepted;
     * the answer goes to [videoCallStatus].
     */
    fun sendPushReceived(regNo: Int, gender: String) {
        // The same JSON object feeds both requests; each call turns it into its own request body.
        val body = JSONObject().put("regNo", regNo).put("gender", gender)
        // The two requests run side by side with no ordering. A failed hit report is dropped,
        // while a failed accept-status request becomes an Error in videoCallStatus.
        collectFlow(pushHitLoader.sendPushHit(body.toJsonRequestBody()).catch { }) { }
        collectFlow(
            videoCallAcceptStatusUseCase.getCallAcceptStatus(body.toJsonRequestBody())
                .catch { videoCallStatusFlow.value = ResultState.Error(it) }
        ) {
            @Suppress("UNCHECKED_CAST")
            videoCallStatusFlow.value = it as ResultState<VideoCallResponseData>
        }
    }

    /** Checks that [ptrNo] can take a video call: [onSuccess] with the answer, else [onFail]. */
    fun requestVideoCall(ptrNo: Int, onSuccess: (VideoChatMemberModel) -> Unit, onFail: () -> Unit) {
        viewModelScope.launch {
            val answer = try {
                checkVideoChatUseCase.checkVideoChat(ptrNo)
            } catch (e: Exception) {
                null
            }
            // A thrown call and any code other than 1 both end in onFail, and onSuccess gets the
            // whole answer model. Either callback runs in viewModelScope after the call returns.
            if (answer != null && answer.code == 1) onSuccess(answer) else onFail()
        }
    }

    /** The reward ticket check: 1 when a ticket is left, 0 when the energy check answers "-1". */
    fun checkRewardTicket(count: Int, onResult: (Int) -> Unit) {
        val body = JSONObject().put("pageSlct", count).toJsonRequestBody()
        // The count is sent as "pageSlct". A failed request also reports 0 through catch; an
        // answer of "3" or "0" gives 1, because only "-1" maps to 0.
        collectFlow(energyCheckUseCase(body).catch { onResult(0) }) {
            onResult(if (it.result == "-1") 0 else 1)
        }
    }

    /** On each return to the main screen the app badge is set to the server's count. */
    fun onResumed() {
        viewModelScope.launch {
            // A failed call, or an answer without result or cnt, returns early and leaves the
            // badge as it was.
            val count = try {
                badgeCountUseCase().result?.cnt
            } catch (e: Exception) {
                null
            } ?: return@launch
            BadgeManager.clearNotifications(appContext, count)
        }
    }

    fun setBackPressEnabled(enabled: Boolean) {
        backPressFlow.value = enabled
    }

    /**
     * Stays true until setRefreshHome(false). Setting true twice emits once, since a StateFlow
     * skips equal values.
     */
    private val refreshHomeFlow = MutableStateFlow(false)

    /** Set by a push (type 15) that asks for the home list to reload. */
    val refreshHome: StateFlow<Boolean> = refreshHomeFlow.asStateFlow()

    fun setRefreshHome(refresh: Boolean) {
        refreshHomeFlow.value = refresh
    }

    /**
     * Lives in the companion, so the mapping needs no view model state. Each screen's onResult is
     * carried onto the event's callback; the wrapped ones do nothing when onResult is null.
     */
    companion object {
        /** The main screen's ActivityEvent for a ScreenAction that a screen posts, or null for the others. */
        fun toActivityEvent(action: ScreenAction): ActivityEvent? = when (action) {
            is ScreenAction.MemberSuspension -> ActivityEvent.UserStop(action.memNo, action.reason, action.period, action.permanent)
            is ScreenAction.WebPageScreen -> ActivityEvent.WebView(action.url, action.pageMode, action.startOffset,
                action.endOffset, action.showHeader, action.animated, action.openPurpose).apply { callback = action.onResult }
            is ScreenAction.ProfileSwipe -> ActivityEvent.Profile(action.ptrMemNo, action.profileVisitPath, action.swipingDataType,
                false, action.swipeEnabled, action.swipeProfileCondition).apply { callback = { action.onResult?.invoke(it) } }
            is ScreenAction.VideoCallAction.VideoCallLink ->
                ActivityEvent.VideoCall.Request(action.sourceId, action.targetId).apply { callback = { action.onResult?.invoke(it) } }
            is ScreenAction.VideoCallAction.VideoCallMuted ->
                ActivityEvent.VideoCall.Start(action.data, action.muted).apply { callback = { action.onResult?.invoke(it) } }
            else -> null
        }
    }
}
