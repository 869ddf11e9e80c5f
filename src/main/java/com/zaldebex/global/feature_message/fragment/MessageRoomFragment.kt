/*
 * Runs the floating toolbar of a message room, where each button feeds a two-stage click throttle
 * and then one shared flow of actions. The album, camera and voice buttons ask the view model to
 * check sending, then request permissions, then turn the returned code into a picker, an amber or
 * ad dialog, a partner status update or a snackbar. The string chosen in that step becomes the
 * item type of the later upload. Picked media is compressed or size-checked and handed to the
 * activity-scoped view model to upload, and button sizes follow the observed partner data. The
 * host must call setLibOpenedCallBack and setOnClickCallback before any tap, because both
 * callbacks are lateinit and the click paths invoke them.
 */
package com.zaldebex.global.feature_message.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.zaldebex.global.common_model.PictureData
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.profile.ProfileCheckMemStatusData
import com.zaldebex.global.common_model.message.MsgInsChkData
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_util.extension.*
import com.zaldebex.global.feature_message.dialog.VoiceRecordDialog
import com.zaldebex.global.feature_message.viewmodel.MessageRoomViewModel
import app.binding.ToolbarBinding
import app.config.PermissionGroups
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.MediaPicker
import app.core.context.ShareLinkHelper
import app.core.events.EventBus
import app.core.events.UiEvent
import app.banner.showDialog
import app.banner.showDialogForResult
import app.dialog2.DialogBuilder
import app.dialog2.PurchaseRequest
import app.dialog2.InappPurchaseDialog
import app.dialog2.appendAmber
import app.preferences.AppPreferences
import app.res.R
import app.ui.permission.primaryTitle
import app.ui.permission.bodyText
import app.ui.permission.openAppSettingsDialog
import app.ui3.showFragmentSnackbarRes
import app.ui3.showFragmentSnackbarText
import app.ui3.showSnackbarRes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import permission.PermissionListener
import permission.PermissionRequester
import kotlinx.coroutines.flow.*
import upload.media.MediaInfo
import upload.media.MediaType
import kotlin.math.pow

@AndroidEntryPoint
class MessageRoomFragment: HiltBaseFragment<ToolbarBinding>() {

    @Inject
    lateinit var preferenceUtil: AppPreferences

    @Inject
    lateinit var permissionConstants: PermissionGroups

    /**
     * Scoped to the host activity, so ptrLive and the send and upload calls share state with
     * everything else in that activity that uses MessageRoomViewModel.
     */
    private val viewModel: MessageRoomViewModel by activityViewModels()

    private var isInputEnabled: Boolean = false
    /**
     * Both callbacks are lateinit, so a click path that invokes them before its setter has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var libOpenedCallBack: (Boolean) -> Unit
    private lateinit var onClickCallback: (Bundle?) -> Unit

    override fun shouldHandleBack(): Boolean {
        return isInputEnabled
    }

    override fun createFragmentBinding(inflater: LayoutInflater, parent: ViewGroup?): ToolbarBinding =
        ToolbarBinding.inflate(inflater, parent, false)

    /**
     * collectClickEvents must be running for any button action to execute, since
     * setupFloatingButtons only emits into eventChannel.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        setupFloatingButtons()
        observeFloatingState()
        collectClickEvents()
    }

    /**
     * Created with no replay and no buffer, so an emit made while nothing collects is dropped, and
     * an emit made while something collects suspends until that collector takes the action.
     */
    private var eventChannel = MutableSharedFlow<() -> Unit>()

    private fun setupClickDebounce(
        view: View,
        debounceTime: Long = 1000L,
        action: () -> Unit
    ) {
        // The first throttle works on raw clicks of this one view with debounceTime; every action
        // that passes it is pushed into the shared eventChannel. The flow runs in the lifecycle
        // owner's scope and ends with it.
        view.clicks().throttleEmissions(debounceTime)
            .onEach { eventChannel.emit(action) }
            .launchIn(getLifecycleOwner().lifecycleScope)
    }

