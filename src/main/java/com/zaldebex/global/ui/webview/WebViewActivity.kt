/*
 * Hosts a web page in a WebView and acts as the native side of a JSON bridge between that page and
 * the app. Each message from the page carries a "cmd" string, and handleWebRequest maps it to a
 * native action such as social login, an in-app purchase, a media upload, a permission check,
 * location data or a result for the caller. Replies go back to the page through
 * binding.webView.sendData as JSON objects that also carry a "cmd" key. Outcomes meant for the
 * launching screen are put in a "RESULT" bundle keyed by "RESULT_CMD" before the activity
 * finishes. Intent extras read in initViews set pageMode, purpose and the floor and outside-touch
 * flags, which later callbacks read. Some flows set a flag in one callback and clear it in
 * onResume: isFaceAuthPending after camera auth, and pendingPermissionRequest after the location
 * settings request.
 */
package com.zaldebex.global.ui.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base2.BaseActivity
import app.billing.BillingManager
import com.google.gson.Gson
import com.zaldebex.global.common_model.AppToWebData
import com.zaldebex.global.common_model.CommonResultType
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.PictureData
import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.common_model.UserAuthData
import com.zaldebex.global.common_model.WebToAppData
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.common_util.extension.TAG
import com.zaldebex.global.common_util.extension.base64Encode
import com.zaldebex.global.common_util.extension.urlDecode
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.common_util.extension.launchAndHandle
import com.zaldebex.global.common_util.extension.openBrowser
import com.zaldebex.global.common_util.extension.optInt
import com.zaldebex.global.common_util.extension.optString
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.common_util.extension.optBoolean as safeBoolean
import com.zaldebex.global.common_util.extension.optInt as safeInt
import com.zaldebex.global.common_util.extension.optJsonObject as safeJsonObject
import com.zaldebex.global.common_util.extension.optString as safeString
import com.zaldebex.global.common_util.extension.setVisible
import com.zaldebex.global.common_util.extension.formatDuration
import com.zaldebex.global.common_util.extension.toYn
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.feature_videocall.ui.videocall.VideoCallActivity
import com.zaldebex.global.feature_webview.WebViewViewModel
import com.zaldebex.global.social_login.LoginClientFactory
import com.zaldebex.global.social_login.SocialLoginListener
import com.zaldebex.global.ui.bm.SubscribeActivity
import com.zaldebex.global.ui.main.profile.AdminProfileActivity
import com.zaldebex.global.ui.video_call.VideoCallEndActivity
import app.config.PermissionGroups
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.di.ActivityC
import injection.ComponentHolder
import androidx.lifecycle.ViewModelProvider
import app.databinding2.FragmentWebBinding
import app.dialog2.ConfirmDialogRequest
import app.dialog2.ContinueDialogFragment
import app.dialog2.InappPurchaseDialog
import app.core.events.EventBus
import app.core.events.ScreenAction
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.ActivityEvent
import app.base2.startActivityEvent
import app.base2.startActivityEventForResult
import app.banner.showDialogInActivity
import javax.inject.Inject
import kotlin.math.pow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import launcher.registerResultLauncher
import app.social.SocialLinkFragment
import org.json.JSONArray
import org.json.JSONObject
import permission.PermissionListener
import permission.PermissionRequester
import app.preferences.AppPreferences
import resource.R
import server.addServerChange
import social.SocialDataType
import social.SocialLoginManager
import social.login.SocialLoginRouter
import socket.SocketClient
import app.ui.permission.DialogButton
import app.ui.permission.bodyText
import ui.showPermissionRationaleDialog
import app.ui.permission.plainText
import app.core.context.AdConsentManager
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.LogUtil
import app.core.context.LanguageDetector
import app.core.context.MediaPicker
import app.core.context.ShareLinkHelper
import app.core.context.requestAddress
import app.webbridge.WebViewListener
import com.zaldebex.global.common_util.extension.showToast

/**
 * Implements WebViewListener to receive page, bridge and chooser callbacks from the web view,
 * BillingListener for purchase results, and ComponentHolder so that dependency injection runs
 * through the activity component set up in init.
 */
@AndroidEntryPoint
class WebViewActivity : BaseActivity<FragmentWebBinding>(), WebViewListener, BillingManager.BillingListener, ComponentHolder {

    /**
     * Each permission group is a Pair; checks such as hasPermissions use only its first element,
     * while requests pass the whole pair.
     */
    @Inject lateinit var permissionConstants: PermissionGroups
    @Inject lateinit var loginClientFactory: LoginClientFactory
    /**
     * Holds the auth token, cookie and vibration setting that this screen reads and writes.
     */
    @Inject lateinit var preferenceUtil: AppPreferences

    /**
     * Lazy, so the component manager is first built when the context-available listener asks for
     * generatedComponent.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The activity's component, which its view model factory is taken from. */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    // The activity component injects this screen, in place of Hilt's generated base.
    init {
        // Runs once the activity has a context and before initViews, so the @Inject fields above
        // are set by the time any screen code uses them.
        addOnContextAvailableListener {
            (generatedComponent() as ActivityC).injectWebViewActivity(this)
        }
    }

    /**
     * Wraps the default factory with the activity's view model factories so that `viewModels()`
     * below can build WebViewViewModel with its injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    companion object

    private val viewModel: WebViewViewModel by viewModels()

    /**
     * Holds either "FULL_SCREEN_PAGE" or "SMALL_SCREEN_PAGE" once applyPageMode runs; onBackAction
     * finishes a small page with a plain finish().
     */
    private var pageMode = "FULL_SCREEN_PAGE"
    /**
     * Read from the "PURPOSE" extra; only "PURPOSE_BILLING" changes behaviour, in
     * handleBillingClose.
     */
    private var purpose = "PURPOSE_NORMAL"
    /**
     * Cleared in onPause and set in onResume; shareApp checks it because the share link arrives in
     * a callback that may fire after the user has left.
     */
    private var isResumed = true
    /**
     * When set, back actions and the video call launcher's callback restart the app instead of
     * only closing this screen.
     */
    private var isFloor = false
    private var isOutTouchFinished = false
    /**
     * Set on the first finished page load and never cleared here; onBackPressed uses it to hand a
     * back press to the page instead of finishing.
     */
    private var isPageFinished = false
    /**
     * Holds the single open file chooser request from the page; every stored callback must get
     * exactly one onReceiveValue call, or the WebView will not open another chooser.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * linkCountry and linkPhone are saved by the "setLinkAccount" command and sent later, when
     * socialLoginListener gets a successful login.
     */
    private var linkCountry = ""
    private var linkPhone = ""
    /**
     * Kept so that the error path of the link login can dismiss the dialog and drop the reference.
     */
    private var linkAccountCallback: SocialLinkFragment? = null
    /**
     * Set only when the camera auth screen returns RESULT_OK; onResume then sends
     * "faceAuthApproved" to the page once and clears it.
     */
    private var isFaceAuthPending = false
    /**
     * Set before sending the user to the location settings request, so onResume can report the new
     * permission state to the page on return.
     */
    private var pendingPermissionRequest = false

