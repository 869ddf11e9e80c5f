/*
 * Runs the sign-up flow as one Compose screen whose content is picked by the view model's current
 * join stage, and turns the view model's one-off side effects into dialogs, permission requests,
 * photo uploads and moves to the login or main screen. onCreate first hands the intent's join data
 * to the view model, then sets location, country code and a Places client on it before setting
 * content. Dialog events go into two remembered states: one gates whether a dialog shows and the
 * other holds which event to show. Closing a dialog either returns the event to the view model or
 * ends at login.
 */
package com.zaldebex.global.ui.join

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.join2.Stage1NavHost
import app.join2.Stage2EmptyNavHost
import app.join2.Stage2NavHost
import app.join2.Stage3NavHost
import com.google.android.libraries.places.api.Places
import com.zaldebex.global.common_model.PictureData
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.feature_join.JoinEvent
import com.zaldebex.global.feature_join.JoinViewModel
import com.zaldebex.global.social_login.LoginClientFactory
import com.zaldebex.global.ui.login.LoginActivity
import com.zaldebex.global.ui.main.MainActivity
import component.dialog.DotsLoadingDialog
import app.config.PermissionGroups
import core.GlobalState
import app.core.context.MediaPicker
import app.core.context.checkLocationSettings
import app.core.context.requestLastLocation
import dagger.hilt.android.AndroidEntryPoint
import dialog.ConfirmDialog
import dialog.GuideDialog
import dialog.MessageDialog
import dialog.NoticeDialog
import dialog.StartNowDialog
import dialog.StartNowOrSkipDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import upload.media.MediaInfo
import upload.media.MediaType
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import permission.PermissionListener
import permission.PermissionRequester
import popup.showPermissionRationale
import app.preferences.AppPreferences
import resource.R
import app.join.JoinStage
import app.theme.HoneyTheme
import app.ui3.showSnackbarText

@AndroidEntryPoint
class JoinActivity : BaseJoinActivity() {

    @Inject
    lateinit var permissionConstants: PermissionGroups

    @Inject
    lateinit var preferenceUtil: AppPreferences

    @Inject
    lateinit var loginClientFactory: LoginClientFactory

    /**
     * One view model instance is shared by every stage nav host, every dialog and the side-effect
     * collector, so stage changes made by any of them drive the same state.
     */
    val viewModel: JoinViewModel by viewModels()

    /**
     * True from a back press until the reset scheduled 1000 ms later clears it; backPressAction
     * reads it to tell a single press from a double press.
     */
    private var finishRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // intent 로 넘어온 joinData 사용
        val parcel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // From API 33 the typed overload is used. Older versions use the reified form. Either
            // way a missing extra or a null intent gives null here.
            intent?.getParcelableExtra("joinData", AuthResultData::class.java)
        else
            intent?.getParcelableExtra<AuthResultData>("joinData")

        //fallback emptyParcel 생성자 사용
        val joinData = parcel ?: AuthResultData()

        // The join data is set before the permission, country and Places steps below, so the view
        // model already holds it when they write location, searchQuery and placesClient.
        viewModel.initJoin(joinData)

        // Lets the Compose content draw behind the system bars instead of being inset by the
        // window.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Location binding and the global network flag depend on whether core permissions are
        // already granted at this point.
        checkPermissionsAndBind(viewModel)
        fetchNetworkCountryCode(viewModel)
        initPlaces(viewModel)

