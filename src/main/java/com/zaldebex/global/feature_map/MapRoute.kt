/*
 * Hosts the map tab. It collects state from the map, profile and own-profile view models and draws
 * the header, map, boost button, profile sheets, zoom overlays and dialogs. Their callbacks go to
 * the view models or to the caller's lambdas. Remembered local flags, such as the open profile,
 * pending like bodies and refresh requests, are the state shared by the effects, the child
 * composables and the side-effect handlers. Launched effects keyed on the caller's inputs start
 * loading, recentring and marker resets. Three side-effect collectors turn view-model events into
 * animations, marker updates, dialogs and navigation.
 */
package com.zaldebex.global.feature_map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.rememberUpDownAnimationState
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_util.extension.isNotZero
import com.zaldebex.global.feature_map.profile.MapMyProfileScreenViewModel
import com.zaldebex.global.feature_map.profile.MapProfileScreen
import com.zaldebex.global.feature_map.profile.MapProfileScreenViewModel
import com.zaldebex.global.feature_map.profile.MapProfileSideEffect
import app.ui.HoneyFilterButton
import kotlinx.coroutines.delay
import app.di.FreeLikeConfirmDialog
import app.di.LikeConfirmDialog
import mapprofile.BlockedProfile
import mapprofile.CloseProfile
import mapprofile.ConfirmInsLike
import mapprofile.ConfirmMediaLike
import mapprofile.GoSubscription
import effect.ProfileLoadFailedEffect
import mapprofile.LikeAnimationStart
import mapprofile.LikeSuccess
import mapprofile.LimitExceeded
import app.profile.screen.MapMyProfileScreen
import app.profile.screen.ErrorAction
import app.profile.screen.HideAction
import app.profile.screen.ShowAction
import app.profile.screen.StringAction
import app.res.StringIds
import dialog.MessageDialog
import androidx.compose.ui.platform.LocalContext
import mapprofile.MatchAnimationStart
import mapprofile.MatchLikeSuccess
import mapprofile.MatchSuccess
import mapprofile.NeedSubscription
import mapprofile.NextProfile
import mapprofile.NextProfileLoaded
import mapprofile.NoAction
import mapprofile.NotEnoughAmber
import mapprofile.PassSuccess
import mapprofile.RequestError
import mapprofile.ServerError
import effect.ProfileLoadedEffect
import mapprofile.Skipped
import mapprofile.UpDownResult
import app.map.compose.BoostButton
import app.map.compose.LikeAnimationType
import app.map.compose.MapEditProfileDialog
import app.map.compose.MapHeader
import app.map.compose.MapNotificationDialog
import mapui.rememberLikeAnimationState
import app.mapmarkers.MyBoostMarker
import app.mapmarkers.captureBitmap
import menu.MapHeaderMenu
import okhttp3.RequestBody
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import user.UserSession
import app.zoomable.image.ZoomingImageScreen
import app.zoomable.image.rememberZoomableImageState

/**
 * Every Boolean and string input comes from the caller and drives an effect or a child composable,
 * and every lambda hands navigation, dialogs or app-wide work back to the caller; both profile
 * view models default to hiltViewModel instances.
 */
