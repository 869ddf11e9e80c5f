package app.core.context

import android.content.Context
import com.zaldebex.global.common_model.AdmobUnitData
import com.zaldebex.global.common_model.ArgumentsData
import com.zaldebex.global.common_model.ServerInfoData
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.main.CommonMyInfo
import com.zaldebex.global.common_model.main.TotalProfileCheck
import com.zaldebex.global.common_model.main.TotalProfileCheckSideEffect
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.common_util.extension.ContextUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Process-wide mutable state. Nothing here is synchronized, so plain vars should be written from a
 * single thread.
 */
object AppConfig {

    var isReady = false

    var loginHandler: Pair<*, *>? = null
    var pushEnabled: Boolean = false
    var token: String = ""
    var trackingId: String = ""
    var pendingCount: Int = 0
    var notificationOn: Boolean = false
    var chatEnabled: Boolean = false
    var badgeCount: Int = 0
    var vipMode: Boolean = false
    var loadingDone: Boolean = false
    var premium: Boolean = false
    var blocked: Boolean = false
    /** Set when the member used a boost on a web page. */
    var boostUsed: Boolean = false

    var loggedIn: Boolean = false
    var foreground: Boolean = false
    var muted: Boolean = false

    var debugMode: Boolean = false
    val enableDebugInfo: Boolean
        get() = debugMode

    var imageUrl: String = ""
    var serverInfo: ServerInfoData = ServerInfoData()
    @JvmName("serverInfoOf") fun getServerInfo(): ServerInfoData = serverInfo
    @JvmName("serverInfoTo") fun setServerInfo(serverInfo: ServerInfoData) { this.serverInfo = serverInfo }
    var userAgent: String = ""
    @JvmName("userAgentOf") fun getUserAgent(): String = userAgent
    @JvmName("userAgentTo") fun setUserAgent(userAgent: String) { this.userAgent = userAgent }
    /** The address the join sends as the member's IP (memIp); empty until known. */
    var ipAddress: String = ""
    var locale: String = ""
    var recentItems: List<Any> = emptyList()
    var favoriteList: List<Any> = emptyList()
    var sortKey: String = "x"

    var privacyText = ""

    val isPremium: Boolean get() = premium
    val isChatEnabled: Boolean get() = chatEnabled
    val isVipMode: Boolean get() = vipMode
    val isNotificationOn: Boolean get() = notificationOn
    val unreadCount: Int get() = badgeCount
    val isBlocked: Boolean get() = blocked

    val isLoggedIn: Boolean get() = loggedIn
    val isInForeground: Boolean get() = foreground
    val isMuted: Boolean get() = muted

    var appId: String = ""
    //값이 비여있으면 기본 서비스이름을 저장하고 돌려준다.
    val serviceName: String
        get() {
            if (appId.isNullOrEmpty() || appId.isBlank()) {
                appId = "sampleappservice"
            }
            return appId
        }
    /**
     * This is an exact string match, so a trailing slash or a different scheme gives false.
     */
    val isMobileDomain: Boolean
        get() = serverInfo.webUrl == "https://m.sample-app.example"

    /**
     * StateFlow drops a value equal to the current one, so setting adEnabled or adShown to the
     * same value twice notifies collectors only once.
     */
    private val adEnabledState = MutableStateFlow(false)
    val adEnabledFlow: StateFlow<Boolean?> = adEnabledState.asStateFlow()

    private val adShownState = MutableStateFlow(false)
    val adShownFlow: StateFlow<Boolean?> = adShownState.asStateFlow()

    // Whether the app may read the device location, as the web view's permission answer reports it.
    private val locationPermissionState = MutableStateFlow(false)
    fun setLocationPermissionGranted(granted: Boolean) { locationPermissionState.value = granted }
    fun locationEnabledFlow(): StateFlow<Boolean> = locationPermissionState.asStateFlow()

    // Whether the history and message lists are shown; when not, their screens show the empty screen with its web link.
    private val listVisibleState = MutableStateFlow(true)
    fun isListVisible(): StateFlow<Boolean> = listVisibleState.asStateFlow()

    var admobUnitData: AdmobUnitData = AdmobUnitData()
    fun getAdConfig(): AdmobUnitData = admobUnitData

