/*
 * Base activity for the app's screens. It sets the subclass binding as content, registers
 * resultObserver with the lifecycle, and starts collectors on socket message and event flows, the
 * video-call flow and the event bus. Navigation is never started directly: a ScreenAction is
 * posted on EventBus with an onResult callback, and whoever handles the event calls it back with
 * the built Intent, which is then started plainly or for a result with a transition. Results
 * return through handleActivityResult, which branches on a RESULT_CMD string. resultObserver,
 * mainSocket and firebaseManager must be assigned before onCreate runs, because onCreate adds
 * resultObserver as an observer and starts collecting the socket flows.
 */
package app.base2

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.zaldebex.global.common_model.home.WarnData
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.common_util.extension.LifecycleUiHelper
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.finishWithTransition
import com.zaldebex.global.common_util.extension.getBooleanOrDefault
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.goToLoginScreen
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.common_util.extension.optJsonObject
import com.zaldebex.global.common_util.extension.setActivityTransition
import com.zaldebex.global.common_util.util.ResultObserver
import permission.PermissionRequester
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.BadgeManager
import app.core.context.FirebaseManager
import app.core.events.DialogEvent
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.core.events.ScreenState
import app.core.events.UiEvent
import app.banner.PopupView
import app.banner.showDialogInActivity
import app.res.ColorIds
import app.res.StringIds
import app.socket.MainSocketSession
import app.ui3.showSnackbarRes
import app.ui3.showSnackbarText
import kotlinx.coroutines.launch
import kotlin.system.exitProcess
import org.json.JSONArray
import org.json.JSONObject
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class ComponentActivityBase : AppCompatActivity(), LifecycleUiHelper {

    /**
     * Each lateinit field throws UninitializedPropertyAccessException if it is read before it is
     * assigned, and onCreate reads all three, directly or through the jobs it starts.
     */
    lateinit var resultObserver: ResultObserver
    lateinit var mainSocket: MainSocketSession
    lateinit var firebaseManager: FirebaseManager

    /**
     * Set to true by the first finishAppTwoCall and cleared 2 seconds later, so only a second call
     * within that window reaches exitApp.
     */
    private var exitArmed = false

    private val glideManager: RequestManager by lazy { Glide.with(this) }

    /**
     * createBinding runs once, on the first read of binding, which onCreate makes through
     * setContentView; every later read returns the same instance.
     */
    private val bindingLazy = lazy { createBinding() }
    protected open val binding: ViewDataBinding get() = bindingLazy.value

    /**
     * Both ids are generated per activity instance; popupViewId is how showTopPopup finds and
     * replaces the popup it added earlier.
     */
    val containerViewId = View.generateViewId()
    private val popupViewId = View.generateViewId()

    override fun getLifecycleOwner(): LifecycleOwner =
        this

    protected abstract fun createBinding(): ViewDataBinding
    protected abstract fun initViews(savedInstanceState: Bundle?)
    /**
     * Any IllegalStateException thrown while reading the lifecycle state is treated as not
     * resumed.
     */
    open fun isResumedState(): Boolean {
        return try {
            lifecycle.currentState == Lifecycle.State.RESUMED
        } catch (_: IllegalStateException) {
            false
        }
    }
    /**
     * Result variant: onResult is set before posting, so the handler's Intent is launched through
     * activityStartForResult, and the cast fails if anything other than an Intent is passed.
     * preserveCurrentActivity only selects the transition (true gives RIGHT_IN, false gives HOLD);
     * this activity is not finished here.
     */
    fun startActivityEvent(
        event: ScreenAction,
        preserveCurrentActivity: Boolean = true,
        onResult: (ActivityResult) -> Unit
    ) {
        event.onResult = { intent ->
            activityStartForResult(
                intent = intent as Intent,
                fromRight = preserveCurrentActivity,
                onActivityResult = { result ->
                    onResult(result)
                }
            )
        }
        EventBus.post(event)
    }
    /**
     * Plain variant: with preserveCurrentActivity false the current activity is finished with
     * RIGHT_OUT after the new one starts. Otherwise it stays, with a RIGHT_IN transition if
     * withAnimation is set and HOLD if not.
     */
    fun startActivityEvent(event: ScreenAction, preserveCurrentActivity: Boolean = true, withAnimation: Boolean = false) {
        event.onResult = { intent ->
            startActivity(intent as Intent)
            if (!preserveCurrentActivity) {
                finishActivity()
            } else if (withAnimation) {
                setActivityTransition(this, "RIGHT_IN")
            } else setActivityTransition(this, "HOLD")
        }
        EventBus.post(event)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here is what triggers createBinding, so subclasses must be able to build
        // their binding by this point.
        setContentView(binding.root)
        lifecycle.addObserver(resultObserver)
        // Lets data-binding expressions observe LiveData with this activity's lifecycle.
        binding.lifecycleOwner = this

        // Runs after the content view and the result observer are in place, so subclasses can use
        // both in initViews.
        initViews(savedInstanceState)

        startLifecycleJobs()
        // Calls the LifecycleOwner overload declared below, not the framework onCreate; that
        // overload starts the event-bus collectors.
        onCreate(owner = this)
    }

    /**
     * Each job collects while the activity is at least CREATED and is cancelled on destroy.
     * messageFlow is collected three separate times, once per handler. The handlers decide on
     * their own whether to act: most drop messages unless RESUMED, and handleBadgeCount acts only
     * when not resumed.
     */
    open fun startLifecycleJobs() {
        val state = Lifecycle.State.CREATED
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                mainSocket.messageFlow.collect { handleBadgeCount(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                mainSocket.eventFlow.collect { forwardEventsToFirebase(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                mainSocket.messageFlow.collect { handleUserWarnMessage(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                mainSocket.messageFlow.collect { handleVideoChatResponse(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                AppConfig.videoCallFlow.collect { startVideoCall(it) }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results that arrive while the activity is finishing or destroyed are not passed on to
        // PermissionRequester.
        if(!isFinishing && !isDestroyed){
            PermissionRequester.onRequestPermissionsResult(requestCode, permissions as Array<String>, grantResults)
        }
    }
    override fun onResume() {
        // All three checks run before super.onResume. A user who is not logged in is sent to login
        // unless AppConfig.isBlocked is set.
        if(!isLoggedIn() && !AppConfig.isBlocked){
            goToLoginScreen(this)
        }
        if (AppConfig.userInfo.isInit) {
            setSecureScreen(true)
        }
        // Finishes any screen whose class name is missing from a non-empty recentItems while
        // privacyText is set. For example, with recentItems = [a.MainActivity], a.DetailActivity
        // finishes itself.
        if (AppConfig.privacyText != "" && AppConfig.recentItems.isNotEmpty() && !AppConfig.recentItems.contains(javaClass.name)) {
            finish()
        }
        super.onResume()
    }
    open fun isLoggedIn(): Boolean {
        // Logged in means AppConfig.serviceName is non-empty; subclasses may override this.
        return AppConfig.serviceName.isNotEmpty()
    }

    fun restartApp() {
        // The flag is set before the StateChange event is posted, so whatever handles the event
        // already sees loadingDone = true.
        AppConfig.loadingDone = true
        EventBus.post(ScreenAction.StateChange())
    }
    open fun finishActivity(nextMotionName: String = "RIGHT_OUT", isFinish: Boolean = false): Boolean {
        // Returns true only when this call starts the finish; if the activity is already
        // finishing, nothing is done and false is returned.
        if (!isFinishing) {
            finishWithTransition(nextMotionName)
            return true
        }
        return false
    }
    /**
     * Called twice within 2000 ms, the second call exits: with calls at 0 s and 1.5 s the app
     * exits, but with calls at 0 s and 2.5 s the second call re-arms and shows the prompt again.
     * isExit only controls whether the snackbar is shown.
     */
    fun finishAppTwoCall(isExit: Boolean = true) {
        if (exitArmed == true) {
            exitApp()
        }
        exitArmed = true
        if (isExit) {
            showSnackbarRes(StringIds.exit_app_confirm)
        }

        launchAfterDelay(2_000L) {
            exitArmed = false
        }
    }
    fun exitApp() {
        if (!isFinishing) {
            // finishAffinity closes this task's activities, then exitProcess(0) ends the process;
            // nothing runs if the activity is already finishing.
            finishAffinity()
            exitProcess(0)
        }
    }

    fun openStoreListing() {
        // Builds a market: details URI for this app's own package name and views it with
        // ACTION_VIEW.
        val uri = Uri.parse("market://details?id=$packageName")
        intent = Intent(Intent.ACTION_VIEW, uri)

        startActivity(intent)
    }

    protected fun handleItemsChanged(event: UiEvent.ViolationDetected) {
        // Acts only while RESUMED and only for a non-empty violation; it then posts StateChange so
        // the app state is rebuilt.
        if (getLifecycleOwner().lifecycle.currentState != Lifecycle.State.RESUMED) return
        if (event.violation.isNotEmpty()) {
            EventBus.post(ScreenAction.StateChange())
        }
    }

    /** Hook for a screen that answers a user-violation event; the base does nothing with it. */
    protected open fun onEventsUpdated(event: CommonEvent.UserViolation) {}

    /** Hook for a screen that reloads its content when the app state changes or a reload is asked for. */
    open fun refresh(force: Boolean) {}

    fun handleActivityResult(result: ActivityResult) {
        // The command comes from the RESULT bundle extra under RESULT_CMD; a command not listed
        // below does nothing.
        val resultBundle = result.data.getBundleExtraOrDefault("RESULT")
        val resultCode = resultBundle.getStringOrDefault("RESULT_CMD")
        when (resultCode) {
            "RESULT_CMD_SNACK_BAR" -> showSnackbarText(resultBundle.getStringOrDefault("RESULT_SNACK_BAR_MSG"))
            "RESULT_CMD_VIDEO_CALL_BILLING" -> showBillingActivity()
            "RESULT_CMD_VIDEO_CALL_ACCEPT" -> {
                // The typed getParcelable overload exists only from API 33 (TIRAMISU); older
                // versions use the deprecated untyped call and a cast.
                val videoCallData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    resultBundle?.getParcelable("RESULT_VIDEO_CALL_DATA", VideoCallData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    resultBundle?.getParcelable<Parcelable>("RESULT_VIDEO_CALL_DATA") as VideoCallData?
                }
                val isCaller = resultBundle.getBooleanOrDefault("RESULT_VIDEO_CALL_IS_CALLER")
                // If no VideoCallData was found, startMutedVideoCall returns without starting
                // anything.
                startMutedVideoCall(videoCallData, isCaller)
            }

            "RESULT_CMD_CONFIRM_DIALOG" ->
                EventBus.post(
                    ScreenState.TextPopup(
                        bodyText = resultBundle.getStringOrDefault("RESULT_SNACK_BAR_MSG"),
                        iconRes = ColorIds.ic_alert,
                        badgeCount = StringIds.confirm
                    ).apply {
                        // The dialog handed back by the event handler is cast to
                        // BaseDialogFragment, and a different type throws ClassCastException.
                        onResult = { showDialogInActivity(dialogFragment = it as BaseDialogFragment<*, *>) }
                    }
                )
        }
    }

    /**
     * Opens AppConfig.subscribeUrl as a web page for PURPOSE_BILLING, keeps this activity open,
     * and passes the result to onResult only if a callback was given.
     */
    fun showBillingActivity(onResult: ((ActivityResult) -> Unit)? = null) {
        startActivityEvent(
            event = ScreenAction.WebPageScreen(
                AppConfig.subscribeUrl,
                openPurpose = "PURPOSE_BILLING"
            ),
            preserveCurrentActivity = true,
            onResult = { result -> onResult?.invoke(result) }
        )
    }

    private fun startMutedVideoCall(videoCallData: VideoCallData?, isCaller: Boolean) {
        if (videoCallData == null) return

        startActivityEvent(ScreenAction.VideoCallAction.VideoCallMuted(videoCallData, isCaller)) { result: ActivityResult ->
            val resultBundle = result.data.getBundleExtraOrDefault("RESULT")
            val resultCmd = resultBundle.getStringOrDefault("RESULT_CMD")
            // Only RESULT_CMD_VIDEO_CALL_END gets a response, a popup built from the end title and
            // content strings; every other result is ignored.
            when (resultCmd) {
                "RESULT_CMD_VIDEO_CALL_END" -> {
                    val title = resultBundle.getStringOrDefault("RESULT_VIDEO_CALL_END_TITLE")
                    val contents = resultBundle.getStringOrDefault("RESULT_VIDEO_CALL_END_CONTENT")
                    EventBus.post(
                        ScreenState.TextPopup(
                            title = title,
                            bodyText = contents,
                            iconRes = ColorIds.ic_limit_video
                        ).apply {
                            onResult = { dialog -> showDialogInActivity(dialogFragment = dialog as BaseDialogFragment<*, *>) }
                        }
                    )
                }
            }
        }
    }
    fun activityStartForResult(intent: Intent, fromRight: Boolean = true, onActivityResult: ((ActivityResult) -> Unit)? = null) {
        // The transition below is applied right after the launch is requested, not when the result
        // arrives.
        resultObserver.launchIntent(intent) {
            onActivityResult?.invoke(it)
        }

        if (fromRight) {
            setActivityTransition(this, "RIGHT_IN")
        } else {
            setActivityTransition(this, "HOLD")
        }
    }

    fun setSecureScreen(enabled: Boolean) {
        // For notification-on or tester users this returns early, so FLAG_SECURE is neither added
        // nor cleared.
        if(AppConfig.isNotificationOn || AppConfig.userInfo.isTester){
            return
        }
        if (enabled) {
            // Adds FLAG_SECURE only when the bit is not yet set; the flag blocks screenshots and
            // hides the window content in the recents view.
            if (window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE == 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
    val statusBarHeight: Int
        get() {
            // Looks up the platform status_bar_height dimension by name and falls back to 0 when
            // the id is not found.
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

    fun showErrorMessage(log: String = "") {
        if (log.isNotEmpty()) {
            // The log is written under the tag BaseFragment only when it is non-empty; the error
            // snackbar is shown either way.
            AppLogger.error("BaseFragment", log)
        }
        showSnackbarRes(StringIds.error_message)
    }

    // Places a popup view below the status bar, replacing any popup that is already shown.
    protected fun showTopPopup() {
        // Does nothing unless the root is a ConstraintLayout. The top margin is the status bar
        // height plus 28 dp: with a 63 px status bar and 28.toPx() giving 84 px, the popup sits
        // 147 px from the top.
        if (binding.root !is ConstraintLayout) return
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        params.topMargin = statusBarHeight + 28.toPx()
        val root = binding.root as ConstraintLayout
        // The lambda looks up the id when it runs, so it removes whatever popup holds popupViewId
        // at that moment.
        val removePopup = {
            val shown = findViewById<PopupView>(popupViewId)
            if (shown != null) {
                root.removeView(shown)
            }
        }
        val popupView = PopupView(this)
        popupView.bindLifecycle(getLifecycleOwner())
        popupView.setData(removePopup)
        popupView.id = popupViewId
        // This lookup happens before addView, so it can only find the old popup; the new one is
        // not yet in the hierarchy.
        val previous = findViewById<PopupView>(popupViewId)
        if (previous != null) {
            previous.cancelJob()
            root.removeView(previous)
        }
        root.addView(popupView, params)
        popupView.showAndScheduleDismiss()
    }

    fun handleBadgeCount(messageObject: JSONObject) {
        val command = messageObject.optString("command")
        // Runs only when the activity is not resumed; the count is read from data.cnt and then
        // passed to BadgeManager.clearNotifications.
        if (command == "appBadgeCount" && !isResumedState()) {
            val badgeCount = messageObject.optJsonObject("data").optInt("cnt")
            BadgeManager.clearNotifications(this, badgeCount)
        }
    }
    fun forwardEventsToFirebase(messageArr: JSONArray) {
        // Event arrays that arrive while the activity is not RESUMED are dropped rather than
        // queued.
        if (getLifecycleOwner().lifecycle.currentState != Lifecycle.State.RESUMED) return
        firebaseManager.trackEvents(messageArr)
    }

    fun onIgnoredMessage(messageObject: JSONObject) {
    }
    fun handleUserWarnMessage(messageObject: JSONObject) {
        if (getLifecycleOwner().lifecycle.currentState != Lifecycle.State.RESUMED) return
        val command = messageObject.optString("command")
        if (command == "userWarn") {
            // The data field is a JSON string that Gson parses into WarnData; the value is rebuilt
            // with isWarn = true so that showUserWarnDialog shows the dialog.
            val item = Gson().fromJson(messageObject.optString("data"), WarnData::class.java)
            showUserWarnDialog(WarnData(item.memNo, true, item.warnReason))
        }
    }
    fun startVideoCall(item: VideoCallData) {
        if (getLifecycleOwner().lifecycle.currentState != Lifecycle.State.RESUMED) return
        // Passing false only selects the HOLD transition for this result launch; the activity's
        // result goes back to handleActivityResult.
        startActivityEvent(ScreenAction.VideoCallAction.VideoCallStart(item), false) { result ->
            handleActivityResult(result)
        }
    }
    fun handleVideoChatResponse(messageObject: JSONObject) {
        val command = messageObject.optString("command")
        // Needs all three conditions: a videoChatRes command, a RESUMED activity and isAuthYn
        // true. The parsed call data is then handed to AppConfig.sendVideoCall.
        if (command == "videoChatRes" && getLifecycleOwner().lifecycle.currentState == Lifecycle.State.RESUMED && AppConfig.userInfo.isAuthYn.isTrue()) {
            val item = Gson().fromJson(messageObject.optString("data"), VideoCallData::class.java)
            AppConfig.sendVideoCall(item)
        }
    }
    fun showUserWarnDialog(
        data: WarnData,
        onDismiss: (() -> Unit) = {},
        onFinish: (() -> Unit)? = null
    ) {
        if (data.isWarn) {
            // memNo is overwritten with this user's own member number; if myInfo or member is
            // null, toString gives the text "null".
            data.memNo = AppConfig.myInfo?.member?.memNo.toString()
            EventBus.post(
                ScreenState.MemberWarning(memNo = data.memNo, warnReason = data.warnReason).apply {
                    // onDismiss is stored as the event payload and is also passed to the dialog,
                    // while onFinish runs through dismissListener. When isWarn is false, only
                    // onFinish is called, right away.
                    payload = onDismiss
                    onResult = { dialog ->
                        showDialogInActivity(
                            dialogFragment = dialog as BaseDialogFragment<*, *>,
                            dismissListener = { onFinish?.invoke() },
                            onDismiss = onDismiss
                        )
                    }

                }
            )
        } else onFinish?.invoke()
    }

    protected fun showMessageDialog(contents: String) {
        // Skipped unless RESUMED; the dialog it shows cannot be cancelled and its result callback
        // does nothing.
        if (getLifecycleOwner().lifecycle.currentState != Lifecycle.State.RESUMED) return
        EventBus.post(
            ScreenState.TextPopup(
                bodyText = contents,
                iconRes = ColorIds.ic_alert,
                badgeCount = StringIds.confirm
            ).apply {
                onResult = { dialog ->
                    showDialogInActivity(dialogFragment = dialog as BaseDialogFragment<*, *>, cancellableFlag = false, result = {})
                }
            }
        )
    }
    /**
     * Declared as a member extension, so toPx can be used only inside this class and its
     * subclasses.
     */
    fun Number.toPx(): Int = dpToPx(context = this@ComponentActivityBase)


    /**
     * All three collectors run only while RESUMED and restart on each resume. A subclass that
     * overrides this without calling super loses them.
     */
    open fun onCreate(owner: LifecycleOwner) {
        collectProfileEvents(owner, Lifecycle.State.RESUMED)

        collectUserViolations(owner, Lifecycle.State.RESUMED)

        collectUserLogout(owner, Lifecycle.State.RESUMED)
    }

    private fun collectProfileEvents(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                // launchIn(this) makes the collection a child of the repeat scope, so it stops
                // when the activity drops below RESUMED. Each ActionBase event shows the top
                // popup, whatever the event contains.
                EventBus.eventStateFlow
                    .filter { it is CommonEvent.ActionBase }
                    .map { it as CommonEvent.ActionBase }
                    .onEach { event -> showTopPopup() }
                    .launchIn(this)
            }
        }
    }

    private fun collectUserViolations(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                // Each UserViolation is passed to the onEventsUpdated hook, which subclasses
                // override to respond.
                EventBus.eventStateFlow
                    .filter { it is CommonEvent.UserViolation }
                    .map { it as CommonEvent.UserViolation }
                    .onEach { event -> onEventsUpdated(event) }
                    .launchIn(this)
            }
        }
    }

    private fun collectUserLogout(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                // Each UserLogout event's contents are shown in a message dialog that cannot be
                // cancelled.
                app.core.events.EventBus.eventStateFlow
                    .filter { it is DialogEvent.UserLogout }
                    .map { it as DialogEvent.UserLogout }
                    .onEach { event -> showMessageDialog(event.contents) }
                    .launchIn(this)
            }
        }
    }
}