    public override val binding: FragmentWebBinding get() = super.binding as FragmentWebBinding

    override fun initViews(bundle: Bundle?) {
        // Starts the event collectors before any URL loads, so events the view model emits during
        // the first load are not missed.
        observeState()
        // Without the extra, pageMode stays "FULL_SCREEN_PAGE" but the status bar colour is left
        // unchanged.
        intent.getStringExtra("PAGE_MODE")?.let { applyPageMode(it) }
        // Without a "KEY_URL" extra nothing is loaded and the web view stays empty.
        intent.getStringExtra("KEY_URL")?.let { loadWebView(it) }
        purpose = intent.getStringExtra("PURPOSE") ?: "PURPOSE_NORMAL"
        isFloor = intent.getBooleanExtra("IS_FLOOR", false)
        isOutTouchFinished = intent.getBooleanExtra("IS_OUT_TOUCH_FINISHED", false)

        // Socket messages are passed to handleStateLogin; the listener is removed again in
        // onDestroy.
        mainSocket.addListener(messageListener)
        addServerChange()
        // The header only becomes clickable for a logged-in user.
        enableClickable()
        // Must run after isOutTouchFinished is read above, since it decides whether to attach the
        // listener.
        setupCloseButton()
    }

    override fun createBinding(): FragmentWebBinding = FragmentWebBinding.inflate(layoutInflater)!!

    /**
     * Receives the result of a login started by startSocialLogin, which is reached only from the
     * account link dialog; the result Bundle carries "typeLoginResult" and, on success, a
     * parcelable "dataLoginResult".
     */
    private val socialLoginListener = object : SocialLoginListener {
        override fun onResult(data: Bundle) {
            when (data.getInt("typeLoginResult")) {
                CommonResultType.SUCCESS.type -> {
                    // From API 33 the typed getParcelable overload is used; older versions fall
                    // back to the untyped call.
                    val socialLoginData = if (Build.VERSION.SDK_INT >= 33) data.getParcelable("dataLoginResult", SocialLoginData::class.java)
                    else data.getParcelable<SocialLoginData>("dataLoginResult")
                    // The platform and token come from the login, while country and phone come
                    // from the earlier "setLinkAccount" command; success tells the page which
                    // social type was linked, an existing account opens an error dialog, a failure
                    // shows the server message, and an error closes the link dialog.
                    socialLoginData?.let { viewModel.loginWithSocialLink(
                        it.platform,
                        it.token,
                        linkCountry,
                        linkPhone,
                        success = { socialType -> sendCompleteLinkAccount(socialType) },
                        existAccount = { showRegisterSocialError() },
                        fail = { message -> showMessageDialog(message ?: "") },
                        error = {
                            linkAccountCallback?.dismiss()
                            linkAccountCallback = null
                        }
                    ) }
                }
                // Cancelled and failed logins call neither the view model nor the page.
                CommonResultType.CANCEL.type, CommonResultType.ERROR.type -> {
                    data.getString("errorReason")
                }
            }
        }
    }

    /**
     * Key under which the launcher below registers its callback with the activity result registry.
     */
    private val registryKey: String = "webView"
    /**
     * A pass-through contract: the launch input is already the Intent to start, and the result is
     * the raw code and data wrapped in an ActivityResult.
     */
    private val activityResultContract = object : ActivityResultContract<Intent, ActivityResult>() {
        override fun createIntent(context: Context, input: Intent): Intent = input

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
    }
    /**
     * Registered lazily on first use; every result reloads the page, whatever its result code.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> by lazy {
        activityResultRegistry.register(registryKey, activityResultContract) { binding.webView.reload() }
    }

    /**
     * Each message is logged, then handled in a coroutine on the lifecycle owner's scope through
     * launchAndHandle, so handling is tied to that scope rather than to the socket's own thread.
     */
    private val messageListener = object : SocketClient.SocketListener {
        override fun onReceive(message: JSONObject) {
            AppLogger.debug(
                TAG,
                "WebViewActivity.onReceiveMessage()::: message: $message"
            )
            getLifecycleOwner().lifecycleScope.launchAndHandle {
                handleStateLogin(message)
            }
        }
    }

    /**
     * Launches both the video call screen and the call-end screen; the registered callbacks reload
     * the page, hide the loading overlay and, for a floor page, restart the app.
     */
    private val videoCallLauncher: ActivityResultLauncher<Intent> by lazy {
        registerResultLauncher(
            this,
            { binding.webView.reload() },
            { setLoadingVisible(false) },
            { if (isFloor) restartApp() }
        )
    }

    /**
     * Handles the login state messages sent by the socket and by the "stateLogin" command. Code
     * "0" only posts a reload event. Code "10000" parses "data" as UserAuthData, saves it with the
     * current cookie, returns RESULT_CMD_LOGIN with the first-login flag and closes. Any other
     * code does nothing after the check.
     */
    private fun handleStateLogin(obj: JSONObject) {
        // A "0" code posts the reload and then still reaches the check below, where it returns
        // because it is not "10000".
        if (obj.safeString("code") == "0") {
            EventBus.post(ScreenAction.Reload)
        }
        if (obj.safeString("code") != "10000") return
        // The "data" field holds a JSON string, not a nested object, so it is read as text and
        // parsed here.
        val data = Gson().fromJson(obj.safeString("data"), UserAuthData::class.java)
        val cookie = LogUtil.getCookie2()
        AppConfig.pushEnabled = data.restFlag
        // Saves the auth data together with the cookie read just above, so both describe the same
        // session.
        preferenceUtil.saveUserAuth(data, cookie)
        firebaseManager.setUserId2(data.memNo)
        // The caller reads "RESULT_FIRST_LOGIN" as a Boolean made from the "y"/"n" style firstYn
        // value through isYes.
        setResult(RESULT_OK, Intent().apply {
            putExtra(
                "RESULT",
                bundleOf(
                    "RESULT_CMD" to "RESULT_CMD_LOGIN",
                    "RESULT_FIRST_LOGIN" to data.firstYn.isYes()
                )
            )
        })
        finishActivity()
    }

    /**
     * Always returns true. The choice goes in order: a floor page restarts the app, a small page
     * finishes plainly, and any other page finishes through finishActivity with the given action.
     */
    fun onBackAction(action: String, isEventNavigation: Boolean): Boolean {
        if (isFloor) {
            restartApp()
        } else if (pageMode == "SMALL_SCREEN_PAGE") {
            finish()
        } else {
            finishActivity(action)
        }
        return true
    }