    private fun collectClickEvents() {
        // The second throttleEmissions pass works on the merged stream, so its 1000 ms window
        // covers actions from all buttons together and not each button alone.
        eventChannel.throttleEmissions(1000L)
            .onEach { it.invoke() }
            .launchIn(getLifecycleOwner().lifecycleScope)
    }

    /**
     * Builds a short dynamic link for the partner's member number. When ptrLive has no value, the
     * safe call yields null and toString() turns it into the text "null".
     */
    private fun shareProfileLink() {
        ShareLinkHelper.shareProfileLink(
            viewModel.ptrLive.value?.memNo.toString(),
            getString(R.string.profile_share_link_description)
        ) { shortDynamicLink: ShortDynamicLink ->
            val myLink = ContextUtils.getStringCompat(requireContext(), R.string.profile_share_link_message)
                .format(AppConfig.getUserInfo().memNick)

            // The shared text is the formatted message, one space, then the short link.
            val shareContext = "$myLink ${shortDynamicLink.shortLink}"

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareContext)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            val shareIntent = Intent.createChooser(sendIntent, "Profile Share")
            // The link arrives asynchronously, so the chooser starts and the member-filter event
            // is posted only if the fragment is still resumed; otherwise the link is dropped with
            // no message.
            if (isResumed) {
                startActivity(shareIntent)
                EventBus.post(
                    UiEvent.MemberFilter().apply {
                        firstValue = AppConfig.getUserInfo().memNo
                        memSex = AppConfig.getUserInfo().gender
                        slct = "b"
                        secondValue = 2
                    }
                )
            }
        }
    }

    private fun sendMediaFiles(uriList: List<Uri>, isCompressed: Boolean, imageType: String) {
        // Batch path: a single URI, or any list flagged as compressed, is fully compressed first
        // and uploaded in one call. Other lists take the per-item path.
        if (uriList.size == 1 || isCompressed) {
            // 압축이 모두 끝난 뒤 한 번에 업로드
            val list = mutableListOf<Pair<String, String>>()
            // Each emitted pair is collected as (file path, original name) for the upload built on
            // completion.
            MediaPicker.compressImages(requireContext(), uriList)
                .onEach { list.add(it) }
                .catch { onUploadError(it) }
                .onCompletion {
                    // onCompletion sits after catch, so it still runs after a compression error
                    // and uploads whatever pairs were collected by then. All files in the batch
                    // share this one millisecond timestamp as their loadingId.
                    val regTime = System.currentTimeMillis().toString()
                    viewModel.uploadPhotoList(
                        fileList = list.map { (uri, type) ->
                            UploadFileData(loadingId = regTime, filePath = uri, orgFileName = type)
                        }, itemType = imageType)
                }
                .launchIn(getLifecycleOwner().lifecycleScope)
        } else {
            // 한 장씩 압축해서 바로 업로드
            uriList.forEach { uri ->
                MediaPicker.compressImages(requireContext(), listOf(uri))
                    .catch { onUploadError(it) }
                    .onEach {
                        // Each URI has its own compression flow, and each compressed file is
                        // uploaded as soon as it is emitted, with a fresh timestamp as its
                        // loadingId.
                        val regTime = System.currentTimeMillis().toString()
                        viewModel.uploadPhotoList(
                            fileList = listOf(UploadFileData(loadingId = regTime, filePath = it.first, orgFileName = it.second)),
                            itemType = imageType)
                    }
                    .launchIn(getLifecycleOwner().lifecycleScope)
            }
        }
    }

    /**
     * Only result code -18 produces feedback, a common-error snackbar; every other code is
     * ignored.
     */
    private val onFailCallback: (Int) -> Unit = {
        if (it == -18) {
            showFragmentSnackbarRes(R.string.common_error)
        }
    }

    // 1GB 이하의 동영상만 업로드한다.
    private fun sendVideoFile(videoSize: Int, videoPath: String, imagePath: String, duration: Long) {
        // The Int size is widened to Double and compared with 1024^3 = 1,073,741,824. Larger
        // videos are skipped with no message, while a size of 0 passes.
        if (videoSize <= 1024.0.pow(3)) {
            // Integer division turns milliseconds into whole seconds before formatDuration; for
            // example, 65,400 ms becomes 65.
            val duration = if (0L < duration % 1000) duration / 1000 else duration / 1000
            // The current time in milliseconds, as text, serves as the loading id of the video
            // upload.
            viewModel.uploadVideo(VideoFileReturnData(videoPath, imagePath, formatDuration(duration), System.currentTimeMillis().toString()))
        }
    }

    /**
     * Logs under this class's simple name, then shows the snackbar on the activity.
     * requireActivity throws if the fragment is already detached.
     */
    private fun onUploadError(e: Throwable) {
        AppLogger.error(this::class.java.simpleName, "uploadPhoto error: ${e.message}")
        requireActivity().showSnackbarRes(R.string.common_error)
    }

    /**
     * 앨범 열기
     * - 선택 결과는 MediaInfo, MediaType 기준으로 분기하여 이미지/비디오를 모두 수신 및 전송한다.
     */
    private fun openMediaPicker(imageType: String) {
        // The chosen bundle-check value is saved, so the next gallery opens with the same setting.
        MediaPicker.showGalleryChooser(
            fragmentManager = parentFragmentManager,
            pictureData = PictureData("msg", 30, 3),
            btnSendTxt = getString(R.string.common_send),
            bundleCheck = preferenceUtil.isGalleryBundleChecked,
            ptrMemNo = viewModel.ptrLive.value?.memNo ?: "",
            videoUploadUrl = AppConfig.getServerInfo().videoUploadUrl,
            isLibOpened = libOpenedCallBack,
            pickCallBack = { uriArray: List<MediaInfo>, isCompressed: Boolean ->
                preferenceUtil.isGalleryBundleChecked = isCompressed
                uriArray.groupBy { it.mediaType }
                    .forEach { (mediaType, itemList) ->
                        when (mediaType?.type ?: -1) {
                            // A media type of null maps to -1, which matches neither branch, so
                            // such items are ignored. Images are always sent with isCompressed
                            // true, which forces the batch path of sendMediaFiles.
                            MediaType.IMAGE.type -> { // IMAGE 메시지 발송
                                sendMediaFiles(itemList.map { it.mediaUri }, true, imageType)
                            }
                            // Each video is size-checked and uploaded on its own; a missing
                            // duration counts as 0 ms.
                            MediaType.VIDEO.type -> {
                                itemList.forEach { mediaInfo ->
                                    sendVideoFile(mediaInfo.mediaSize,
                                        mediaInfo.videoPath,
                                        mediaInfo.thumbnailImageUri,
                                        mediaInfo.duration ?: 0L)
                                }
                            }
                        }
                    }
            }
        )
    }

    /**
     * Camera results are passed with isCompressed false, so several shots are compressed and
     * uploaded one at a time, while a single shot takes the batch path.
     */
    private fun openImagePicker(imageType: String) {
        MediaPicker.showCamera(
            fragmentManager = parentFragmentManager,
            pictureData = PictureData("msg"),
            isLibOpened = libOpenedCallBack,
            pickCallBack = { uriArray: List<MediaInfo>, isCompressed: Boolean ->
                sendMediaFiles(uriArray.map { it.mediaUri }, false, imageType)
            }
        )
    }

    private fun openVideoPicker() {
        // The video camera returns JSON text. optInt, optString and optLong yield 0 or an empty
        // string for missing keys, and videoTime then goes through the same millisecond-to-second
        // conversion in sendVideoFile.
        MediaPicker.showVideoCamera(
            activity = requireActivity(),
            pictureData = PictureData("msg", photoCount = 3),
            ptrMemNo = viewModel.ptrLive.value?.memNo ?: "",
            videoUploadUrl = AppConfig.getServerInfo().videoUploadUrl,
            editMode = true,
            dismissCallBack = libOpenedCallBack,
            pickCallBack = { _result: String ->
                val json = JSONObject(_result)
                val videoSize = json.optInt("videoSize")
                val videoFilePath = json.optString("videoPath")
                val thumbnailPath = json.optString("imagePath")
                val duration = json.optLong("videoTime")
                sendVideoFile(videoSize, videoFilePath, thumbnailPath, duration)
            }
        )
    }

    /**
     * The dialog result must be a Bundle holding the key "recordeFilePath" as spelled here. A
     * missing or empty path uploads nothing, and a missing play time falls back to "00:00".
     */
    private fun recordVoice(imageType: String) {
        showDialogForResult(
            VoiceRecordDialog(),
            result = { r -> val bundle = r as? Bundle
                val recordedFilePath = bundle?.getString("recordeFilePath") ?: ""
                val playTime = bundle?.getString("mediaPlayTime", "00:00") ?: "00:00"
                if (recordedFilePath.isNotEmpty()) {
                    // The timestamp, taken when the recording is accepted, becomes the upload's
                    // loading id, and imageType is passed along unchanged.
                    val regTime = System.currentTimeMillis().toString()
                    viewModel.uploadVoice(UploadFileData(loadingId = regTime
                        , filePath = recordedFilePath, mediaPlayTime = playTime)
                        , imageType)
                }
            }
        )
    }

    /**
     * 권한 헬퍼
     */
    private fun requestPermissionsAndRun(p: Pair<Array<String>, String>, action: () -> Unit) {
        // Runs action only through onGranted. When a rationale is due, the user is sent to the app
        // settings dialog and the action does not run in this call.
        PermissionRequester.requestPermissions(
            requireActivity(), p,
            object : PermissionListener {
                // The unchecked cast assumes the requester passes back the same
                // Pair<Array<String>, String> shape it received.
                override fun showRationale(permissions: Pair<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    requireActivity().openAppSettingsDialog(permissions as Pair<Array<String>, String>)
                }

                override fun onGranted() = action()
            }
        )
    }

    /**
     * Turns the sending check into an outcome: callback gets "" after charging for -17; "a" or "e"
     * from the -16 dialogs; "" or "e" for -9 and 1 depending on isSubscribe. Codes -4 and -3 set
     * the partner status without calling callback, and any other code shows the server description
     * in a snackbar. Callers use the callback's string as the item type for the picker they open.
     */
    private fun showEnergyLackDialog(
        data: MsgInsChkData,
        callback: (String) -> Unit
    ) {
        val imageRes = R.drawable.img_energy_message
        val rtnHeader = primaryTitle(requireContext(), getString(R.string.header_send_msg_energy_lack), null)

        when (data.result.rtnCode) {
            -17 -> {
                // callback("") runs only in the block given to launchForResult.
                chargeLauncher(this).launchForResult {
                    callback("")
                }
            }

            -16 -> { // 에너지 및 광고 충전
                // Only users whose gender is "m" and whose result is not nation-free get the amber
                // option, with the amber count appended to the first button label; everyone else
                // gets an ad button and a close button.
                if (AppConfig.getUserInfo().gender == "m" && !data.result.isNationFree()) {
                    val rtnMsg = getString(R.string.body_send_msg_energy_lack_men)
                    val rtnBody = bodyText(rtnMsg)
                    val rtnButton1 = SpannableStringBuilder(getString(R.string.button_use_amber)).appendAmber(requireContext(), data.result.amberCnt)
                    val rtnButton2 = SpannableStringBuilder(getString(R.string.button_watch_ad))

                    val builder = DialogBuilder().apply {
                        setIcon(imageRes)
                        setHeader(rtnHeader)
                        setBody(rtnBody)
                        setFirstLabel(rtnButton1)
                        setSecondLabel(rtnButton2)
                    }

                    // The first button calls back with "a". The second opens a non-cancelable
                    // rewarded-ad request and calls back with "e" only through onPositive.
                    showDialog(
                        builder,
                        onFirstButton = { callback("a") },
                        onSecondButton = {
                            val purchaseRequest = PurchaseRequest().apply {
                                adUnitId =
                                    AppConfig.admobUnitData.sendMessageReward.printYn
                                slotId = "sendMessageReward"
                                rewardType = 2
                            }
                            showDialog(
                                purchaseRequest,
                                isCancelable = false,
                                onPositive = { callback("e") },
                            )
                        }
                    )
                } else {
                    val rtnMsg = getString(R.string.body_send_msg_energy_lack_women)
                    val rtnBody = bodyText(rtnMsg)
                    val rtnButton1 = SpannableStringBuilder(getString(R.string.button_watch_ad))
                    val rtnButton2 = SpannableStringBuilder(getString(R.string.common_close))

                    val builder = DialogBuilder().apply {
                        setIcon(imageRes)
                        setHeader(rtnHeader)
                        setBody(rtnBody)
                        setFirstLabel(rtnButton1)
                        setSecondLabel(rtnButton2)
                    }

                    // Only the first button has a handler here, so choosing close never calls
                    // callback.
                    showDialog(
                        builder,
                        onFirstButton = {
                            val purchaseRequest = PurchaseRequest().apply {
                                adUnitId =
                                    AppConfig.admobUnitData.sendMessageReward.printYn
                                slotId = "sendMessageReward"
                                rewardType = 2
                            }
                            showDialog(
                                purchaseRequest,
                                isCancelable = false,
                                onPositive = { callback("e") },
                            )
                        },
                    )
                }
            }

            -9, 1 -> {
                // Unlike the -16 path, no dialog is shown; the picker opens at once with "" for
                // subscribers and "e" for everyone else.
                callback(if (data.result.isSubscribe()) "" else "e")
            }

            -4, -3 -> {
                // The return code itself, as text, becomes the partner status in the view model.
                viewModel.setPtrStatus(PtrStatusData(data.result.rtnCode.toString()))
            }

            else -> {
                showFragmentSnackbarText(data.description)
            }
        }
    }

    /**
     * 플로팅 버튼의 크기와 아이콘 배율을 상태에 맞게 바꾼다.
     */
    private fun updateFloatingButtons(state: Boolean, animate: Boolean) {
        // With state true, containers go from 45 to 36 dp and icons from scale 1 to 0.8; with
        // state false, containers go from 36 to 45 dp and icons from 0.8 to 1. Sizes are converted
        // with toPixel.
        val binding = this.binding
        val smallSize = if (state) 45f else 36f
        val smallPx = smallSize.toPixel()

        val largeSize = if (state) 36f else 45f
        val largePx = largeSize.toPixel()

        val smallScale = if (state) 1f else 0.8f
        val largeScale = if (state) 0.8f else 1f

        // Every child of toolbarScroll must be a ViewGroup whose first child is the icon, or the
        // cast and getChildAt fail.
        for (i in 0 until binding.toolbarScroll.childCount) {
            val container = binding.toolbarScroll.getChildAt(i) as ViewGroup
            val icon = container.getChildAt(0)

            // Both animators last 200 ms and are started together for each container, so size and
            // scale change in step.
            if (animate) {
                // 컨테이너 애니메이션
                ValueAnimator.ofInt(smallPx, largePx).apply {
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Int
                        container.setViewSize(value)
                    }
                    duration = 200
                    start()
                }

                // 아이콘 애니메이션
                ValueAnimator.ofFloat(smallScale, largeScale).apply {
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        icon.scaleX = value
                        icon.scaleY = value
                    }
                    duration = 200
                    start()
                }
            } else {
                // Without animation, the final size and scale are applied at once.
                container.setViewSize(largePx)
                icon.scaleX = largeScale
                icon.scaleY = largeScale
            }
        }
    }

    /**
     * Each button's action is routed through setupClickDebounce, so it runs only after both
     * throttles have passed it.
     */
    private fun setupFloatingButtons() {
        val binding = this.binding
        // 좋아요
        setupClickDebounce(binding.containerFloatingLike, action = {
            viewModel.checkProfile { result ->
                val checkData = result as ProfileCheckMemStatusData
                val imageRes = R.drawable.img_energy_like
                val rtnHeader = primaryTitle(requireContext(), getString(R.string.like_message), null)

                when (checkData.status) {
                    -17 -> {
                        chargeLauncher(this).launchForResult {
                            viewModel.sendMsg("")
                        }
                    }

                    -16 -> { // 에너지 및 광고 충전
                        if (AppConfig.getUserInfo().gender == "m" && !checkData.isNationFree()) {
                            val rtnMsg = getString(R.string.body_like_energy_lack_men)
                            val rtnBody = bodyText(rtnMsg)
                            val rtnButton1 = SpannableStringBuilder(getString(R.string.button_use_amber)).appendAmber(requireContext(), checkData.amberCnt)
                            val rtnButton2 = SpannableStringBuilder(getString(R.string.button_watch_ad))
                            val aBuilder = DialogBuilder().apply {
                                setIcon(imageRes)
                                setHeader(rtnHeader)
                                setBody(rtnBody)
                                setFirstLabel(rtnButton1)
                                setSecondLabel(rtnButton2)
                            }

                            showDialog(
                                aBuilder,
                                onFirstButton = {
                                    viewModel.sendMsg("a", true, buildPaywallCallback {
                                        viewModel.sendMsg("a", true, onFailCallback)
                                    })
                                },
                                onSecondButton = {
                                    val purchaseRequest = PurchaseRequest().apply {
                                        adUnitId = AppConfig.admobUnitData.sendConcernReward.printYn
                                        slotId = "sendConcernReward"
                                        rewardType = 2
                                    }

                                    showDialog(
                                        purchaseRequest,
                                        isCancelable = false,
                                        onPositive = {
                                            viewModel.sendMsg("e")
                                        }
                                    )
                                },
                            )
                        } else {
                            val rtnMsg = getString(R.string.body_like_energy_lack_women)
                            val rtnBody = bodyText(rtnMsg)
                            val rtnButton1 = SpannableStringBuilder(getString(R.string.button_watch_ad))
                            val rtnButton2 = SpannableStringBuilder(getString(R.string.common_close))

                            val builder = DialogBuilder().apply {
                                setIcon(R.drawable.img_energy_like)
                                setHeader(rtnHeader)
                                setBody(rtnBody)
                                setFirstLabel(rtnButton1)
                                setSecondLabel(rtnButton2)
                            }

                            showDialog(
                                builder,
                                onFirstButton = {
                                    val purchaseRequest = PurchaseRequest().apply {
                                        adUnitId =
                                            AppConfig.admobUnitData.sendConcernReward.printYn
                                        slotId = "sendConcernReward"
                                        rewardType = 2
                                    }

                                    showDialog(
                                        purchaseRequest,
                                        isCancelable = false,
                                        onPositive = {
                                            viewModel.sendMsg("e")
                                        },
                                    )
                                },
                            )
                        }
                    }

                    -9, 1 -> {
                        // Unlike showEnergyLackDialog, the -9 and 1 codes show a confirmation
                        // dialog first, and the like is sent only from its first button.
                        val rtnMsg = getString(R.string.body_like_energy_enough)
                        val rtnBody = bodyText(rtnMsg)
                        val rtnButton1 = SpannableStringBuilder(getString(R.string.button_send_like))
                        val rtnButton2 = SpannableStringBuilder(getString(R.string.common_close))

                        val builder = DialogBuilder().apply {
                            setIcon(imageRes)
                            setHeader(rtnHeader)
                            setBody(rtnBody)
                            setFirstLabel(rtnButton1)
                            setSecondLabel(rtnButton2)
                        }

                        showDialog(
                            builder,
                            onFirstButton = {
                                viewModel.sendMsg(if (checkData.isSubscribe()) "" else "e")
                            },
                        )
                    }

                    -4, -3 -> {
                        // The like check's status, as text, becomes the partner status in the view
                        // model.
                        viewModel.setPtrStatus(PtrStatusData(checkData.status.toString()))
                    }

                    else -> {
                        showFragmentSnackbarText(checkData.description)
                    }
                }
            }
        })

        // 영상 통화
        setupClickDebounce(binding.containerFloatingVideoCall, action = {
            onClickCallback.invoke(bundleOf("cmd" to "requestVideo"))
        })

        // 앨범
        setupClickDebounce(binding.containerFloatingAlbum, action = {
            viewModel.checkMsgIns { checkData ->
                requestPermissionsAndRun(permissionConstants.mediaPermissions) {
                    // The host is told a library is opening before the code check, so it hears
                    // true even when the check leads to a dialog or a snackbar in place of the
                    // picker.
                    libOpenedCallBack.invoke(true)
                    showEnergyLackDialog(checkData) { openMediaPicker(it) }
                }
            }
        })

        // 프로필
        setupClickDebounce(binding.containerFloatingProfile, action = {
            onClickCallback.invoke(bundleOf("cmd" to "openProfile"))
        })

        // 프로필 링크 공유
        setupClickDebounce(binding.containerFloatingShare, action = {
            shareProfileLink()
        })

        // 카메라
        setupClickDebounce(binding.containerFloatingCamera, action = {
            viewModel.checkMsgIns { checkData ->
                requestPermissionsAndRun(permissionConstants.cameraMediaPermissions) {
                    libOpenedCallBack.invoke(true)
                    showEnergyLackDialog(checkData) { openImagePicker(it) }
                }
            }
        })

        // 비디오
        setupClickDebounce(binding.containerFloatingVideo, action = {
            viewModel.checkMsgIns {
                // The check's result is not read on this path; once permissions are granted, the
                // video camera opens without the code mapping of showEnergyLackDialog.
                requestPermissionsAndRun(permissionConstants.cameraAudioMediaPermissions) {
                    libOpenedCallBack.invoke(true)
                    openVideoPicker()
                }
            }
        })

        // 음성
        setupClickDebounce(binding.containerFloatingVoiceMsg, action = {
            viewModel.checkMsgIns { checkData ->
                requestPermissionsAndRun(permissionConstants.audioPermissions) {
                    libOpenedCallBack.invoke(true)
                    showEnergyLackDialog(checkData) { recordVoice(it) }
                }
            }
        })
    }


    private fun observeFloatingState() {
        // isSpecialMember picks the size state and isLikeability decides whether the change
        // animates, on every ptrLive update.
        viewModel.ptrLive.observe(getLifecycleOwner()) { ptr ->
            updateFloatingButtons(ptr.isSpecialMember, ptr.isLikeability)
        }
    }

    // 결과 코드 -18이면 결제 다이얼로그를 띄우고, 결제가 되면 onContinue 를 실행한다.
    private fun buildPaywallCallback(onContinue: () -> Unit): (Int) -> Unit {
        // Codes other than -18 are ignored, and onContinue runs only when the purchase dialog
        // returns exactly true; false or null does nothing.
        return { code: Int ->
            if (code == -18) showDialog(
                InappPurchaseDialog(),
                onResult = { result: Boolean? ->
                    if (result == true) onContinue.invoke()
                }
            )
        }
    }

    /**
     * Must be called before the view handles any album, camera, video or voice click.
     */
    fun setLibOpenedCallBack(callBack: (Boolean) -> Unit) {
        libOpenedCallBack = callBack
    }

    /**
     * Receives bundles whose "cmd" value is "requestVideo" or "openProfile".
     */
    fun setOnClickCallback(callBack: (Bundle?) -> Unit) {
        onClickCallback = callBack
    }

    companion object
}