    /**
     * What config() hands its callers: the ad units by placement (admobUnitData), the web address
     * of the server in use (serverInfo) and whether the server may be changed (debug info on).
     */
    class Config(private val units: AdmobUnitData, private val server: ServerInfoData) {
        val sendMessageReward get() = units.sendMessageReward
        val requestVideoChatReward get() = units.requestVideoChatReward
        val viewHistoryBannerId get() = units.viewHistoryBannerId
        val viewHistoryNativeId get() = units.viewHistoryNativeId
        fun getWebUrl(): String = server.webUrl
        fun isServerChangeEnabled(): Boolean = enableDebugInfo
    }

    fun config(): Config = Config(admobUnitData, serverInfo)
    val config: Config get() = config()

    val myInfo: CommonMyInfo? get() = myInfoFlow.value
    val userInfo: UserInfoData get() = userInfoFlow.value
    @JvmName("myInfoOf") fun getMyInfo(): CommonMyInfo? = myInfo
    @JvmName("userInfoOf") fun getUserInfo(): UserInfoData = userInfo

    private val _myInfo = MutableStateFlow<CommonMyInfo?>(null)
    private val _userInfo = MutableStateFlow(UserInfoData())
    val myInfoFlow: StateFlow<CommonMyInfo?> = _myInfo.asStateFlow()
    val userInfoFlow: StateFlow<UserInfoData> = _userInfo.asStateFlow()

    private val messageSeenState = MutableStateFlow(false)
    val messageSeenFlow: StateFlow<Boolean?> = messageSeenState.asStateFlow()

    /**
     * The initial value is read from loggedIn once, when the object is created. After that,
     * updateLoggedIn is the only path that keeps the flow and the plain field in step.
     */
    private val enabledState = MutableStateFlow(loggedIn)
    val enabledFlow: StateFlow<Boolean?> = enabledState.asStateFlow()

    /**
     * There are six side-effect kinds, so one dispatch fits in a buffer of 10. Without any replay,
     * effects emitted while nothing is collecting are lost.
     */
    val _sideEffectChannel: MutableSharedFlow<TotalProfileCheckSideEffect> = MutableSharedFlow<TotalProfileCheckSideEffect>(extraBufferCapacity = 10)
    val sideEffectFlow: SharedFlow<TotalProfileCheckSideEffect> = _sideEffectChannel.asSharedFlow()