@Composable
fun MapRoute(
    viewModel: MapViewModel,
    profileViewModel: MapProfileScreenViewModel = hiltViewModel(),
    myProfileViewModel: MapMyProfileScreenViewModel = hiltViewModel(),
    isFirst: Boolean,
    isBoosting: Boolean,
    isRefresh: Boolean,
    isListMode: Boolean,
    navigationState: NavigationType,
    boostProgress: Float,
    remainBoostTime: String,
    onStartBoost: () -> Unit,
    onShowFilterDialog: () -> Unit,
    onProfileScreen: (Boolean) -> Unit,
    isSecond: Boolean,
    onNextProfileLoaded: () -> Unit,
    onGetBmInfo: () -> Unit,
    onResetOtherData: () -> Unit,
    onBlockClick: (Boolean) -> Unit,
    onClickProfileShare: (String, String, String) -> Unit,
    onShowAmberPurchaseDialog: () -> Unit,
    showReportDialog: (Int) -> Unit,
    goMessageRoom: (Int, String, String) -> Unit,
    goEditProfile: () -> Unit,
    goSubscribeActivity: () -> Unit,
    onVibrator: (Boolean) -> Unit,
    onSetChangeMapList: (Boolean) -> Unit,
    onInitChangeMainList: (Boolean) -> Unit,
    onError: () -> Unit,
) {
    // Each delegate reads the current orbit container state, so a state change in any of the three
    // view models recomposes this function.
    val mapState by viewModel.collectAsState()
    val profileState by profileViewModel.collectAsState()
    val myProfileState by myProfileViewModel.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The up/down and like animation states are driven both by MapProfileScreen and by the
    // side-effect handlers below, and closeProfile resets them together.
    val upDownAnimationState = rememberUpDownAnimationState()
    val likeAnimationState = rememberLikeAnimationState()
    // The same three zoom states go to both profile screens and to the three ZoomingImageScreen
    // overlays near the end, which is how the screens and the overlays share zoom state.
    val firstZoomState = rememberZoomableImageState()
    val secondZoomState = rememberZoomableImageState()
    val thirdZoomState = rememberZoomableImageState()

    // The header menu's click toggles this flag and its dismiss forces it to false, so a dismiss
    // never reopens the menu.
    var isMenuExpanded by remember { mutableStateOf(false) }

    // This is applied on every composition, keeping the status bar transparent with dark icons
    // while the map is shown.
    rememberSystemUiController().setStatusBarColor(Color.Transparent, darkIcons = true)

    // The first entry fetches only when no markers are held, so coming back to the screen keeps
    // the markers already loaded.
    LaunchedEffect(isFirst) {
        if (isFirst) {
            // Whether the service is usable decides what a profile's more button opens (CodeState).
            viewModel.checkServiceUsable()
            // The state flow's value is read directly instead of mapState, so the effect sees the
            // marker list as it stands when the effect starts.
            val markerList = viewModel.container.stateFlow.value.list
            // A null list and an empty list both count as nothing loaded, so either one clears the
            // markers and then requests the user's location.
            if (markerList.isNullOrEmpty()) {
                viewModel.resetMarkers()
                viewModel.loadUserLocation()
            }
        }
    }

    var isResumed by remember { mutableStateOf(false) }
    // The first lambda passed to MapScreen sets this flag. Until it is true, a boost start does
    // not request a recentre.
    var isMapLoaded by remember { mutableStateOf(false) }
    // A one-shot recentre request. The boost effect or MapScreen's second lambda sets it to true,
    // and the refresh effect sets it back to false once the camera has moved.
    var doRefresh by remember { mutableStateOf(false) }
    // Starts true, so the map opens in the normal type; MapScreen's fourth lambda flips it.
    var flag by remember { mutableStateOf(true) }

    // A latitude and longitude pair, collected only while the lifecycle is at least STARTED.
    val userLocation by viewModel.locationState.collectAsStateWithLifecycle()
    val cameraPositionState = rememberCameraPositionState()

    // This is rebuilt on every composition, so toggling flag switches between the normal and
    // hybrid map types. Zoom is capped at 17.
    val mapProperties = MapProperties(
        mapType = if (flag) MapType.NORMAL else MapType.HYBRID,
        maxZoomPreference = 17f,
    )
    // These settings are remembered once and never change, so rotation, tilt, zoom buttons and the
    // map toolbar stay off.
    val uiSettings by remember {
        // Wrapping the settings in remembered state keeps one instance across recompositions.
        mutableStateOf(
            MapUiSettings(
                mapToolbarEnabled = false,
                rotationGesturesEnabled = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
            )
        )
    }
    // isProfileClosed is not just the negation of isProfileOpen. Both start false, so before the
    // first open the sheet is neither open nor closed, and only closeProfile sets the closed flag.
    var isProfileOpen by remember { mutableStateOf(false) }
    var isMyProfileOpen by remember { mutableStateOf(false) }
    // Either button of the notice dialog clears this flag; a confirm also calls confirmNotice.
    var isNoticeDialogOpen by remember { mutableStateOf(false) }
    // A refused restore's message, shown until confirmed.
    var restoreRefusal by remember { mutableStateOf<String?>(null) }
    // Used only to resolve the restore refusal messages in the profile side-effect handler.
    val context = LocalContext.current
    // Set true when checkProfile fails or when MapProfileScreen asks for it, and set false by
    // either button of the edit-profile dialog.
    var showSheetInfo by remember { mutableStateOf(false) }
    // Holds the room from the latest MatchSuccess or MatchLikeSuccess. It is never cleared after
    // use, so a later match overwrites it.
    var matchedRoomNo by remember { mutableStateOf<String?>(null) }
    var isProfileClosed by remember { mutableStateOf(false) }
    var showInsLikeDialog by remember { mutableStateOf(false) }
    // A pending request body stays held here from its confirm side effect until the dialog is
    // dismissed or a like or match result arrives.
    var insLikeBody by remember { mutableStateOf<RequestBody?>(null) }
    // The media-like counterpart of the ins-like pair above. ConfirmMediaLike fills it, and it is
    // cleared in the same ways.
    var showMediaLikeDialog by remember { mutableStateOf(false) }
    var mediaLikeBody by remember { mutableStateOf<RequestBody?>(null) }

    // Both dialogs and their pending bodies are cleared together, so a stale body cannot be sent
    // by a later confirm.
    val resetLikeDialogs: () -> Unit = {
        showMediaLikeDialog = false
        mediaLikeBody = null
        showInsLikeDialog = false
        insLikeBody = null
    }

    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and the old observer is
    // removed.
    DisposableEffect(lifecycleOwner) {
        // isResumed is true only while ON_RESUME is the latest event. Any later event, or
        // disposal, turns it false.
        val observer = LifecycleEventObserver { _, event ->
            isResumed = event == Lifecycle.Event.ON_RESUME
        }
        // A newly added observer receives the events up to the current state, so adding it while
        // the owner is already resumed sets isResumed to true at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            isResumed = false
        }
    }

    // Each opening reloads the profile, and every change to the open state is reported through
    // onProfileScreen.
    LaunchedEffect(isProfileOpen) {
        // The effect also runs on first composition, so the caller is told false before any
        // profile opens.
        onProfileScreen(isProfileOpen)
        if (isProfileOpen) {
            // The profile loads once per false-to-true change, after the caller has been told.
            profileViewModel.loadProfile()
        }
    }

    LaunchedEffect(isMyProfileOpen) {
        // Both profile effects report through the same callback, so the caller sees whichever of
        // the two changed last.
        onProfileScreen(isMyProfileOpen)
    }

    // Preloading happens only when isSecond turns true, not when it turns back to false.
    LaunchedEffect(isSecond) {
        if (isSecond) {
            // A value that stays true across recompositions does not trigger another preload.
            profileViewModel.preloadProfile()
        }
    }

    // The marker icon is a bitmap captured from the MyBoostMarker composable. The marker state
    // keeps its default position until a non-zero location arrives.
    val markerIcon = captureBitmap { MyBoostMarker() }
    val markerState = rememberMarkerState()

    LaunchedEffect(userLocation) {
        // A latitude or longitude of exactly zero counts as "no location yet", so the camera and
        // marker stay put until a real fix arrives.
        if (userLocation.first.isNotZero() && userLocation.second.isNotZero()) {
            // Each new non-zero location recentres the camera without animation, even if the user
            // has moved the map since.
            cameraPositionState.position = CameraPosition.fromLatLngZoom(LatLng(userLocation.first, userLocation.second), 1f)
            markerState.position = LatLng(userLocation.first, userLocation.second)
        }
    }

    LaunchedEffect(isBoosting) {
        // This also runs on first composition, so when the caller is not boosting the view model
        // receives false at start.
        viewModel.setBoostMode(isBoosting)
        // A recentre is requested only once the map has loaded. Boost mode itself is pushed to the
        // view model either way.
        if (isBoosting && isMapLoaded) {
            // A boost that starts before the map loads gets no recentre. The effect does not run
            // again when the map loads later, because isBoosting is its only key.
            doRefresh = true
        }
    }

    LaunchedEffect(doRefresh) {
        // Unlike the location effect, this does not skip zero coordinates, so the camera moves to
        // whatever userLocation holds.
        if (doRefresh) {
            // The position is set immediately and then animated toward the same target over 500
            // ms. Zoom 1 is roughly a whole-world view.
            val userCameraPosition = CameraPosition.fromLatLngZoom(LatLng(userLocation.first, userLocation.second), 1f)
            cameraPositionState.position = userCameraPosition
            // animate suspends for about 500 ms. doRefresh is still true during that time, so
            // setting it true again then changes no key and has no effect.
            cameraPositionState.animate(CameraUpdateFactory.newCameraPosition(userCameraPosition), 500)
            // Resetting the key to false lets a later doRefresh = true change the key again and
            // re-run this effect.
            doRefresh = false
        }
    }

    // The refresh runs only while the map tab is the current destination.
    // onInitChangeMainList(false) clears the request so it does not fire again.
    LaunchedEffect(isRefresh, navigationState) {
        // Example: a refresh requested while another tab is showing waits. When navigationState
        // becomes Map, the keys change, the effect runs again and the markers are reset.
        if (isRefresh && navigationState == NavigationType.Map) {
            viewModel.resetMarkers()
            onInitChangeMainList(false)
        }
    }

    // Called when the map view model reports MarkersUpdated. Clearing isProfileClosed marks the
    // sheet as open rather than closed.
    val openProfile: () -> Unit = {
        isProfileOpen = true
        isProfileClosed = false
    }

    // Closing sets isProfileClosed, clears the loaded profile and resets both animations. This
    // leaves the next open starting from a blank state.
    val closeProfile: () -> Unit = {
        isProfileOpen = false
        isProfileClosed = true
        profileViewModel.clearProfile()
        upDownAnimationState.reset()
        likeAnimationState.stopAnimation()
        likeAnimationState.resetAll()
        profileViewModel.resetProfileState()
    }

    // Only a finished MATCH animation leads anywhere. If no profile or room is known, the message
    // room gets member number 0 and empty strings.
    val onLikeAnimationEnd: (LikeAnimationType) -> Unit = { likeAnimationType ->
        val moveToMessageRoom: () -> Unit = {
            closeProfile()
            val member = profileState.selectedProfile
            goMessageRoom(member?.memNo ?: 0, member?.nickName.orEmpty(), matchedRoomNo.orEmpty())
        }
        when (likeAnimationType) {
            // LIKE and every other type end without navigation, so the profile stays as the
            // side-effect handlers left it.
            LikeAnimationType.MATCH -> moveToMessageRoom()
            else -> Unit
        }
    }

    // Runs the action only when the user's profile allows it, otherwise asks to edit the profile
    val checkProfile: (() -> Unit) -> Unit = { onAction ->
        if (UserSession.isProfileComplete()) {
            // The action runs synchronously inside the click; nothing is queued to run after the
            // profile is completed.
            onAction()
        } else {
            showSheetInfo = true
        }
    }

    // The header sits above the map in a column padded below the status bar, which is made
    // transparent above.
    Column(
        modifier = Modifier.statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The left slot toggles the header menu and the right slot opens the filter.
        MapHeader(
            leftContent = {
                MapHeaderMenu(
                    expanded = isMenuExpanded,
                    onClick = { isMenuExpanded = !isMenuExpanded },
                    onDismiss = { isMenuExpanded = false },
                )
            },
            rightContent = {
                HoneyFilterButton {
                    // The filter dialog opens only when the profile check passes. Otherwise the
                    // edit-profile sheet is shown.
                    checkProfile(onShowFilterDialog)
                }
            }
        )

        // Arguments are positional. In order, the lambdas record map load, request a recentre,
        // load the user's own profile (which opens once ProfileLoadedEffect arrives) and flip the
        // map type, followed by the marker reset and set functions.
        MapScreen(
            mapState,
            cameraPositionState,
            mapProperties,
            uiSettings,
            markerState,
            markerIcon,
            navigationState,
            isMapLoaded,
            isResumed,
            flag,
            { isMapLoaded = it },
            { doRefresh = true },
            { myProfileViewModel.loadProfile() },
            { flag = !flag },
            viewModel::resetMarkers,
            viewModel::setMarkers,
        )
    }

    // The boost button exists only while the boost state is Ready.
    if (mapState.boostState == BoostState.Ready) {
        // Places the button at the bottom centre, 80 dp above the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 80.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Boost progress and remaining time are shown exactly as the caller passes them.
            BoostButton(isBoosting, boostProgress, remainBoostTime) {
                // checkBoost runs first. The boost starts only if its callback runs and the
                // profile check passes.
                viewModel.checkBoost { checkProfile(onStartBoost) }
            }
        }
    }

    // Report and share callbacks go through runIfActive, so they act only when the view model
    // allows it.
    MapProfileScreen(
        profileState,
        upDownAnimationState,
        likeAnimationState,
        firstZoomState,
        secondZoomState,
        thirdZoomState,
        isProfileOpen,
        isSecond,
        isProfileClosed,
        onVibrator,
        profileViewModel::sendUpDown,
        profileViewModel::restorePassedProfile,
        profileViewModel::checkMemberStatus,
        profileViewModel::sendLikeMedia,
        profileViewModel::sendLikeAboutMe,
        profileViewModel::sendLikeVoice,
        profileViewModel::sendLikeInsAPI,
        onLikeAnimationEnd,
        profileViewModel::translateAboutMeText,
        profileViewModel::getTransInputComment,
        { _ ->
            profileViewModel.runIfActive { showReportDialog(profileState.selectedProfile?.memNo ?: 0) }
        },
        { memNo, memSex, nickname ->
            profileViewModel.runIfActive { onClickProfileShare(memNo, memSex, nickname) }
        },
        { showSheetInfo = true },
        viewModel::handleError,
        closeProfile,
    )

    // Closing the user's own profile also clears it, so the next ProfileLoadedEffect displays freshly
    // loaded data.
    MapMyProfileScreen(myProfileState, isMyProfileOpen, firstZoomState, secondZoomState, thirdZoomState) {
        // Setting this to false makes the own-profile effect report false through onProfileScreen.
        isMyProfileOpen = false
        myProfileViewModel.resetState()
    }

    // Each overlay shows one of the three shared zoom states and is given 24 dp.
    ZoomingImageScreen(firstZoomState, 24.dp)
    ZoomingImageScreen(secondZoomState, 24.dp)
    ZoomingImageScreen(thirdZoomState, 24.dp)

    // Confirm clears the flag and tells the profile view model that the notice was confirmed;
    // dismiss only clears the flag.
    MapNotificationDialog(isNoticeDialogOpen, {
        isNoticeDialogOpen = false
        profileViewModel.confirmNotice()
    }) {
        isNoticeDialogOpen = false
    }

    // The dialog exists only while a message is held. Confirming sets it back to null, so a later
    // refusal shows again.
    restoreRefusal?.let { MessageDialog(it) { restoreRefusal = null } }

    // Confirm hides the dialog and navigates to profile editing; dismiss only hides it.
    MapEditProfileDialog(showSheetInfo, {
        showSheetInfo = false
        goEditProfile()
    }) {
        showSheetInfo = false
    }

    // If the confirm setting is null, the dialog is shown by default.
    FreeLikeConfirmDialog(
        showInsLikeDialog,
        profileState.confirmSetting.showInsLikeConfirm ?: true,
        {
            // Confirming does not hide the dialog. It is hidden by resetLikeDialogs() when a like
            // or match succeeds, or by dismissing it.
            insLikeBody?.let { profileViewModel.sendLikeInsAPI(it) }
        },
        {
            // Dismissing drops the pending body along with the dialog, so a later confirm has
            // nothing to send.
            showInsLikeDialog = false
            insLikeBody = null
        },
    )

    // Shown by default when showMediaLikeConfirm is null, and driven by the media-like pair of
    // flag and body.
    LikeConfirmDialog(
        showMediaLikeDialog,
        profileState.confirmSetting.showMediaLikeConfirm ?: true,
        {
            // As with the ins-like dialog, confirming leaves the dialog open until a like or match
            // result or a dismissal clears it.
            mediaLikeBody?.let { profileViewModel.sendLikeInsAPI(it) }
        },
        {
            // Dismissal clears both values, just as resetLikeDialogs does for this pair.
            showMediaLikeDialog = false
            mediaLikeBody = null
        },
    )

    // A list request switches views only when the list is not already showing.
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is MapSideEffect.MarkersUpdated -> openProfile()
            is MapSideEffect.ShowList -> if (!isListMode) onSetChangeMapList(true)
        }
    }

    // Orbit's collector handles effects one at a time and in order, so a suspension in one branch
    // holds back every later effect from this view model.
    profileViewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is MapProfileSideEffect.FetchProfiles -> profileViewModel.fetchProfiles()
            is MapProfileSideEffect.ClearProfile -> profileViewModel.clearProfile()
            is NextProfileLoaded -> onNextProfileLoaded()
            is CloseProfile -> {
                // Let a running like animation finish before closing
                if (!likeAnimationState.isAnimating()) {
                    // With no animation running, the profile closes at once.
                    closeProfile()
                } else {
                    // The side-effect collector suspends here, so a like or match animation that
                    // is still visible gets a fixed 1.8 seconds before closeProfile() hides and
                    // resets it.
                    delay(1800L)
                    // After the wait, the profile closes whether or not the animation has ended.
                    closeProfile()
                }
            }
            is NextProfile -> profileViewModel.nextProfile()
            is UpDownResult -> {
                // Only a pass ("down") on a profile that was not restored removes its marker. An
                // up result, or a pass on a restored profile, keeps the marker.
                if (!sideEffect.isUp && !profileState.isRestored) {
                    // The removed marker comes from currentProfile, while the updated marker below
                    // comes from selectedProfile.
                    profileState.currentProfile?.let { viewModel.removeMarker(it.memNo) }
                }
                // Markers are updated from profileState before nextProfile() advances, so they
                // refer to the profile this result was for.
                profileState.selectedProfile?.let { viewModel.updateMarker(it.memNo) }
                // The animation runs in the direction of the result, and nextProfile then advances
                // to the next profile.
                upDownAnimationState.startAnimation(sideEffect.isUp)
                profileViewModel.nextProfile()
            }
            is MatchSuccess -> {
                // matchedRoomNo is saved here so onLikeAnimationEnd can open this room once the
                // MATCH animation ends. Without a selected profile, marker 0 is updated.
                resetLikeDialogs()
                onResetOtherData()
                onBlockClick(true)
                matchedRoomNo = sideEffect.roomNo
                likeAnimationState.startAnimating()
                // Requesting MATCH is what makes onLikeAnimationEnd close the profile and open the
                // room saved above once the animation ends.
                likeAnimationState.requestType(LikeAnimationType.MATCH)
                likeAnimationState.startAnimating()
                // No nextProfile call follows, so the profile stays open while the match animation
                // plays.
                viewModel.updateMarker(profileState.selectedProfile?.memNo ?: 0)
            }
            is NeedSubscription -> goSubscribeActivity()
            is LimitExceeded -> viewModel.onLimitExceeded()
            is NoAction -> Unit
            is GoSubscription -> goSubscribeActivity()
            is ServerError -> viewModel.handleError()
            is LikeSuccess -> {
                // After a plain like, the view moves to the next profile, unlike a match, which
                // stays on the profile until its animation ends.
                likeAnimationState.requestType(LikeAnimationType.LIKE)
                // The LIKE type does not navigate when it ends, because onLikeAnimationEnd ignores
                // it.
                likeAnimationState.startAnimating()
                onGetBmInfo()
                resetLikeDialogs()
                onResetOtherData()
                profileViewModel.nextProfile()
                viewModel.updateMarker(profileState.selectedProfile?.memNo ?: 0)
            }
            is MatchLikeSuccess -> {
                // This branch is identical to MatchSuccess.
                resetLikeDialogs()
                onResetOtherData()
                onBlockClick(true)
                matchedRoomNo = sideEffect.roomNo
                likeAnimationState.startAnimating()
                likeAnimationState.requestType(LikeAnimationType.MATCH)
                likeAnimationState.startAnimating()
                viewModel.updateMarker(profileState.selectedProfile?.memNo ?: 0)
            }
            is LikeAnimationStart -> likeAnimationState.startAnimating()
            is MatchAnimationStart -> likeAnimationState.startAnimating()
            is ConfirmInsLike -> {
                // The flag and the body are set together, so the dialog's confirm always has a
                // body to send.
                showInsLikeDialog = true
                insLikeBody = sideEffect.body
            }
            is ConfirmMediaLike -> {
                // Mirrors ConfirmInsLike for the media dialog: the flag and the body are set
                // together.
                showMediaLikeDialog = true
                mediaLikeBody = sideEffect.body
            }
            is NotEnoughAmber -> onShowAmberPurchaseDialog()
            is Skipped -> Unit
            is PassSuccess -> {
                // A pass updates the marker but never removes it, unlike a down UpDownResult on a
                // profile that was not restored.
                profileState.selectedProfile?.let { viewModel.updateMarker(it.memNo) }
                profileViewModel.nextProfile()
            }
            is BlockedProfile -> {
                // A blocked profile is closed first, then reported through the map's error
                // handling.
                closeProfile()
                viewModel.handleError()
            }
            is RequestError -> viewModel.handleError()
            is MapProfileSideEffect.ShowMapList -> if (!isListMode) onSetChangeMapList(true)
            is MapProfileSideEffect.Error -> viewModel.handleError()
            is MapProfileSideEffect.UpdateLikeAnimation -> likeAnimationState.updateInput(sideEffect.data)
            is ErrorAction -> viewModel.handleError()
            is ShowAction -> restoreRefusal = context.getString(StringIds.mapRestoreRejected)
            is HideAction -> restoreRefusal = context.getString(StringIds.mapRestoreBlocked)
            is StringAction -> restoreRefusal = context.getString(StringIds.mapRestoreFailed, sideEffect.code)
        }
    }

    // A loaded own profile opens its screen. A failed load is ignored, so the screen stays closed
    // and the caller is not told.
    myProfileViewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is ProfileLoadedEffect -> isMyProfileOpen = true
            is ProfileLoadFailedEffect -> Unit
        }
    }
}
