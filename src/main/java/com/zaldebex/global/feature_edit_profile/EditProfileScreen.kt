/*
 * Builds the profile-editing screen from the view model's state and shows its content only while
 * the status is Success. System back is always intercepted: if the previous edits have any
 * content, a leave-confirmation dialog opens; otherwise initial data is reloaded. The body sits
 * inside a modal bottom sheet that shows either a three-page guide or the PhotoConfirm chooser,
 * whose actions delete media, upload compressed photos or upload a picked video through the view
 * model. The body receives the sheet state, optionState and editModeState, through which it can
 * choose and open the sheet content. When the error state changes, an effect scrolls to the
 * section with the error.
 */
package com.zaldebex.global.feature_edit_profile

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldebex.global.feature_edit_profile.compoenent.EditProfileGuideButton
import com.zaldebex.global.feature_edit_profile.compoenent.EditProfileGuideIndicators
import com.zaldebex.global.feature_edit_profile.compoenent.PhotoConfirm
import com.zaldebex.global.feature_edit_profile.compoenent.MediaAction
import kotlin.jvm.internal.Ref
import androidx.fragment.app.FragmentActivity
import app.core.context.MediaPicker
import com.zaldebex.global.common_model.PictureData
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_model.message.VideoServerData
import com.zaldebex.global.common_util.extension.formatDuration
import app.core.context.AppConfig
import org.json.JSONObject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import common.ScreenBackground
import app.ui.util.clearFocusOnTap
import app.ui.util.SingleClickContent
import component.dialog.ConfirmDialog
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import app.res.StringIds
import app.theme.HoneyColors
import kotlin.math.roundToInt