    /**
     * With a buffer of one, tryEmit returns false and the event is dropped if the previous event
     * has not yet been taken by every collector.
     */
    val _actionChannel: MutableSharedFlow<ChatEvent> = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 1)
    val actionFlow: SharedFlow<ChatEvent> = _actionChannel.asSharedFlow()
    /** The video calls sendVideoCall puts on actionFlow. */
    val videoCallFlow: Flow<VideoCallData> = actionFlow.filterIsInstance<ChatEvent.VideoCall>().map { it.data }
    var nickname: String = ""

    var networkType: String = ""
    var platform: String = ""
    var buildNumber: String = ""
    var profileCheck: TotalProfileCheck = TotalProfileCheck()
    @JvmName("profileCheckOf") fun getProfileCheck(): TotalProfileCheck = profileCheck
    var appVersion: String = ""
    var deviceModel: String = ""
    var chatToken: String = ""
    var sessionId: String = ""
    var referrer: String = ""
    var arguments: ArgumentsData = ArgumentsData()

    /** The API key the sign-in check hands over (AuthCheckClient). */
    var apiKey: String = ""
        private set
    fun setApiKey(apiKey: String) { this.apiKey = apiKey }

    /**
     * The key of encryptAes/decryptAes is kept outside this source and nothing here sets one, so
     * this stays empty and the code's own handling of an empty key is what runs.
     */
    private val cryptoKey: String = ""
    fun getCryptoKey(): String = cryptoKey

    /**
     * webUrl is joined with a leading "/" here, so it must not end with a slash.
     */
    val myPageUrl get() = "${serverInfo.webUrl}/myPage?forceStart=true"
    /**
     * photoUploadUrl and videoUploadUrl are joined with no separator, so they must end with "/".
     */
    val profilePhotoUploadUrl get() = "${serverInfo.photoUploadUrl}uploadPost/profile/jpeg"
    val messagePhotoUploadUrl get() = "${serverInfo.photoUploadUrl}uploadPost/msg/jpeg"
    val privacyPolicyUrl get() = "${serverInfo.webUrl}/cs/policy/privacy?forceStart=1"
    val policyBUrl get() = "${serverInfo.webUrl}/cs/policy?forceStart=true&slct=b"
    val myInfoUrl get() = "${serverInfo.webUrl}/profile/myInfo?forceStart=true"
    val wishUrl get() = "${serverInfo.webUrl}/profile/myWish?forceStart=true"
    val registerUrl get() = "${serverInfo.webUrl}/profile/register?forceStart=true"
    /** The page the message box's empty screen (NoProfileEmptyScreen) opens, as the other no-profile screens do. */
    fun getMessageUrl(): String = registerUrl
    val reportUrl get() = "${serverInfo.webUrl}/profile/report/"
    val subscribeUrl get() = "${serverInfo.webUrl}/subscribe?forceStart=true"
    /** Tenor's address, a setting: a run against the backend replacement points it at that server. */
    var tenorBaseUrl = "https://tenor.googleapis.com/v2/"
    @JvmName("tenorBaseUrlOf") fun getTenorBaseUrl(): String = tenorBaseUrl
    /** GifService's default key and client key: none is supplied. */
    val defaultValue: String get() = ""
    val termsUrl get() = "${serverInfo.webUrl}/cs/policy/termsofservice?forceStart=1"
    val policyAUrl get() = "${serverInfo.webUrl}/cs/policy?forceStart=true&slct=a"
    val adminIntroUrl get() = "${serverInfo.webUrl}/admin/cs?forceStart=true&tab=intro"
    val videoProfileUploadUrl get() = "${serverInfo.videoUploadUrl}uploadPost/profile/mp4/jpeg"
    val videoMessageUploadUrl get() = "${serverInfo.videoUploadUrl}uploadPost/msg/mp4/jpeg"
    val audioUploadUrl get() = "${serverInfo.photoUploadUrl}uploadPost/profileAudio/m4a"
    val accountUrl get() = "${serverInfo.webUrl}/myPage/account?forceStart=true"
    val adminUrl get() = "${serverInfo.webUrl}/admin?forceStart=true"
    val tokenValue get() = userAgent
    val disturbUrl get() = "${serverInfo.webUrl}/disturb?forceStart=true"
    val inspectionUrl get() = "${serverInfo.webUrl}/inspection"
    val introduceUrl get() = "${serverInfo.webUrl}/admin/introduce?forceStart=1"
    val messageReportUrl get() = "${serverInfo.webUrl}/msg/report/"
    /**
     * The result ends in "flag_", and the caller appends the rest of the file name.
     */
    val flagImageUrl get() = "${serverInfo.imgServerUrl}/global_honey/flag/version2/flag_"
    val inquiryListUrl get() = "${serverInfo.webUrl}/cs/inquiry/list?forceStart=true"
    val inquiryInsertUrl get() = "${serverInfo.webUrl}/cs/inquiry/ins?forceStart=true"

    var adEnabled
        get() = adEnabledState.value
        set(value) { adEnabledState.value = value }

    var adShown
        get() = adShownState.value
        set(value) { adShownState.value = value }
    var messageSeen: Boolean
        get() = messageSeenState.value
        set(value) { messageSeenState.update { value } }

    /** Whether the subscription screen has been opened in this run; the screen sets it on each start. */
    var subscribeScreenShown = false
        @JvmName("subscribeScreenShownOf") set
    fun setSubscribeScreenShown(shown: Boolean) { subscribeScreenShown = shown }

    /**
     * Writes the flow before the field, so a collector reacting to the flow may still see the old
     * loggedIn.
     */
    fun updateLoggedIn(value: Boolean) {
        enabledState.value = value
        loggedIn = value
    }

    /** The splash restores the stored auth token (the account key) under this name at start. */
    fun setHasShownRewindCoachMark(authToken: String) = updateToken(authToken)

    /** The stored account's auth token; empty when no account signed in on this device. */
    fun getAccountKey(): String = token

    /** Auto-login sends the device id, the same smtpId the social login sends. */
    fun getAutoLoginKey(): String = deviceModel

    fun getSessionKey(): String = sessionId

    /** The market the version check names: the platform set at init ("g"). */
    fun getVersionCheckKey(): String = platform

    fun updateToken(token: String) {
        this.token = token
        buildTrackingKey()
    }

    /**
     * The fields must be set before buildTrackingKey, which reads them all. Until init runs, a key
     * built by updateToken carries empty device fields.
     */
    fun init(context: Context, userAgent: String) {
        this.deviceModel = ContextUtils.getAndroidId(context)
        this.appVersion = ContextUtils.getVersionName(context)
        this.networkType = ContextUtils.getAndroidVersion(context)
        this.platform = "g"
        this.userAgent = userAgent
        buildTrackingKey()
    }

    fun updateUserInfo(userInfoData: UserInfoData) {
        _userInfo.update { userInfoData }
    }

    fun updateMyInfo(myInfo: CommonMyInfo?) {
        _myInfo.update { myInfo }
    }

    /**
     * Checks run in a fixed order, and collectors receive the effects in that order. Several
     * effects can be sent in one call.
     */
    fun dispatchSideEffects() {
        if (profileCheck.socialAuthenticate) {
            _sideEffectChannel.tryEmit(TotalProfileCheckSideEffect.SocialAuthenticate)
        }
        if (profileCheck.comeBack) {
            _sideEffectChannel.tryEmit(TotalProfileCheckSideEffect.ComeBack)
        }
        if (profileCheck.restData.isRest) {
            _sideEffectChannel.tryEmit(TotalProfileCheckSideEffect.Rest)
        }
        if (profileCheck.violation.isNotEmpty()) {
            _sideEffectChannel.tryEmit(TotalProfileCheckSideEffect.Violation)
        }
        if (profileCheck.warnData.isWarn) {
            _sideEffectChannel.tryEmit(TotalProfileCheckSideEffect.Warn)
        }
        if (profileCheck.homeServiceCoachMark) {
            _sideEffectChannel.tryEmit(TotalProfileCheckSideEffect.HomeServiceCoachMark)
        }
    }

    fun requestCheck() {
        _actionChannel.tryEmit(ChatEvent.Check)
    }

    fun requestReset() {
        _actionChannel.tryEmit(ChatEvent.Reset)
    }

    fun sendVideoCall(data: VideoCallData) {
        _actionChannel.tryEmit(ChatEvent.VideoCall(data = data))
    }

    /** The counts sent by [sendCountEvent], which the main screen hands to ItemStateHolder. */
    fun getItemCountFlow(): Flow<Int> = actionFlow.filterIsInstance<ChatEvent.Count>().map { it.data }

    /** The main screen's device id, read from the preferences at its start (the id [init] took). */
    fun setDeviceId(deviceId: String) {
        deviceModel = deviceId
        buildTrackingKey()
    }

    /** Whether video-call permissions are held, as the main screen last checked. */
    private var videoCallPermissionGranted = false
    fun setVideoCallPermissionGranted(granted: Boolean) { videoCallPermissionGranted = granted }

    /** In-app head-ups over the main screen; on unless turned off. */
    var headUpEnabled = true
    fun isHeadUpEnabled(): Boolean = headUpEnabled

    /** Set once the hold page has been shown, so that the main screen opens it once. */
    var holdPageShown = false
    fun isHoldPageShown(): Boolean = holdPageShown

    fun sendCountEvent(unreadCount: Int) {
        _actionChannel.tryEmit(ChatEvent.Count(data = unreadCount))
    }

    /**
     * For example, "HONEY|a|<androidId>|<token>|<versionName>|<networkType>|g". Every field is
     * rebuilt on each call, so later changes show up only after the next call.
     */
    private fun buildTrackingKey() {
        val deviceType = "a"
        trackingId = "HONEY|${deviceType}|${this.deviceModel}|${this.token}|${this.appVersion}|${this.networkType}|${this.platform}"
    }
}