    /**
     * Each flow is collected in its own coroutine, so a slow handler on one does not hold up the
     * others. With CREATED as the state, collection keeps going while the screen is stopped and is
     * cancelled only when the activity is destroyed.
     */
    fun observeState() {
        val state = Lifecycle.State.CREATED
        lifecycleScope.launch { observeScreenEvents(state, this@WebViewActivity) }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                viewModel.getUiEvent().collect { handleItemsChanged(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                // Each emission is a Pair of call data and a caller flag, unpacked into
                // openVideoCall.
                viewModel.getVideoCallEvent().collect { (data, isCaller) -> openVideoCall(data, isCaller) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                viewModel.getVideoCallEndEvent().collect { (title, endTime) -> openVideoCallEnd(title, endTime) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                // Error message text goes to a dialog, while a network error below shows a generic
                // message with no text from the flow.
                viewModel.getErrorMessage().collect { showMessageDialog(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                viewModel.getNetworkError().collect { showErrorMessage() }
            }
        }
    }

    /**
     * Called with a permission pair whose rationale should be shown.
     */
    override fun onEvent(permissions: Pair<*, *>) {
        showPermissionRationaleDialog(permissions)
    }

    /**
     * A true value exits the app; either way the loading overlay is hidden, so touches are
     * accepted again.
     */
    override fun onFinished(finish: Boolean) {
        if (finish) exitApp()
        setLoadingVisible(false)
    }

    /**
     * Only logs what was sent to the page; no reply is processed.
     */
    override fun sendToWeb(appToWebVo: AppToWebData) {
        AppLogger.debug(TAG, "onBridgeCallComplete() data: ${appToWebVo.data}")
    }

    /**
     * A full screen page gets a white status bar. A small page is resized from the "PAGE_WIDTH"
     * and "PAGE_HEIGHT" float extras through toPx, and only when both are above zero; for example
     * 0 and 400 leave the layout as the XML defines it.
     */
    private fun applyPageMode(mode: String) {
        pageMode = mode
        if (mode == "FULL_SCREEN_PAGE") {
            window.statusBarColor = Color.WHITE
        } else if (mode == "SMALL_SCREEN_PAGE") {
            val w = intent.getFloatExtra("PAGE_WIDTH", 0f)
            val h = intent.getFloatExtra("PAGE_HEIGHT", 0f)
            if (w > 0f && h > 0f) {
                val layoutParams = binding.bodyLayout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = w.toPx()
                layoutParams.height = h.toPx()
                binding.bodyLayout.layoutParams = layoutParams
                // Clips the web content to the body layout's outline so it follows the shape of
                // the smaller frame.
                binding.bodyLayout.clipToOutline = true
            }
        }
    }

    /**
     * Dispatches each bridge message by its "cmd" value. There is no else branch, so an unknown or
     * missing command is ignored. Payload fields are read with the safe opt helpers, and most
     * commands keep their parameters in a nested "data" object.
     */
    override fun handleWebRequest(webToAppVo: WebToAppData) {
        AppLogger.debug(TAG, "onBridgeData() data: ${webToAppVo.data}")
        when (webToAppVo.data.safeString("cmd")) {
            "eventTracking" -> {
                try {
                    // The "service" field is a JSON array in string form; parsing is wrapped in
                    // try/catch so a malformed payload is logged instead of crashing the screen.
                    forwardEventsToFirebase(JSONArray(webToAppVo.data.optString("service")))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "languageDetection" -> detectLanguage(webToAppVo.data)
            "socialLogin" -> handleSocialLogin(webToAppVo.data, SocialDataType.EMAIL)
            "getSocialUserData" -> handleSocialLogin(
                webToAppVo.data,
                SocialDataType.NAME
            )
            "setLinkAccount" -> {
                // Saves country and phone for the later login callback, and keeps the dialog so
                // the error path can dismiss it.
                val data = webToAppVo.data.safeJsonObject("data")
                linkCountry = data.safeString("country")
                linkPhone = data.safeString("phone")
                val dialog = SocialLinkFragment()
                linkAccountCallback = dialog
                startLinkAccount(dialog)
            }
            "buyProduct" -> {
                // Only the three codes are taken from the page; orderId is added later in
                // startBuyProduct from the server's pay try.
                val data = webToAppVo.data.safeJsonObject("data")
                startBuyProduct(
                    BillingItemData(
                        marketItemCode = data.safeString("marketItemCode"),
                        itemCode = data.safeString("itemCode"),
                        itemBuySlct = data.safeString("itemBuySlct")
                    )
                )
            }
            "getProductList" -> sendProductList()
            "getGpsData" -> {
                sendGpsData()
            }
            "finishWin" -> finishActivity()
            "useBoost" -> {
                AppConfig.boostUsed = true
            }
            "buyAutoBoost" -> handleBuyAutoBoost(webToAppVo.data.safeJsonObject("data"))
            "autoUpSettingToast" -> {
                // Reads "intervalTime" at the top level of the message, not under "data", and
                // showAutoBoostToast returns it to the caller and closes the screen.
                showAutoBoostToast(webToAppVo.data.safeInt("intervalTime"))
            }
            "inspectionRefresh" -> {
                handleInspectionRefresh(webToAppVo.data)
            }
            "updateLocationState" -> {
                // Turns on ad consent debugging, rechecks the ad status through the view model,
                // and enables chat.
                AdConsentManager.setDebugEnabled(true)
                viewModel.checkAdStatus {
                    AppLogger.info(TAG, "check ad update")
                }
                AppConfig.chatEnabled = true
            }
            "getGDPRPopupYn" -> sendGdprState()
            "openGDPRPopup" -> AdConsentManager.showPrivacyOptions(this)
            "stateLogin" -> {
                handleStateLogin(webToAppVo.data)
            }
            "openCameraForAuth" -> openCameraForAuth()
            "hasLocationPermission" -> {
                // Replies with "y" or "n" depending on whether the first element of the location
                // permission pair is granted.
                sendLocationPermission(PermissionRequester.hasPermissions(this, permissionConstants.locationPermissions.first))
            }
            "showLocationSettingPopup" -> handleLocationPopup(webToAppVo.data)
            "toggleVibrationEffect" -> toggleVibration()
            "startExternalBrowser" -> openBrowser(webToAppVo.data.safeString("url").urlDecode())
            "newMemberOpen" -> startActivityEvent(ActivityEvent.History("gotoNewMember"))

            "profileEditSuccess" -> handleProfileEdit()
            "successProfileRegist" -> {
                // Refreshes the app's checks and the user info, then enables chat; the empty
                // lambda ignores the fetched data.
                AppConfig.requestCheck()
                viewModel.fetchUserInfo { }
                AppConfig.chatEnabled = true
            }
            "videoChatOpen" -> startActivityEvent(ActivityEvent.History(
                "gotoHistoryVideo"
            ))
            "likeOpen" -> startActivityEvent(ActivityEvent.History(
                "gotoHistoryLike"
            ))
            "visitOpen" -> startActivityEvent(ActivityEvent.History(
                "gotoHistoryVisit"
            ))
            "mainListPass" -> {
                // Only sets the result, holding the reported member number; the screen stays open,
                // and the caller gets it whenever this activity later finishes.
                val memNo = webToAppVo.data.safeJsonObject("data").safeString("memNo")
                setResult(RESULT_OK, Intent().apply {
                    putExtra(
                        "RESULT",
                        bundleOf(
                            "RESULT_CMD" to "RESULT_USER_REPORT",
                            "RESULT_USER_MEMNO" to memNo
                        )
                    )
                })
            }
            "adminHideUser" -> {
                val memNo = webToAppVo.data.safeJsonObject("data").safeString("memNo")
                setResult(RESULT_OK, Intent().apply {
                    putExtra(
                        "RESULT",
                        bundleOf(
                            "RESULT_CMD" to "RESULT_ADMIN_HIDE_USER",
                            "RESULT_USER_MEMNO" to memNo
                        )
                    )
                })
            }
            "userStopPop" -> {
                // Marks the current user as stopped before posting the suspension event with the
                // block reason and end date; the final true goes into the event as given.
                AppConfig.getUserInfo().isUserStop = true
                val data = webToAppVo.data.safeJsonObject("data")
                val memNo = data.safeString("memNo")
                val blockReason = data.safeString("blockReason")
                val blockEndDate = data.safeString("blockEndDate")
                EventBus.post(
                    ScreenAction.MemberSuspension(
                        memNo,
                        blockReason,
                        blockEndDate,
                        true
                    )
                )
            }
            "myProfilePreOpen" -> startActivityEvent(ActivityEvent.Profile(AppConfig.getUserInfo().memNo.toString()))
            "photoAlbumOpen" -> {
                // A blank or missing "type" does nothing; otherwise the view model stores which
                // upload URL to use before the picker opens.
                val type = webToAppVo.data.safeJsonObject("data").safeString("type")
                if (type.isValidString()) {
                    viewModel.setPhotoUploadUrl(type)
                    openPhotoAlbum()
                }
            }
            "videoAlbumOpen" -> {
                val type = webToAppVo.data.safeJsonObject("data").safeString("type")
                if (type.isValidString()) {
                    viewModel.setVideoUploadUrl(type)
                    openVideoAlbum()
                }
            }
            "updateWishSex" -> {
                val wishSex = webToAppVo.data.safeJsonObject("data").safeString("wishSex")
                // Replaces the stored user info with a copy that differs only in wishSex.
                AppConfig.updateUserInfo(AppConfig.getUserInfo().copy(wishSex = wishSex))
            }
            "openIntroduce" -> {
                // Opens the profile screen for the given member number, passed as "ptrNo".
                val memNo = webToAppVo.data.safeJsonObject("data").safeString("memNo")
                val intent = Intent(this, AdminProfileActivity::class.java)
                intent.putExtra("ptrNo", memNo)
                startActivity(intent)
            }

            "appShare" -> shareApp()
            "messageListOpen" -> startActivityEvent(ActivityEvent.MessageList())
            "synCookie" -> {
                // Copies the WebView's current cookie into preferences so later native requests
                // can use it.
                val cookie = LogUtil.getCookie2()
                preferenceUtil.cookie = cookie
            }
            "successCertify" -> {
                // Collects the user's info flow while the lifecycle is at least STARTED and drops
                // each value; the fetch below triggers the refresh.
                lifecycleScope.launchAndHandle {
                    viewModel.observeMyInfo().flowWithLifecycle(lifecycle).collectLatest { }
                }
                viewModel.fetchUserInfo { }
                AppConfig.blocked = true
            }
            "verificationSuccess" -> {
                // With no stored info the safe calls make this a no-op; otherwise the auth flag is
                // set to "y".
                AppConfig.getMyInfo()?.access?.memAuth = "y"
            }
            "vibrationEffect" -> sendVibrationEffect()
        }
    }

    /**
     * Answers any earlier pending chooser with null so the WebView is released, stores the new
     * callback, and opens the system picker with multi-select. The result is built in three ways:
     * several picked items come from clipData, a single item from parseResult, and a cancel gives
     * null. For example, picking three images yields an array of three URIs.
     */
    override fun onShowFileChooser(params: WebChromeClient.FileChooserParams?, s: ValueCallback<*>?) {
        filePathCallback?.let {
            it.onReceiveValue(null)
            filePathCallback = null
        }
        // The listener type is generic, so the callback is cast to the array-of-Uri form the
        // WebView chooser uses.
        filePathCallback = s as ValueCallback<Array<Uri>>?
        val intent = params?.createIntent() ?: return

        // Asks for read access to the returned URIs and limits the picker to openable content.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        activityStartForResult(intent) {

            // Multi-select pickers put every item in clipData, even when only one is picked, so it
            // is checked before the single data URI.
            val results = if (it.data?.clipData != null) {
                val itemCount = it.data?.clipData?.itemCount ?: 0
                val uris = ArrayList<Uri>()
                for (idx in 0 until itemCount) {
                    it.data?.clipData?.getItemAt(idx)?.uri?.let { uri -> uris.add(uri) }
                }
                uris.toTypedArray()
            } else if (it.data?.data != null) {
                // parseResult uses the result code too, so a cancelled result with data still maps
                // to null.
                WebChromeClient.FileChooserParams.parseResult(it.resultCode, it.data)
            } else {
                null
            }

            //results 콜백 전달
            filePathCallback?.onReceiveValue(results)
            // Cleared after answering so the next chooser does not answer this request a second
            // time.
            filePathCallback = null
        }
    }

    /**
     * Full-screen custom views from the page are only logged; nothing is shown.
     */
    override fun onShowCustomView2(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        AppLogger.debug(TAG, "onShowCustomView()")
    }

    override fun onHideCustomView2() {
        AppLogger.debug(TAG, "onHideCustomView()")
    }

    /**
     * Runs only once media permission is granted. It opens a gallery of up to 30 photos in 3
     * columns, uploads the picked images, and sends each server response to the page.
     */
    private fun openPhotoAlbum() {
        checkPermission(permissionConstants.mediaPermissions) {
            MediaPicker.showGalleryWithUpload(
                supportFragmentManager,
                PictureData(
                    type = "gallery",
                    photoCount = 30,
                    columnCount = 3
                ),
                getString(R.string.common_send),
                AppConfig.isLoggedIn,
                AppConfig.getMyInfo()?.member?.memNo.toString(),
                AppConfig.getServerInfo().photoUploadUrl
            ) { uris, uploadTogether ->
                uploadPhotos(uris.map { it.mediaUri }, uploadTogether) { _, response ->
                    runOnUiThread {
                        // The upload callback can come from another thread, and WebView calls must
                        // run on the main thread.
                        binding.webView.sendData(AppToWebData(response.toString()))
                    }
                }
            }
        }
    }

    /** 비디오 첨부 */
    private fun openVideoAlbum() {
        // After media permission is granted, a picked video path is uploaded with its byte length,
        // no thumbnail and a zero duration, and each server response is sent to the page.
        checkPermission(permissionConstants.mediaPermissions) {
            MediaPicker.showVideoGallery(
                this,
                PictureData(
                    type = "gallery",
                    columnCount = 3
                ),
                AppConfig.getMyInfo()?.member?.memNo.toString(),
                AppConfig.getServerInfo().videoUploadUrl
            ) { path ->
                uploadVideo(java.io.File(path).length().toInt(), path, "", 0L) { _, response, _ ->
                    runOnUiThread {
                        binding.webView.sendData(AppToWebData(response.toString()))
                    }
                }
            }
        }
    }

    /**
     * Two modes: several photos uploaded separately, or all photos in one request. For example, 3
     * URIs with uploadTogether false start 3 compress flows, each uploading one file under its own
     * millisecond key. A single URI, or uploadTogether true, compresses all of them, waits for the
     * flow to end and sends one request where every file shares one key.
     */
    private fun uploadPhotos(uris: List<Uri>, uploadTogether: Boolean, onResult: (Boolean, Pair<String, String>) -> Unit) {
        if (uris.size != 1 && !uploadTogether) {
            // Each file is read and uploaded on its own
            for (uri in uris) {
                // Each file gets its own flow, launched on the lifecycle owner's scope, so uploads
                // run in parallel and stop if that scope is cancelled.
                MediaPicker.compressImages(this, listOf(uri))
                    .onEach { file ->
                        viewModel.uploadPhotos(
                            listOf(UploadFileData(System.currentTimeMillis().toString(), file.first, file.second)),
                            onResult
                        )
                    }
                    .launchIn(getLifecycleOwner().lifecycleScope)
            }
        } else {
            // Filled as compressed files arrive; onCompletion runs after the last one, and also
            // when the flow ends by error or cancellation, sending whatever has been collected by
            // then.
            val files = ArrayList<Pair<String, String>>()
            MediaPicker.compressImages(this, uris)
                .onEach { files.add(it) }
                .onCompletion {
                    // One key taken for the whole batch, so the server can group these files as a
                    // single upload.
                    val fileKey = System.currentTimeMillis().toString()
                    viewModel.uploadPhotos(files.map { UploadFileData(fileKey, it.first, it.second) }, onResult)
                }
                .launchIn(getLifecycleOwner().lifecycleScope)
        }
    }

    /**
     * Uploads a picked video once it passes the size check, with its duration formatted for
     * display and a timestamp key. When the size check fails, nothing is uploaded and onResult is
     * never called.
     */
    private fun uploadVideo(
        fileSize: Int,
        path: String,
        thumbPath: String,
        duration: Long,
        onResult: (Boolean, String, Pair<String, String>) -> Unit
    ) {
        // Files larger than 1024^3 are skipped
        if (fileSize <= 1024.0.pow(3)) {
            // The result is duration / 1000, truncated to whole seconds: 2500 ms gives 2, and the
            // 0 passed from openVideoAlbum gives 0.
            val seconds = if (0L < duration % 1000) duration / 1000 else duration / 1000
            val fileKey = System.currentTimeMillis().toString()
            viewModel.uploadVideoFile(VideoFileReturnData(path, thumbPath, formatDuration(seconds), fileKey), onResult)
        }
    }

    /**
     * Starts the store purchase flow on the lifecycle scope, passing this activity for both the
     * activity and listener arguments.
     */
    private fun handleBilling(data: BillingItemData) {
        lifecycleScope.launch {
            viewModel.billingManager.launchPurchaseFlow(
                data,
                this@WebViewActivity,
                this@WebViewActivity
            )
        }
    }

    /**
     * Shows the blocking loader, looks up the store price for the item, registers a pay try on the
     * server with item code, currency and amount, and then starts the purchase with the returned
     * orderId. A missing pay try gives an empty orderId. The loader is hidden in onPurchaseSent.
     */
    private fun startBuyProduct(model: BillingItemData) {
        setLoadingVisible(true)
        lifecycleScope.launch {
            val result = viewModel.billingManager.getProductDetails(model)
            val itemCode = result.safeString("itemCode")
            val currencyCode = result.safeString("currencyCode")
            val amount = result.safeString("price")
            viewModel.requestPayTry(itemCode, currencyCode, amount) { payTry ->
                handleBilling(model.copy(orderId = payTry?.orderId.orEmpty()))
            }
        }
    }

    /**
     * Fetches store details for the recent items that are BillingItemData, sends them to the page
     * with the JSON array Base64-encoded under "list", and then queries all purchases.
     */
    private fun sendProductList() {
        lifecycleScope.launch {
            val productArray = viewModel.billingManager
                .getProductDetailsArray(AppConfig.recentItems.filterIsInstance<BillingItemData>())

            val responseJson = JSONObject().apply {
                put("cmd", "getProductList")
                put("list", productArray.toString().base64Encode())
            }

            binding.webView.sendData(AppToWebData(responseJson.toString()))

            viewModel.billingManager.queryAllPurchases(this@WebViewActivity)
        }
    }

    /**
     * Reports a finished purchase to the server. When the server answers with rtnCode 1, billing
     * is closed out and the user sees either a toast, when billStat is true, or the boost popup
     * for the product. Any other answer, or no answer, disconnects the billing client. The loader
     * is hidden in both cases.
     */
    override fun onPurchaseSent(
        data: JSONObject,
        billStat: Boolean,
        productData: BillingItemData?,
        payEndCallback: () -> Unit
    ) {
        viewModel.requestPayEnd(
            data,
            payEndCallback
        ) {
            // Chained with ?: so that the disconnect runs for a null response and for any rtnCode
            // other than 1.
            it?.takeIf { it.rtnCode == 1 }?.let {
                viewModel.billingManager.onPayEnd()
                when (billStat){
                    true -> showToast(R.string.billing_complete)
                    else -> {
                        productData?.let { data ->
                            showBoostPopup(data.marketItemCode) {
                                // Runs only when the product's code does not match a known boost
                                // amount; see showBoostPopup.
                                openSubscribe()
                            }
                        }
                    }
                }
            } ?: viewModel.billingManager.disconnectClient()
            setLoadingVisible(false)
        }
    }

    private fun openSubscribe() {
        // Opens the subscription screen with accentType "c".
        startActivity(Intent(this, SubscribeActivity::class.java).putExtra("accentType", "c"))
    }

    /**
     * A "finishYn" that counts as yes returns RESULT_CMD_BILLING_AUTO_BOOST and closes. Otherwise
     * the in-app purchase dialog opens, and a true result from it leads to the "TYPE_BOOST"
     * confirm dialog.
     */
    private fun handleBuyAutoBoost(data: JSONObject) {
        val finishYn = data.safeString("finishYn").isYes()
        if (finishYn) {
            setResult(RESULT_OK, Intent().apply {
                putExtra(
                    "RESULT",
                    bundleOf(
                        "RESULT_CMD" to "RESULT_CMD_BILLING_AUTO_BOOST"
                    )
                )
            })
            finishActivity()
        } else {
            showDialogInActivity(dialogFragment = InappPurchaseDialog(), result = { show ->
                if (show == true) {
                    showTypeDialog("TYPE_BOOST")
                }
            })
        }
    }

    /**
     * After camera and media permissions are granted, the camera auth screen opens. Its result
     * sets isFaceAuthPending, true only for RESULT_OK, before FaceAuthResultCallback handles it,
     * so onResume can tell the page.
     */
    private fun openCameraForAuth() {
        checkPermission(permissionConstants.cameraMediaPermissions) {
            startActivityEventForResult(ActivityEvent.CameraAuth()) { isFaceAuthPending = it.resultCode == RESULT_OK; FaceAuthResultCallback(this)(it) }
        }
    }

    /** Set once the page failed to load: a reload or state change then leaves the page as it is (ScreenEventsObserver). */
    internal var isServerError = false

    /**
     * Marks the screen as having a load error, which the screen event handling reads; nothing in
     * this class clears it.
     */
    override fun onReceivedError(request: WebResourceRequest?, otherError: WebResourceError?) {
        isServerError = true
        AppLogger.debug(TAG, "onPageError() error: ${otherError?.description}")
    }

    override fun onUrlLoad(url: String?) {
        AppLogger.debug(TAG, "onPageStarted() url: $url")
    }

    /**
     * Lets onBackPressed forward back presses to the page once content has loaded.
     */
    override fun onPageFinished2(url: String?) {
        isPageFinished = true
        AppLogger.debug(TAG, "onPageFinished() url: $url")
    }

    /**
     * Returning false lets the WebView load every URL itself; this listener only logs.
     */
    override fun shouldOverrideUrl(url: String?): Boolean {
        AppLogger.debug(TAG, "onOverrideUrlLoading() url: $url")
        return false
    }

    override fun onLog(logData: String) {
    }

    /**
     * Page permission requests are passed on with the caller's own listener, so the web view side
     * gets the grant or denial.
     */
    override fun onPageResource(permissions: Pair<*, *>, permissionListener: PermissionListener) {
        AppLogger.debug(TAG, "requestPermission()")
        requestPermissions(permissions, permissionListener)
    }

    /**
     * When no listener is given, a default one shows the rationale dialog and runs denyFunc on
     * denial; denyFunc may be null, in which case denial does nothing.
     */
    private fun requestPermissions(
        p: Pair<*, *>,
        permissionListener: PermissionListener? = null,
        denyFunc: (() -> Unit)? = null
    ) {
        val listener = permissionListener ?: object : PermissionListener {
            override fun showRationale(permissions: Pair<*, *>) {
                showPermissionRationaleDialog(permissions)
            }
            override fun onDenied() {
                denyFunc?.invoke()
            }
        }
        PermissionRequester.requestPermissions(this, p, listener)
    }

    /**
     * Runs action only from onGranted; a denial or a rationale dialog never runs it.
     */
    private fun checkPermission(permissions: Pair<*, *>, action: () -> Unit) {
        val listener = object : PermissionListener {
            override fun showRationale(permissions: Pair<*, *>) {
                showPermissionRationaleDialog(permissions)
            }
            override fun onGranted() {
                action()
            }
        }
        PermissionRequester.requestPermissions(this, permissions, listener)
    }

    private fun enableClickable() {
        if(AppConfig.isLoggedIn) binding.headerLayout.isClickable = true
    }

    override fun onBackPressed() {
        // True when the current URL holds "bbt=back" or "instagram"; a null URL gives false.
        val goBack = binding.webView.url?.let { it.contains("bbt=back") || it.contains("instagram") } == true

        val isClose = binding.webView.url?.let {
            it.contains("bbt=close")
        } ?: false

        //결제 중이면 처리 X
        if (viewModel.billingManager.state.value is BillingManager.BillingState.Billing) {
            return
        }

        // A back URL only steps back in history when possible; at the first page the press does
        // nothing.
        if(goBack){
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
        } else if(isClose) {

            finish()
        } else if(AppConfig.isLoggedIn){

            // The remaining cases run only for a page with neither marker: a logged-in user goes
            // through the dispatcher, a loaded page receives a "backbutton" command to handle
            // itself, and otherwise the screen finishes.
            handleBackPress()
        } else if(isPageFinished){
            val responseJson = JSONObject().apply {
                put("cmd", "backbutton")
            }
            binding.webView.sendData(AppToWebData(responseJson.toString()))
        }else{
            finish()
        }
    }

    /**
     * Passes the press to other enabled back callbacks when there are any; with none, the app
     * restarts.
     */
    private fun handleBackPress() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            restartApp()
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so that no socket message reaches a destroyed activity.
        mainSocket.removeListener(messageListener)
        super.onDestroy()
        // Writes the WebView cookies to storage so the session survives the screen closing.
        LogUtil.flushCookies()
        AppConfig.notificationOn = false
    }

    override fun onPause() {
        isResumed=false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true

        // Reads the extra directly rather than pageMode; every page except a small one turns
        // secure-screen mode off.
        if(intent.getStringExtra("PAGE_MODE") != "SMALL_SCREEN_PAGE") setSecureScreen(false)

        // Both run after every resume, and each only acts when its flag was set before the screen
        // was left.
        sendFaceAuthApproved()
        resumePermissionCheck()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to whichever social login client is active, as some login
        // SDKs report through onActivityResult.
        SocialLoginManager.getCurrentClient()?.onActivityResult(requestCode, resultCode, data)
    }

    //<editor-fold desc="replace extension">
    private fun setupCloseButton() {
        // Only when the "IS_OUT_TOUCH_FINISHED" extra was true does a tap on the root layout close
        // the screen with "HOLD".
        if (isOutTouchFinished) {
            binding.rootLayout.setOnClickListener {
                finishActivity("HOLD")
            }
        }
    }

    /**
     * For a billing purpose this returns RESULT_CMD_BILLING and closes; otherwise the page goes to
     * the user's page URL with the app's language header.
     */
    private fun handleBillingClose() {
        if (purpose == "PURPOSE_BILLING") {
            setResult(RESULT_OK, Intent().apply {
                putExtra(
                    "RESULT",
                    bundleOf(
                        "RESULT_CMD" to "RESULT_CMD_BILLING"
                    )
                )
            })
            finishActivity()
        } else {
            binding.webView.loadUrl(
                AppConfig.myPageUrl,
                hashMapOf("Accept-Language" to InitialConstants.mySubStringLanguage)
            )
        }
    }

    /**
     * With flag true the body is hidden for 200 ms on a white background and then shown again, so
     * the page refreshes in place. With flag false the caller gets RESULT_CMD_INSPECTION_REFRESH
     * and the screen closes.
     */
    private fun handleInspectionRefresh(data: JSONObject) {
        if (data.safeJsonObject("data").safeBoolean("flag")) {
            binding.rootLayout.setBackgroundColor(Color.WHITE)
            binding.bodyLayout.setVisible(false)
            launchAfterDelay(200L) {
                binding.bodyLayout.setVisible(true)
            }
        } else {
            setResult(RESULT_OK, Intent().apply {
                putExtra(
                    "RESULT",
                    bundleOf(
                        "RESULT_CMD" to "RESULT_CMD_INSPECTION_REFRESH"
                    )
                )
            })
            finishActivity()
        }
    }

    /**
     * Chat and mute are set at once, before the user fetch returns. The result is set only inside
     * the fetch callback, and the stored photo URL changes only when the fetched one is a valid
     * string.
     */
    private fun handleProfileEdit() {
        viewModel.fetchUserInfo { data ->
            data?.photoUrl.takeIf { it.isValidString() }?.let {
                AppConfig.updateUserInfo(AppConfig.getUserInfo().copy(photoUrl = it))
            }
            AppConfig.requestCheck()
            setResult(RESULT_OK, Intent().apply {
                putExtra(
                    "RESULT",
                    bundleOf(
                        "RESULT_CMD" to "RESULT_CMD_PROFILE_EDIT"
                    )
                )
            })
        }
        AppConfig.chatEnabled = true
        AppConfig.muted = true
    }

    /**
     * Runs the login for the service named in "service" and answers the page. An error shows a
     * toast, a cancel is logged, and anything else counts as success. On success the token and
     * email are sent with "socialToken" for EMAIL or "snsUserDataResult" for NAME. Other data
     * types send the object without a cmd.
     */
    private fun handleSocialLogin(data: JSONObject, type: SocialDataType) {
        val loginType = data.safeString("service")
        SocialLoginRouter.login(this, loginType) { loginData ->
            when (loginData.getInt("typeLoginResult")){
                CommonResultType.ERROR.type -> {
                    showToast(R.string.social_login_error)
                }
                CommonResultType.CANCEL.type ->
                    AppLogger.debug(
                        TAG,
                        "$loginType login : " + loginData.getString("errorReason")
                    )
                else -> {
                    (if (Build.VERSION.SDK_INT >= 33) loginData.getParcelable(
                        "dataLoginResult",
                        SocialLoginData::class.java
                    ) else {
                        loginData.getParcelable<SocialLoginData>("dataLoginResult")
                    })?.let {
                        val socialData = JSONObject().apply {
                            put("service", loginType)
                            put("token", it.token)
                            put("email", it.email)
                            when(type){
                                SocialDataType.EMAIL -> put("cmd", "socialToken")
                                SocialDataType.NAME -> put("cmd", "snsUserDataResult")
                                else -> {}
                            }
                        }
                        binding.webView.sendData(AppToWebData(socialData.toString()))
                    }
                }
            }
        }
    }

    /**
     * "n" sets pendingPermissionRequest and requests the location settings permissions, so
     * onResume reports the outcome to the page. "y" reports the current state at once. Any other
     * value is ignored.
     */
    private fun handleLocationPopup(data: JSONObject) {
        when (data.safeString("permission")) {
            "n" -> {
                pendingPermissionRequest = true
                val listener = object : PermissionListener {
                    override fun showRationale(permissions: Pair<*, *>) {
                        /**diff from [requestPermissions]*/
                        showPermissionRationaleDialog(permissionConstants.locationSettingsPermissions)
                    }
                }
                PermissionRequester.requestPermissions(this, permissionConstants.locationSettingsPermissions, listener)
            }
            "y" -> {
                sendLocationPermission(PermissionRequester.hasPermissions(this, permissionConstants.locationPermissions.first))
            }
        }
    }

    /**
     * Detects the language of the page's "data.text". An "auto" result or an error both send the
     * default language, so the page always gets a code back.
     */
    private fun detectLanguage(data: JSONObject) {
        val text = data.safeJsonObject("data").safeString("text")
        LanguageDetector.detectLanguageState(text)
            .handleStatesWithDefaults(
                onSuccess = { lang ->
                    if (lang == "auto") sendLanguageCode(InitialConstants.defaultLanguage)
                    else sendLanguageCode(lang)
                },
                onError = {
                    AppLogger.debug(TAG, "detectLanguage error")
                    sendLanguageCode(InitialConstants.defaultLanguage)
                }
            )
            .launchIn(lifecycleScope)
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the whole window from taking touches while the progress layer
     * shows, so the user cannot tap the page during billing; clearing it restores input.
     */
    private fun setLoadingVisible(isLoading: Boolean) {
        if (isLoading) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        binding.progressLayout.setVisible(isLoading)
    }

    /**
     * Used only by the link account dialog; the result arrives in socialLoginListener.
     */
    private fun startSocialLogin(type: LoginClientFactory.Type) {
        loginClientFactory.create(type, socialLoginListener).login()
    }

    /**
     * The listener, focus and auth cookie are set before loadUrl so that the first request already
     * carries the session cookie and the page's bridge calls reach this activity.
     */
    private fun loadWebView(url: String) = binding.webView.run{

        AppLogger.debug(TAG, "loadWebView() url: $url")
        setListener(this@WebViewActivity)
        requestFocus(View.FOCUS_DOWN)
        // The cookie value is built from the stored auth token.
        LogUtil.setCookie2(
            "HONEY_ENC_DATA=${this.preferenceUtil.authToken}",
            true
        )
        loadUrl(
            url,
            hashMapOf("Accept-Language" to InitialConstants.mySubStringLanguage)
        )
    }

    /**
     * Sent for every language detection, whether it succeeded or fell back to the default.
     */
    private fun sendLanguageCode(code: String) {
        val languageCodeJson = JSONObject().apply {
            put("cmd", "languageCode")
            put("code", code)
        }

        binding.webView.sendData(AppToWebData(languageCodeJson.toString()))
    }

    /**
     * Reports the current vibration setting with "setVibrationEffect"; the toggle below uses a
     * separate command, so the page can tell a query from a change.
     */
    private fun sendVibrationEffect() {
        val isOn = if (preferenceUtil.isVibrationEffect) "y" else "n"
        val jsonObject = JSONObject().apply {
            put("cmd", "setVibrationEffect")
            put("isOn", isOn)
        }
        binding.webView.sendData(AppToWebData(jsonObject.toString()))
    }

    /**
     * Flips the stored setting first, so the reply carries the new value; for example, on becomes
     * off and "n" is sent.
     */
    private fun toggleVibration() {
        preferenceUtil.isVibrationEffect = !preferenceUtil.isVibrationEffect
        sendToggleVibration()
    }

    private fun sendToggleVibration() {
        val isOn = if (preferenceUtil.isVibrationEffect) "y" else "n"
        val jsonObject = JSONObject().apply {
            put("cmd", "setToggleVibrationEffect")
            put("isOn", isOn)
        }
        binding.webView.sendData(AppToWebData(jsonObject.toString()))
    }

    /**
     * toYn turns the Boolean into the "y"/"n" form that the page's other flags use.
     */
    private fun sendLocationPermission(hasPermission: Boolean) {
        val locationPermissionJson = JSONObject().apply {
            put("cmd", "hasLocationPermission")
            put("permission", hasPermission.toYn())
        }
        binding.webView.sendData(AppToWebData(locationPermissionJson.toString()))
    }

    private fun sendGpsData() {
        // The address callback may come from another thread, so the JSON is built there and only
        // the send is moved onto the main thread.
        requestAddress(this, 1) { location ->
            val gpsDataJson = JSONObject().apply {
                put("cmd", "gpsData")
                put("gpsLCode", location.gpsLCode)
                put("gpsLName", location.gpsLName)
                put("gpsMName", location.gpsMName)
                put("gpsDetail1", location.gpsDetail1)
                put("gpsDetail2", location.gpsDetail2)
                put("gpsLatitude", location.latitude)
                put("gpsLongitude", location.longitude)
            }
            val data = AppToWebData(gpsDataJson.toString())
            runOnUiThread {
                binding.webView.sendData(data)
            }
        }
    }

    private fun sendGdprState() {
        // "y" when the consent manager says a privacy options entry must be offered.
        val isOn = if (AdConsentManager.isPrivacyOptionsRequired()) "y" else "n"
        val jsonObject = JSONObject().apply {
            put("cmd", "GDPR")
            put("openPopupYn", isOn)
        }
        binding.webView.sendData(AppToWebData(jsonObject.toString()))
    }

    /**
     * Sends at most once per approval, since the flag is cleared right after the send.
     */
    private fun sendFaceAuthApproved() {
        if (isFaceAuthPending) {
            val faceAuthApprovedJson = JSONObject().apply {
                put("cmd", "faceAuthApproved")
            }
            binding.webView.sendData(AppToWebData(faceAuthApprovedJson.toString()))
            isFaceAuthPending = false
        }
    }

    private fun showRegisterSocialError() {
        val title = plainText(getString(R.string.register_social_error_title))
        val subTitle = bodyText(getString(R.string.register_social_error_sub_title))
        val dialog = ConfirmDialogRequest()
        dialog.setHeader(title)
        dialog.setBody(subTitle)
        dialog.setOptions(DialogButton(false, R.string.common_confirm))
        // cancellableFlag false keeps the dialog open until the confirm button is pressed.
        showDialogInActivity(dialogFragment = dialog, cancellableFlag = false)
    }

    /**
     * Runs on each resume but acts only after handleLocationPopup set the flag. It clears the
     * flag, stores the permission state in AppConfig and tells the page.
     */
    private fun resumePermissionCheck() {
        if (!pendingPermissionRequest) return
        pendingPermissionRequest = false
        val hasPermission = PermissionRequester.hasPermissions(this, permissionConstants.locationPermissions.first)
        AppConfig.setLocationPermissionGranted(hasPermission)

        sendLocationPermission(hasPermission)
    }

    /**
     * Returns RESULT_CMD_SET_AUTO_BOOST with the interval to the caller and closes this screen.
     */
    private fun showAutoBoostToast(time: Int) {
        setResult(RESULT_OK, Intent().apply {
            putExtra(
                "RESULT",
                bundleOf(
                    "RESULT_CMD" to "RESULT_CMD_SET_AUTO_BOOST",
                    "RESULT_AUTO_BOOST_TIME" to time
                )
            )
        })
        finishActivity()
    }

    /**
     * On confirm, the dialog type string itself becomes RESULT_CMD; for example "TYPE_BOOST" is
     * returned to the caller, and the screen closes.
     */
    private fun showTypeDialog(type: String) {
        val arguments: Bundle = bundleOf(
            "KEY_TYPE" to type
        )

        val dialog = ContinueDialogFragment()
        dialog.arguments = arguments
        showDialogInActivity(dialogFragment =  dialog,
            result = { isConfirmed ->
                if (isConfirmed == true) {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra("RESULT", bundleOf("RESULT_CMD" to type))
                    })
                    finishActivity()
                }
            })
    }

    /**
     * Shows the boost image and count, with the description turned on.
     */
    private fun showBoostResultPopup(res: Int, cnt: Int) {
        val dialog = ContinueDialogFragment()
        dialog.arguments = bundleOf("imgRes" to res, "cnt" to cnt)
        dialog.setShowDescription(true)
        showDialogInActivity(dialogFragment =  dialog)
    }

    /**
     * The amount is the part of marketItemCode before the first "_". For example "500_x" gives
     * "500", the img_boost_500 image and a count of 500. A code with no "_" is used whole. An
     * amount outside the six listed runs action instead of showing the popup.
     */
    private fun showBoostPopup(marketItemCode: String, action: (() -> Unit)) {
        val amount = marketItemCode.split("_").firstOrNull() ?: return
        val imgRes: Int
        val cnt: Int
        when (amount) {
            "100" -> {
                imgRes = R.drawable.img_boost_100
                cnt = 100
            }

            "500" -> {
                imgRes = R.drawable.img_boost_500
                cnt = 500
            }

            "1000" -> {
                imgRes = R.drawable.img_boost_1000
                cnt = 1000
            }

            "2500" -> {
                imgRes = R.drawable.img_boost_2500
                cnt = 2500
            }

            "5000" -> {
                imgRes = R.drawable.img_boost_5000
                cnt = 5000
            }

            "10000" -> {
                imgRes = R.drawable.img_boost_10000
                cnt = 10000
            }

            else -> {
                action.invoke()
                return
            }
        }
        showBoostResultPopup(imgRes, cnt)
    }

    /**
     * The dialog result Bundle's "socialType" picks the provider: "g", "f" or "a". Any other
     * value, or a non-Bundle result, starts nothing.
     */
    private fun startLinkAccount(fragment: SocialLinkFragment) {
        showDialogInActivity(dialogFragment = fragment, result = { data ->
            when ((data as? Bundle)?.getString("socialType", "")){
                "g" -> startSocialLogin(LoginClientFactory.Type.Google)
                "f" -> startSocialLogin(LoginClientFactory.Type.Facebook)
                "a" -> startSocialLogin(LoginClientFactory.Type.Apple)
            }
        })
    }

    /**
     * Tells the page which social type was linked after a successful link login.
     */
    private fun sendCompleteLinkAccount(srcType: String) {
        val completeLinkAccountJson = JSONObject().apply {
            put("cmd", "completeLinkAccount")
            put("socialType", srcType)
        }
        binding.webView.sendData(AppToWebData(completeLinkAccountJson.toString()))
    }

    private fun openVideoCallEnd(title: String, endTime: String) {
        val intent = Intent(this, VideoCallEndActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("endTime", endTime)
        // Uses videoCallLauncher, so returning reloads the page like the call screen does.
        videoCallLauncher.launch(intent)
    }

    private fun openVideoCall(data: VideoCallData, isCaller: Boolean) {
        val intent = Intent(this, VideoCallActivity::class.java).apply {
            // The caller flag tells the call screen whether this user started the call.
            putExtra("KEY_MEM_NO", AppConfig.getMyInfo()?.member?.memNo)
            putExtra("KEY_PTR_MEM_NO", data.ptrMemNo)
            putExtra("KEY_IS_CALLER", isCaller)
            putExtra("KEY_DATA", data)
        }
        videoCallLauncher.launch(intent)
    }

    /**
     * Builds a share link, then opens a text share chooser with the title and link. This happens
     * only while the screen is resumed, because the link arrives asynchronously. After the chooser
     * opens, a SearchFilter event filled from the user's member info and fixed values is posted.
     */
    private fun shareApp() {
        val description = getString(R.string.app_share_link_description)
        ShareLinkHelper.shareAppLink(description) { shortLink ->
            val title = getString(R.string.app_share_title) + " "
            val bodyText = title + " " + shortLink.shortLink
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, bodyText)
            sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val shareIntent = Intent.createChooser(sharingIntent, "App Share")
            // A link that arrives after onPause is dropped, with no chooser and no event.
            if(isResumed){
                startActivity(shareIntent)
                val event = CommonEvent.SearchFilter()
                event.minAge = AppConfig.getMyInfo()?.member?.memNo ?: 0
                event.memSex = AppConfig.getMyInfo()?.member?.gender ?: ""
                event.selectType = "a"
                event.maxAge = 1
                EventBus.post(event)
            }
        }
    }
    //</editor-fold>

}