@Composable
fun EditProfileScreen(
    viewModel: EditProfileViewModel,
    initialPage: Int
) {
    /** common **/
    val context = LocalContext.current
    // Kept as a State object so it can be handed whole to EditProfileScreenLambda, while the
    // delegated state below is used for reads here.
    val screenState = viewModel.collectAsState()
    val state by screenState

    // 다른 화면으로 이동 팝업
    val isShowMoveToOtherRoutePopup = remember { mutableStateOf(false) }
    var dragOffset by remember { mutableStateOf(Offset.Zero) }
    var inputText by remember { mutableStateOf("") }
    // Read by sheetModifier: while true, the sheet layout drops its navigation-bar padding.
    var isFullScreenMode by remember { mutableStateOf(false) }
    var scale by remember { mutableFloatStateOf(1f) }
    var imageOffset by remember { mutableStateOf(Offset.Zero) }
    val activity = LocalView.current.context as Activity
    // Because the handler is always enabled, back never uses default navigation here; it either
    // asks for confirmation or reloads the initial data.
    BackHandler(enabled = true) {
        when (state.prevModified.hasAnyContent) {
            true -> {
                isShowMoveToOtherRoutePopup.value = true
            }
            else -> {
                viewModel.loadInitialData()
            }
        }
    }
    // Confirm clears the flag and reloads initial data, discarding the edits; dismiss only clears
    // the flag. The body text is empty, so only the title explains the choice.
    if (isShowMoveToOtherRoutePopup.value) {
        ConfirmDialog(
            title = stringResource(StringIds.leaveDialogTitle),
            titleColor = HoneyColors.getTitleTextColor(),
            bodyText = "",
            confirmText = stringResource(StringIds.leaveDialogConfirm),
            dismissText = stringResource(StringIds.leaveDialogDismiss),
            confirm = {
                isShowMoveToOtherRoutePopup.value = false
                viewModel.loadInitialData()
            },
            dismiss = {
                isShowMoveToOtherRoutePopup.value = false
            }
        )
    }

    // In any other status only the back handler and the dialog are composed, so none of the
    // remembered state below exists until loading succeeds.
    if(state.status is EditProfileStatus.Success) {
        /** state **/

        val tabTitles = listOf(
            stringResource(StringIds.firstTabTitle),
            stringResource(StringIds.secondTabTitle)
        )

        // The page count comes from tabTitles, so it is 2 here; the starting tab comes from the
        // caller.
        val pagerState = rememberPagerState(initialPage = initialPage, pageCount = tabTitles::size)
        // 에러가 있는 경우 포커싱 필요
        val scrollState = rememberScrollState()
        // These three values start at 0 and are read only by the error-scroll effect below to
        // compute its targets.
        var initialScrollValue by remember { mutableIntStateOf(0) }
        var scrollValue by remember { mutableIntStateOf(0) }
        var currentPageIndex by remember { mutableIntStateOf(0) }

        val density = LocalDensity.current
        // Used as the effect key, so the scroll reruns whenever the error value changes by
        // equality.
        var editTextOffset = state.error

        // 에러 상태가 바뀌면 에러가 있는 항목으로 스크롤
        LaunchedEffect(key1 = editTextOffset) {
            // 110dp converted to whole pixels; at density 2 this is 220 px.
            val offset = with(density) { 110.dp.toPx() }.roundToInt()
            // when(true) takes the first matching branch in order: photo/video error, then
            // introduction, then add errors. With none of them, no scroll happens.
            when (true) {
                // 최상단 error 부분
                state.error.photoVideoError -> scrollState.animateScrollTo(0)
                // 소개글 errror 부분
                state.error.introductionError -> {
                    // With scrollValue 1000, initialScrollValue 100 and offset 220, the target is
                    // 680.
                    scrollState.animateScrollTo(value = scrollValue - initialScrollValue - offset)
                }
                // photo / video add error 부분
                state.error.photoVideoAddErrors.isNotEmpty() -> {
                    // The target here is built from currentPageIndex, not scrollValue, minus the
                    // same initial value and offset.
                    scrollState.animateScrollTo(value = (currentPageIndex - initialScrollValue - offset ))
                }
                else -> {
                }
            }
        }

        // 바텀 시트 시작
        val scope = rememberCoroutineScope()
        // The picker calls need supportFragmentManager and getString, so the context is cast to
        // FragmentActivity; a different host throws ClassCastException.
        val activity = LocalContext.current as FragmentActivity
        val focusManager = LocalFocusManager.current
        // The sheet starts hidden, and skipHalfExpanded makes it open straight to full height.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        // Shared with the body through optionState; PhotoConfirm renders the current value.
        val optionState = remember {
            mutableStateOf(EditOption.Option1)
        }
        var currentOption by optionState
        // Reset to 0 each time a PhotoConfirm action hides the sheet.
        var currentPage by remember {
            mutableIntStateOf(0)
        }
        // Passed to the body as guideShown; its value decides whether the sheet shows the guide
        // pager or PhotoConfirm.
        val editModeState = remember {
            mutableStateOf(false)
        }
        var isEditMode by editModeState

        // The guide's three pages (EditProfilePagerContent).
        val editPagerState = rememberPagerState(pageCount =  { 3 })
        // Remembered once, so the same object draws every guide page through renderPage.
        val guideTexts = remember { EditProfilePagerContent(Ref.ObjectRef(), Ref.ObjectRef()) }
        var guideTitle: String? = null
        var guideDescription: String? = null
        // Read on every recomposition, so the indicators and the button follow the pager's current
        // page.
        var count = editPagerState.currentPage

        // When the sheet becomes hidden while the guide was showing, the guide rewinds to page 0
        // and edit mode ends, so the next opening starts from PhotoConfirm unless the body sets
        // guideShown again.
        LaunchedEffect(key1 = sheetState.currentValue) {
            // 바텀시트 닫힐 때, 에디팅 모드 중이었던  경우 홈 화면으로 복귀
            if(sheetState.currentValue == ModalBottomSheetValue.Hidden && isEditMode) {
                editPagerState.scrollToPage(0)
                isEditMode = false
            }
        }
        val sheetModifier = if (isFullScreenMode) Modifier else Modifier.navigationBarsPadding()
        ModalBottomSheetLayout(
            sheetContent = {
                if (isEditMode) {
                    // The column has a fixed height; the weighted Spacer pushes the indicators and
                    // the button to its bottom.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(460.dp)
                            .padding(12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        HorizontalPager(
                            state = editPagerState
                        ) { page ->
                            guideTexts.renderPage(this, page)
                        }
                        Spacer(modifier = Modifier.weight(1f))

                        EditProfileGuideIndicators(page = count)
                        // With 3 pages, taps on pages 0 and 1 advance to 1 and 2; a tap on page 2
                        // hides the sheet, which triggers the reset effect above.
                        EditProfileGuideButton(page = count, onClick = {
                            if (count < editPagerState.pageCount - 1) {
                                editPagerState.animateScrollToPage(count + 1)
                            } else {
                                sheetState.hide()
                            }
                        })
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                } else {
                    // Every action also reaches the hide-and-reset block at the end, after any
                    // picker has been started.
                    PhotoConfirm(currentOption) { action ->
                        // A slot's delete removes its photo or video (RemovePhotoCoroutine).
                        if (action == MediaAction.DELETE) state.selectedMediaIndex?.let { viewModel.removePhoto(it) }
                        // The sheet's photo opens the app's picker; the picked photos are compressed and uploaded into slots.
                        if (action == MediaAction.PHOTO) {
                            // Each compressed image is added to files with the current time as its
                            // first field. onCompletion also runs if the flow fails or is
                            // cancelled, so uploadPhotos then gets only the files collected so
                            // far.
                            MediaPicker.showGalleryWithUpload(activity.supportFragmentManager, PictureData("gallery"), activity.getString(resource.R.string.common_send), false, "", "") { infos, _ ->
                                val files = ArrayList<UploadFileData>()
                                MediaPicker.compressImages(activity, infos.map { it.mediaUri })
                                    .onEach { files.add(UploadFileData(System.currentTimeMillis().toString(), it.first, it.second)) }
                                    .onCompletion { viewModel.uploadPhotos(files) }
                                    .launchIn(scope)
                            }
                        }
                        // The sheet's video opens the app's video picker; the trimmed clip and its first frame (the trim screen's
                        // result, as the message room reads it) are uploaded (uploadVideo, postVideo) into a slot as a video.
                        if (action == MediaAction.VIDEO) {
                            // The picker receives the member number as a string and the server's
                            // video upload URL, and returns its result as a JSON string.
                            MediaPicker.showVideoGallery(activity, PictureData("gallery"), AppConfig.getMyInfo()?.member?.memNo.toString(), AppConfig.getServerInfo().videoUploadUrl) { result ->
                                val json = JSONObject(result)
                                // optString returns "" and optLong returns 0 for missing keys.
                                // videoTime is divided by 1000 before formatting, so 65000 is
                                // formatted as 65.
                                val clip = VideoFileReturnData(json.optString("videoPath"), json.optString("imagePath"), formatDuration(json.optLong("videoTime") / 1000), System.currentTimeMillis().toString())
                                // The callback's values are cast to VideoFileReturnData and
                                // VideoServerData before posting; any other type throws
                                // ClassCastException.
                                viewModel.uploadVideo(clip) { file, server -> viewModel.postVideo(file as VideoFileReturnData, server as VideoServerData) }
                            }
                        }
                        // Runs after every action, so the sheet hides and currentPage returns to 0
                        // even while a picker is still open.
                        scope.launch {
                            sheetState.hide()
                            currentPage = 0
                        }
                    }
                }
            },
            modifier = sheetModifier,
            sheetState = sheetState,
            sheetGesturesEnabled = false,
            sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            scrimColor = HoneyColors.color82
        ) {
            // Insets are applied here, and clearFocusOnTap drops keyboard focus when the user taps
            // outside a field.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .clearFocusOnTap(focusManager)
            ) {
                ScreenBackground {
                    // The body, handed the screen's state.
                    SingleClickContent { singleClick ->
                        EditProfileScreenLambda(
                            introductionScreenShown = remember { mutableStateOf(false) },
                            isImageClicked = remember { mutableStateOf(false) },
                            pagerState = pagerState,
                            mediaList = buildMediaList(state.photoVideoList, state.voiceData),
                            bottomSheetDragAmount = remember { mutableFloatStateOf(0f) },
                            manualDragPx = remember { mutableStateOf(0L) },
                            search = remember { mutableStateOf("") },
                            state = screenState,
                            focusManager = focusManager,
                            viewModel = viewModel,
                            searchInCountry = remember { mutableStateOf("") },
                            coroutineScope = scope,
                            scrollState = scrollState,
                            tabIndex1Count = remember { mutableIntStateOf(0) },
                            tabIndex2Count = remember { mutableIntStateOf(0) },
                            homePageTabIndex2ByteCount = remember { mutableIntStateOf(0) },
                            degreeTextShown = remember { mutableStateOf(false) },
                            tabIndex3Count = remember { mutableIntStateOf(0) },
                            homePageTabBottomSheetState = sheetState,
                            searchInCountryTextShown = remember { mutableStateOf(false) },
                            optionState = optionState,
                            guideShown = editModeState,
                        )(singleClick)
                    }
                }
            }
        }
        // 바텀 시트 끝
    }
}

/** common UI component **/
@Composable
fun SpacerBox() {
    // 20dp gap, a 10dp band in the divider color, then another 20dp gap: 50dp of height in total
    // within the parent column.
    Spacer(modifier = Modifier.height(20.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(10.dp)
            .background(HoneyColors.getDividerColor())
    )
    Spacer(modifier = Modifier.height(20.dp))
}