        setContent {
            val state by viewModel.collectAsState()
            // Holds the event whose dialog is drawn below. It is only read while
            // isSearchingAddress is true.
            val event = remember { mutableStateOf<JoinEvent?>(null) }
            // Despite its name, this flag gates every dialog in the when block below, not just
            // address search. Each dismiss callback sets it back to false.
            val isSearchingAddress = remember { mutableStateOf(false) }
            // Drives DotsLoadingDialog. It is set by ShowLoadingDialog, turned on at the start of
            // a photo upload and turned off when an upload fails.
            val showAddressDialog = remember { mutableStateOf(false) }
            HoneyTheme {
                DotsLoadingDialog(showAddressDialog.value)

                // COMPLETE and any other stage draw no nav host, so the screen shows only the
                // theme and any dialog.
                when (state.stageType) {
                    JoinStage.STAGE1 -> Stage1NavHost(viewModel, backPressAction)
                    JoinStage.STAGE2 -> Stage2NavHost(viewModel, backPressAction)
                    JoinStage.STAGE2EMPTY -> Stage2EmptyNavHost(viewModel, backPressAction)
                    JoinStage.STAGE3 -> Stage3NavHost(viewModel, backPressAction)
                    JoinStage.COMPLETE -> {}
                    else -> {}
                }

                if (isSearchingAddress.value) {
                    // Binding the event to current lets each dismiss callback pass that exact
                    // event back to the view model, even if event.value changes later.
                    when (val current = event.value) {
                        is JoinEvent.ShowConfirmDialog -> ConfirmDialog {
                            viewModel.handleSideEffect(current)
                            isSearchingAddress.value = false
                        }

                        is JoinEvent.ShowStartNowDialog -> StartNowDialog(viewModel::startNow) {
                            viewModel.handleSideEffect(current)
                            isSearchingAddress.value = false
                        }

                        is JoinEvent.ShowStartNowOrSkipDialog -> StartNowOrSkipDialog(viewModel::startNow) {
                            // Unlike the other dialogs, dismissing this one does not return the
                            // event; it loads the empty second stage instead.
                            viewModel.loadSecondStageEmpty()
                            isSearchingAddress.value = false
                        }

                        is JoinEvent.ShowGuideDialog -> GuideDialog {
                            viewModel.handleSideEffect(current)
                            isSearchingAddress.value = false
                        }

                        is JoinEvent.Rejected -> NoticeDialog(
                            stringResource(R.string.join_restricted_message),
                            R.drawable.ic_notice_warning,
                            this@JoinActivity::startLoginActivity
                        )

                        is JoinEvent.JoinDuplicateError -> NoticeDialog(
                            stringResource(R.string.join_already_joined_message),
                            R.drawable.ic_notice_warning,
                            this@JoinActivity::startLoginActivity
                        )

                        is JoinEvent.AccountDeleted -> NoticeDialog(
                            stringResource(R.string.join_account_deleted_message),
                            R.drawable.ic_notice_warning,
                            this@JoinActivity::startLoginActivity
                        )

                        is JoinEvent.JoinFailed -> NoticeDialog(
                            stringResource(R.string.join_failed_message),
                            R.drawable.ic_notice_info,
                            this@JoinActivity::startLoginActivity
                        )

                        is JoinEvent.SessionExpired -> NoticeDialog(
                            stringResource(R.string.join_session_expired_message),
                            R.drawable.ic_notice_info,
                            this@JoinActivity::startLoginActivity
                        )

                        is JoinEvent.ShowMessage -> MessageDialog(current.message) {
                            // Goes back through the side-effect collector, where MoveToLogin opens
                            // LoginActivity and finishes this screen.
                            viewModel.postSideEffect(JoinEvent.MoveToLogin)
                        }

                        else -> {}
                    }
                }
            }

            /**
             * ViewModel 에서 발생한 일회성 UI 이벤트(다이얼로그, 화면 이동, 업로드 등) 수집
             */
            viewModel.collectSideEffect { sideEffect ->
                Log.d("YHYH", "sideEffect - $sideEffect")
                // Dialog events only set the two remembered states, and the dialog itself is drawn
                // on the next recomposition. Navigation, permission and upload events act right
                // here. Stage events are sent back to the view model.
                when (sideEffect) {
                    is JoinEvent.ShowConfirmDialog -> {
                        isSearchingAddress.value = true
                        event.value = JoinEvent.ShowConfirmDialog
                    }

                    is JoinEvent.ShowStartNowDialog -> {
                        isSearchingAddress.value = true
                        event.value = JoinEvent.ShowStartNowDialog
                    }

                    is JoinEvent.ShowStartNowOrSkipDialog -> {
                        isSearchingAddress.value = true
                        event.value = JoinEvent.ShowStartNowOrSkipDialog
                    }

                    is JoinEvent.ShowGuideDialog -> {
                        isSearchingAddress.value = true
                        event.value = JoinEvent.ShowGuideDialog
                    }

                    is JoinEvent.MoveToLogin -> {
                        val intent = Intent(this@JoinActivity, LoginActivity::class.java)
                        startActivity(intent)
                        finish()
                    }

                    is JoinEvent.CheckAlbumPermission -> requestPermissionsWithRationale(
                        permissionConstants.mediaPermissions
                    ) {
                        // Runs only after media permissions are granted. The picked URIs replace
                        // the photo list through setPhotoList.
                        MediaPicker.showGalleryWithUpload(
                            supportFragmentManager,
                            PictureData("gallery", sideEffect.count, 3),
                            getString(R.string.common_next),
                            true, "", ""
                        ) { uriArray, _ ->
                            viewModel.setPhotoList(uriArray)
                        }
                    }

                    is JoinEvent.UploadPhoto -> {
                        // The loading dialog goes up before compression starts. clearInsPhotos
                        // runs before any addPhoto call, so photos from an earlier upload are gone
                        // before the new results arrive.
                        showAddressDialog.value = true
                        viewModel.clearInsPhotos()
                        // Items are grouped by media type. A null type maps to -1, which never
                        // equals the image type, so such items and non-images are skipped.
                        val mediaByType = sideEffect.mediaInfo.filterIsInstance<MediaInfo>().groupBy { it.mediaType }
                        for ((type, items) in mediaByType) {
                            // 이미지만 업로드
                            if ((type?.type ?: -1) == MediaType.IMAGE.type) {
                                val uploadPairs = mutableListOf<Pair<String, String>>()
                                // Each compressed result pair is collected into uploadPairs.
                                // onCompletion fires once the flow ends, so one uploadFiles call
                                // covers the whole image group. For example, three picked images
                                // give three pairs in a single call.
                                MediaPicker.compressImages(this@JoinActivity, items.map { it.mediaUri })
                                    .onEach { uploadPairs.add(it) }
                                    .onCompletion {
                                        // A single millisecond timestamp is taken per group, so
                                        // every UploadFileData in that call carries the same key.
                                        val fileKey = System.currentTimeMillis().toString()
                                        val onUploaded: (Boolean, Pair<String, String>) -> Unit = { success, pair ->
                                            if (success) {
                                                viewModel.addPhoto(pair.first)
                                            } else {
                                                // Within this block, only a failed upload hides the
                                                // loading dialog. A successful one just adds
                                                // pair.first as a photo.
                                                showAddressDialog.value = false
                                            }
                                        }
                                        viewModel.uploadFiles(
                                            uploadPairs.map { UploadFileData(fileKey, it.first, it.second) },
                                            onUploaded
                                        )
                                    }
                                    .launchIn(lifecycleScope)
                            }
                        }
                    }

                    is JoinEvent.RequestLocationPermission -> {
                        // On grant, location is bound and the network flag is set to true. On
                        // denial, the flag is set to false. The grant path matches what
                        // checkPermissionsAndBind does at startup when permissions already exist.
                        val corePermissions = permissionConstants.corePermissions
                        PermissionRequester.requestPermissions(
                            this@JoinActivity,
                            corePermissions,
                            object : PermissionListener {
                                override fun showRationale(permissions: Pair<*, *>) {
                                    this@JoinActivity.showPermissionRationale(permissions)
                                }

                                override fun onDenied() {
                                    GlobalState.setNetworkEnabled(false)
                                }

                                override fun onGranted() {
                                    bindJoinEvents(viewModel)
                                    GlobalState.setNetworkEnabled(true)
                                }
                            }
                        )
                    }

                    is JoinEvent.Rejected -> {
                        isSearchingAddress.value = true
                        event.value = JoinEvent.Rejected
                    }

                    is JoinEvent.JoinDuplicateError -> {
                        isSearchingAddress.value = true
                        // This branch stores the received instance, while the neighbouring
                        // branches store the named JoinEvent value. The dialog block only checks
                        // the type, so either works there.
                        event.value = sideEffect
                    }

                    is JoinEvent.AccountDeleted -> {
                        isSearchingAddress.value = true
                        event.value = JoinEvent.AccountDeleted
                    }

                    is JoinEvent.JoinFailed -> {
                        isSearchingAddress.value = true
                        event.value = JoinEvent.JoinFailed
                    }

                    is JoinEvent.SessionExpired -> {
                        isSearchingAddress.value = true
                        event.value = JoinEvent.SessionExpired
                    }

                    is JoinEvent.JoinSuccess -> startMainActivity()
                    is JoinEvent.StartStage2, is JoinEvent.StartStage2Empty, is JoinEvent.StartStage3,
                    is JoinEvent.CompleteJoin -> viewModel.handleSideEffect(sideEffect)

                    is JoinEvent.ShowMessage -> {
                        isSearchingAddress.value = true
                        event.value = JoinEvent.ShowMessage(sideEffect.message)
                    }

                    is JoinEvent.ShowLoadingDialog -> showAddressDialog.value = sideEffect.isShow

                    else -> {}
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results that arrive after the activity is finishing or destroyed are not forwarded. Null
        // permission names are dropped before they reach PermissionRequester.
        if (!isFinishing && !isDestroyed) {
            PermissionRequester.onRequestPermissionsResult(requestCode, permissions.filterNotNull().toTypedArray(), grantResults)
        }
    }

    // 1초 안에 다시 누르면 로그인 화면으로 이동
    private val backPressAction: () -> kotlin.Unit = {
        if (finishRequested) {
            // Example: a press at t=0 shows the snackbar and sets the flag, a press at t=0.6 s
            // opens login, and a press at t=1.2 s shows the snackbar again because the delayed
            // reset has cleared the flag.
            startLoginActivity()
        } else {
            showSnackbarText(getString(R.string.join_finish_toast))
        }
        finishRequested = true
        launchAfterDelay(1000) { finishRequested = false }
    }

    /**
     * 권한 요청 로직을 담당하는 헬퍼 함수
     *
     * @param permissions 요청할 권한 그룹
     * @param onGranted 권한 승인 시 수행할 콜백
     */
    private fun requestPermissionsWithRationale(
        permissions: Pair<Array<String>, String>,
        onGranted: () -> Unit
    ) {
        // The pair carries the permission array and its message. This listener handles only
        // rationale and grant, so here onGranted is the only path that runs the caller's action.
        with(PermissionRequester) {
            requestPermissions(
                this@JoinActivity,
                permissions,
                object : PermissionListener {
                    override fun showRationale(permissions: Pair<*, *>) {
                        this@JoinActivity.showPermissionRationale(permissions)
                    }

                    override fun onGranted() {
                        onGranted.invoke()
                    }
                }
            )
        }
    }

    /**
     * 권한 체크 후 위치 정보 바인딩
     */
    private fun checkPermissionsAndBind(viewModel: JoinViewModel) {
        val corePermissions = permissionConstants.corePermissions
        // Only the permission array is checked here; the message half of the pair is not used.
        // Location binding waits for RequestPermission when permissions are missing.
        if (PermissionRequester.hasPermissions(this, corePermissions.first)) {
            // Location is bound at startup only when core permissions are already held. Otherwise
            // it happens later through the RequestLocationPermission grant path in the collector.
            bindJoinEvents(viewModel)
            GlobalState.setNetworkEnabled(true)
        } else {
            GlobalState.setNetworkEnabled(false)
        }
    }

    /**
     * 위치 설정 확인 후 마지막 위치를 ViewModel 에 전달
     */
    private fun bindJoinEvents(viewModel: JoinViewModel) {
        // The last known location is requested only inside the callback of the location settings
        // check. Each location it yields goes to setLocation.
        checkLocationSettings(this) {
            requestLastLocation(this) { viewModel.setLocation(it) }
        }
    }

    private fun initPlaces(viewModel: JoinViewModel) {
        // Places is initialized once per process. Later activity creations skip re-initializing
        // and only create a new client.
        if (!Places.isInitialized()) {
            Places.initialize(this, getString(apikey.R.string.places_api_key))
        }

        val placesClient = Places.createClient(this)
        // The view model keeps the client, so address lookups use this activity-created client.
        viewModel.placesClient = placesClient
    }

    private fun fetchNetworkCountryCode(viewModel: JoinViewModel) {
        val telephonyManager =
            getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The network country ISO code is uppercased, so "kr" becomes "KR", and stored as the view
        // model's searchQuery.
        val countryCode = telephonyManager.networkCountryIso.uppercase()
        viewModel.searchQuery = countryCode
    }

    /**
     * This opens login and finishes this activity, like GoToLogin and startMainActivity.
     */
    private fun startLoginActivity() {
        // Finishing after the start takes this screen off the back stack, so back from login does
        // not return to the join flow.
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun startMainActivity() {
        // Success leaves the join flow for good: the main screen starts and this activity
        // finishes, so back does not reopen it.
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    companion object
}
