/*
 * Hosts the home tab as a Compose screen. onCreateView sets HomeContent, which holds everything
 * back until the home view model reports location permission, then lays out the header, the menu
 * balloon, the card body and the boost and amber dialogs. Taps go to HomeViewModelV3, and its side
 * effects come back through onSideEffect, which reloads the list, opens rooms or shows toasts.
 * Menu, amber sheet, liked media and coach-mark flags live in Compose states, and sentTo,
 * menuMemNo and the launcher callbacks in plain fields; handlers write them and the next
 * composition or result reads them. The other four view models are activity-scoped and shared;
 * only the home view model belongs to this fragment.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ad.popup.showEndingPopup
import app.config.PermissionGroups
import app.banner.showDialog
import app.preferences.AppPreferences
import app.ui.HoneyFilterButton
import app.ui.permission.requestPermissions
import app.ui.util.SingleClickListener
import com.zaldebex.global.home.HomeScreenEvent
import com.zaldebex.global.home.HomeScreenV2Status
import com.zaldebex.global.home.HomeViewModelV3
import com.zaldebex.global.home.component.HomeDefaultErrorScreen
import com.zaldebex.global.home.component.HomeEmptyScreen
import com.zaldebex.global.home.component.HomeLogoHeader
import com.zaldebex.global.home.component.rememberHomeLogoHeaderState
import com.zaldebex.global.ui.main.home.dialog.HomeFilterDialog
import com.zaldebex.global.home.component.ProfileLoadingLottie
import com.zaldebex.global.home.component.UpDownRow
import com.zaldebex.global.ui.main.MainViewModel
import com.zaldebex.global.ui.navigation.NavigationViewModel
import dagger.hilt.android.AndroidEntryPoint
import effect.UpDownTaken
import home.HomeScreenV3
import app.core.context.AppConfig
import app.core.context.ShareLinkHelper
import androidx.compose.foundation.rememberScrollState
import com.zaldebex.global.feature_profile_compose.component.RewindButton
import header.ProfileHeaderV2State
import kotlinx.coroutines.launch
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zaldebex.global.home.component.LocationSettingScreen
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.banner.showDialogForResult
import app.dialog2.ConfirmDialogRequest
import app.ui.permission.bodyText
import app.ui.permission.DialogButton
import sideeffect.HomeSideEffect
import com.zaldebex.global.home.component.HomeLikeAboutMeCommentScreen
import com.zaldebex.global.home.component.LikeAnimationState
import com.zaldebex.global.home.component.LikeAnimationType
import profile.content.ProfileContentIntroduces
import model.LikeDone
import id.Blocked
import id.Refreshed
import id.Rejected
import id.ResultCode
import model.MatchSelection
import android.widget.Toast
import app.res.StringIds
import com.zaldebex.global.core.model.core_home_model.MainProfileMemberModel
import com.zaldebex.global.ui.main.MainActivity
import kotlinx.coroutines.flow.filter
import com.zaldebex.global.common_model.navigation.NavigationType
import permission.PermissionRequester
import sideeffect.ListLoaded
import sideeffect.RefreshDone
import com.zaldebex.global.ui.webview.WebViewActivity
import com.zaldebex.global.ui.bm.BoostViewModel
import app.di.ItemStateHolder
import app.di.boostConfirmDialog
import app.di.BoostRemainTimeDialog
import boost.dialog.HeaderBoostButton
import boost.dialog.HeaderBoostRemainButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import app.billing.BillingManager
import app.di.AmberPurchaseDialog
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.ui.bm.AmberPurchaseViewModel
import org.json.JSONObject
import org.orbitmvi.orbit.compose.collectAsState
import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.HoneyAdminButton
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.zaldebex.global.home.HomeScreenV2State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.component.MediaLikeScreen
import home.toProfileContentMedia
import com.zaldebex.global.home.component.HomeLikeVoiceCommentScreen
import app.core.context.ChatEvent
import com.zaldebex.global.home.component.coachMarkScreen
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The home tab's host fragment: MainActivity adds it, HiltBaseFragment
 * injects it through HomeFragmentFields, and it shows the home view model's cards: the first
 * card's profile with the up/down buttons, the loading, empty and error screens, under the logo header
 * with the filter button (the empty screen's button opens the filter too), and the ending popup while
 * the main screen's back asks for it. Without the location permission it asks for it first.
 */
@AndroidEntryPoint
class HomeFragmentV3 : HiltBaseFragment(), BillingManager.BillingListener {

    /**
     * Injection sets both fields before onViewCreated; reading either lateinit field earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var permissionConstants: PermissionGroups
    lateinit var preferenceUtil: AppPreferences

    /**
     * Scoped to this fragment, so the cards and their state live only as long as the fragment,
     * unlike the activity-scoped models below.
     */
    internal val homeViewModel: HomeViewModelV3 by viewModels()

    /** The main screen's navigation view model, shared with MainActivity. */
    val accessNavigationViewModel: NavigationViewModel by activityViewModels()

    /** The main screen's view model: back on the home tab sets its backPressEnabled, which shows the ending popup. */
    internal val mainViewModel: MainViewModel by activityViewModels()

    /** The boost's view model, shared with the map and the like tab: the header's boost button asks it for its dialogs. */
    internal val boostViewModel: BoostViewModel by activityViewModels()

    /** The amber shop's view model, shared with the map and the like tab: the home's amber sheet buys through it. */
    internal val amberPurchaseViewModel: AmberPurchaseViewModel by activityViewModels()

    companion object {
        /** The home view model as the card's handlers (IntroduceDismissHandler) reach it. */
        fun accessHomeViewModel(fragment: HomeFragmentV3): HomeViewModelV3 = fragment.homeViewModel
        /** The amber shop's view model as the amber sheet's handlers (BillingItemSelectHandler, BalloonCloseEffect) reach it. */
        fun accessAmberPurchaseViewModel(fragment: HomeFragmentV3): AmberPurchaseViewModel = fragment.amberPurchaseViewModel
    }

    /** The purchase flow ended (cancelled or failed): the sheet's loading ends. */
    override fun onFinished(success: Boolean) {
        amberPurchaseViewModel.setLoading(false)
    }

    /** A paid purchase, as the map's: the server checks it and ends the payment; a bought amber item shows its complete dialog. */
    override fun onPurchaseSent(payData: JSONObject, success: Boolean, billingData: BillingItemData?, payEnd: () -> Unit) {
        // requestPayEnd gets the purchase payload and payEnd, and answers in the lambda; the
        // sheet's loading ends whatever the answer is.
        amberPurchaseViewModel.requestPayEnd(payData, payEnd) { result ->
            amberPurchaseViewModel.setLoading(false)
            // Codes 1 and -1 both close the payment. With rtnCode 1 and billingData set, the
            // payment ends, the item is selected and the item info reloads; with rtnCode 0 or a
            // null result, the billing client disconnects instead.
            if (result != null && (result.rtnCode == 1 || result.rtnCode == -1)) {
                amberPurchaseViewModel.billingManager.onPayEnd()
                if (billingData != null) {
                    amberPurchaseViewModel.selectItem(billingData)
                    accessNavigationViewModel.loadItemInfo()
                }
            } else {
                amberPurchaseViewModel.billingManager.disconnectClient()
            }
        }
    }

    /**
     * Makes a fresh ComposeView each time the view is created; HomeContent reads the view models'
     * flows itself, so nothing else is bound here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { HomeContent() } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The countries load first because showFilterDialog reads countryListFlow's value only at
        // the moment the sheet opens.
        homeViewModel.getCountryList()
        // Without the location permission the home explains and asks for it; a grant checks again and loads the cards.
        if (!PermissionRequester.hasPermissions(requireContext(), permissionConstants.locationPermissions.first)) {
            requestPermissions(permissionConstants, requireContext(), this) { homeViewModel.retryPermissionCheck() }
        }
        // Collected in viewLifecycleOwner's scope, so collection stops when the view is destroyed
        // and each new view starts its own collector.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.container.sideEffectFlow.collect { onSideEffect(it) }
        }
        // The main screen opens on the home tab before any navigation is set (None): the home is the selected tab then.
        homeViewModel.setHeaderVisible(true)
        // NavigationType.None is dropped, so the first selection comes from setHeaderVisible(true)
        // above; every later navigation type goes to the emit of a NavigationTypeCollector bound
        // to this fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            accessNavigationViewModel.getNavigationTypeFlow().filter { it != NavigationType.None }.collect(NavigationTypeCollector(this@HomeFragmentV3)::emit)
        }
        // Its own coroutine, because collectCoachMarkRequests suspends on actionFlow for the
        // view's whole life and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { collectCoachMarkRequests() }
    }

    /** A granted location checks the own profile and loads the list there; a loaded list loads its first card; a sent down shows the next; a retry runs its reload. */
    private fun onSideEffect(effect: Any) {
        // The when is a statement with no else branch, so any effect not listed here is ignored.
        when (effect) {
            HomeSideEffect.PermissionsGranted -> {
                homeViewModel.checkMyProfile()
                homeViewModel.requestLocationUpdate()
            }
            ListLoaded, RefreshDone -> homeViewModel.loadInitialData()
            is UpDownTaken -> showNextCard()
            is HomeScreenEvent.Retry -> effect.action()
            // A like or an up answered with a match opens the room with that member.
            is MatchSelection -> sentTo?.let { openMessageRoom(it.memNo, it.nickName, effect.matchSlct) }
            // LikeDone takes the same refresh reload as the up's callback and UpDownTaken.
            LikeDone -> showNextCard()
            // A special (amber) like is sent once its confirm is answered.
            is HomeSideEffect.ConfirmSpecialLike -> confirmSpecialLike(effect.params)
            is HomeSideEffect.AmbassadorSpecialLike -> confirmSpecialLike(effect.params)
            is HomeScreenEvent.Error -> Toast.makeText(requireContext(), StringIds.commonError, Toast.LENGTH_SHORT).show()
            // A restored card loads; a refused restore keeps the shown card and says why (the map's refusal messages).
            Refreshed -> homeViewModel.loadInitialData()
            // Rejected, Blocked and a ResultCode each end in a short toast; only ResultCode puts
            // its code into the message, so code 3 fills the string's argument with 3.
            Rejected -> Toast.makeText(requireContext(), StringIds.mapRestoreRejected, Toast.LENGTH_SHORT).show()
            Blocked -> Toast.makeText(requireContext(), StringIds.mapRestoreBlocked, Toast.LENGTH_SHORT).show()
            is ResultCode -> Toast.makeText(requireContext(), getString(StringIds.mapRestoreFailed, effect.code), Toast.LENGTH_SHORT).show()
        }
    }

    private fun confirmSpecialLike(params: okhttp3.RequestBody) {
        // The home's own string: inside apply, getString would be the dialog's, not yet attached.
        val message = getString(StringIds.like_amber_label)
        // The dialog carries one confirm button, and the params are sent only from the result
        // lambda below.
        val request = ConfirmDialogRequest().apply {
            setBody(bodyText(message))
            setOptions(DialogButton(iconRes = StringIds.confirm))
        }
        showDialogForResult(dialogFragment = request, result = { homeViewModel.sendCommentParams(params) })
    }

    /** The app's own settings page, where the location permission can be given. */
    fun accessShowPermissionSettings() {
        // A package: URI with this app's package name, so the settings app opens this app's
        // details page.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
    }

    /** Back from the settings page: the permission is checked again. */
    override fun onResume() {
        super.onResume()
        // Only an explicit false rechecks. Null, meaning not yet known, and true are left alone,
        // so coming back from the settings page after a refusal reruns the check.
        if (homeViewModel.container.stateFlow.value.hasLocationPermission == false) homeViewModel.retryPermissionCheck()
    }

    /** The member the last up or like went to, whose match opens its room. */
    private var sentTo: MainProfileMemberModel? = null

    /** The message room with the member (MainActivity's launcher takes its result). */
    fun openMessageRoom(roomMemNo: Int, otherNickName: String?, waitInFlag: String?) {
        (requireActivity() as MainActivity).openMessageRoom(roomMemNo, otherNickName.orEmpty())
    }

    /** A sent up or down (the up's callback, the down's UpDownTaken): the list loads again without that member, so the next card shows. */
    private fun showNextCard() {
        // Called with isRefresh = true, as refreshHomeData is; the up's callback, UpDownTaken and
        // LikeDone all end here.
        homeViewModel.reloadMainList(isRefresh = true)
    }

    /** The main screen's profile check calls it once a hidden account's dialog is done: the list loads again from its first page. */
    fun refreshHomeData() {
        homeViewModel.reloadMainList(isRefresh = true)
    }

    /** The home filter sheet (FilterDialogAction calls it); an applied filter reloads the list from its first page. */
    fun showFilterDialog() {
        // Takes countryListFlow's current value once, when the sheet opens. A result of true
        // reloads the list; false, null or any other value leaves it as it is.
        showDialog(HomeFilterDialog().apply { countries = homeViewModel.countryListFlow.value }, result = { if (it == true) homeViewModel.reloadMainList(isRefresh = true) })
    }

    /** The card's share button: the profile's link through the share sheet (ShareLinkHelper). */
    fun shareProfile() {
        // Before any profile shows there is nothing to share, and the elvis returns before the
        // share sheet.
        val member = homeViewModel.container.stateFlow.value.displayProfileData ?: return
        // memNo goes as a string; gender and nickName pass as the model holds them.
        with(ShareLinkHelper) { requireActivity().shareProfile(member.memNo.toString(), member.gender, member.nickName) }
    }

    /** The more menu of the card (OPEN, for the member [menuMemNo]) or the admin's header menu (OPEN_ADMIN), as SheetState names them. */
    private val sheetState = mutableStateOf(SheetState.NONE)
    /**
     * Set by the card's more button just before the menu opens: an id of "482" gives 482 and an id
     * that does not parse gives 0. The report and admin entries use it as they find it.
     */
    private var menuMemNo = 0

    /** The home's amber sheet (the shop's products), opened when a boost lacks amber. */
    private val amberSheet = mutableStateOf(false)

    /** The signed-in member is an admin (as the message room's menu reads it), once its info has loaded. */
    @Composable
    private fun isAdmin(): Boolean = AppConfig.myInfoFlow.collectAsState().value?.member?.userType == "admin"

    /**
     * Each callback is set just before its launch and invoked from its launcher's result, so only
     * the latest launch's onDone runs; a result with none set finds null and does nothing.
     */
    private var onReported: (() -> Unit)? = null
    private var onAdminHidden: (() -> Unit)? = null
    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment reaches CREATED; registering inside a click would throw.
     */
    private val reportLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK counts as a sent report; a cancelled page leaves the card as shown.
        if (it.resultCode == Activity.RESULT_OK) onReported?.invoke()
    }
    /**
     * The result goes to AdminHideUserResultCallback, which is given the call to onAdminHidden.
     */
    private val adminLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AdminHideUserResultCallback { onAdminHidden?.invoke() })

    /** The more menu's report: the report page for that member, as the map profile's report opens it; a sent report runs onDone. */
    fun handleProfileButton(memNo: Int, onDone: () -> Unit) {
        // onDone is stored before the launch, since the result comes back later through
        // reportLauncher.
        onReported = onDone
        // Opens a 300 by 540 small window; with memNo 482 the URL is reportUrl followed by
        // 482?forceStart=true.
        reportLauncher.launch(Intent(requireContext(), WebViewActivity::class.java)
            .putExtra("KEY_URL", AppConfig.reportUrl + memNo + "?forceStart=true")
            .putExtra("PAGE_MODE", "SMALL_SCREEN_PAGE").putExtra("PAGE_WIDTH", 300.0f).putExtra("PAGE_HEIGHT", 540.0f))
    }

    /**
     * The admin's entry of the more menu: the admin page for that member (as the message room's admin page opens it; the page
     * finds the member by memNo, not by nickName); the member hidden there runs onDone.
     */
    fun handleNicknameButton(memNo: Int, @Suppress("UNUSED_PARAMETER") nickName: String, onDone: () -> Unit) {
        onAdminHidden = onDone
        // memNo is added as a further query parameter, so memNo 482 appends &memNo=482 to
        // adminUrl; no page mode is passed here.
        adminLauncher.launch(Intent(requireContext(), WebViewActivity::class.java).putExtra("KEY_URL", AppConfig.adminUrl + "&memNo=" + memNo))
    }

    /** An admin link of the header's admin menu, full screen. */
    private fun openAdminLink(url: String) {
        // CLOSE is set first so the balloon's effect dismisses its window before the new activity
        // covers the screen.
        sheetState.value = SheetState.CLOSE
        startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("KEY_URL", url).putExtra("PAGE_MODE", "FULL_SCREEN_PAGE"))
    }

    /** The balloon of the open menu: the card's report (and for an admin its admin entry), or the admin links. */
    @Composable
    private fun MenuBalloon() {
        val builder = rememberBalloonBuilder {
            setBalloonAnimation(BalloonAnimation.FADE)
            c1 { sheetState.value = SheetState.NONE }
        }
        Balloon(builder = builder, balloonContent = {
            Column(modifier = Modifier.width(120.dp).background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
                // OPEN_ADMIN shows the two admin links; any other state that composes the balloon
                // shows the card's menu.
                if (sheetState.value == SheetState.OPEN_ADMIN) {
                    MenuItem("") { openAdminLink(AppConfig.adminUrl) }
                    MenuDivider()
                    MenuItem("") { openAdminLink(AppConfig.adminIntroUrl) }
                } else {
                    // Read from the state's current value, not collected, so a change to the
                    // member while the menu is open does not recompose it.
                    val member = homeViewModel.container.stateFlow.value.displayProfileData
                    MenuItem(stringResource(StringIds.profileButtonLabel)) {
                        sheetState.value = SheetState.CLOSE
                        // With ::refreshHomeData as onDone, a sent report reloads the list from
                        // its first page.
                        handleProfileButton(menuMemNo, ::refreshHomeData)
                    }
                    // The admin entry is added only for an admin; isAdmin collects the member
                    // info, so the menu recomposes when that info arrives.
                    if (isAdmin()) {
                        MenuDivider()
                        MenuItem("") {
                            sheetState.value = SheetState.CLOSE
                            handleNicknameButton(menuMemNo, member?.nickName.orEmpty(), ::refreshHomeData)
                        }
                    }
                }
            }
        }) { window ->
            LaunchedEffect(sheetState.value) {
                // Restarts each time sheetState changes. OPEN and OPEN_ADMIN show the window as a
                // drop-down, CLOSE dismisses it, and NONE does nothing, so a move from CLOSE to
                // NONE leaves the window dismissed.
                when (sheetState.value) {
                    SheetState.OPEN, SheetState.OPEN_ADMIN -> window.showAsDropDown()
                    SheetState.CLOSE -> window.dismiss()
                    else -> {}
                }
            }
        }
    }

    @Composable
    private fun MenuItem(label: String, onClick: () -> Unit) {
        // The box is 116dp wide in the 120dp column and at least 40dp tall; clickable comes after
        // the 4dp padding, so the tap area is the inner box.
        Box(modifier = Modifier.width(116.dp).heightIn(min = 40.dp).padding(4.dp).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
            HoneyText(text = label, modifier = Modifier, fontSize = 15.dp, color = HoneyColors.color8, textAlign = TextAlign.Center)
        }
    }

    @Composable
    private fun MenuDivider() = Box(modifier = Modifier.widthIn(min = 120.dp).height(1.dp).background(HoneyColors.color17))

    @Composable
    private fun HomeContent() {
        // Both flows are collected here, so a change of state or of the back-press flag recomposes
        // the whole home.
        val state by homeViewModel.container.stateFlow.collectAsState()
        val ending by mainViewModel.backPressEnabled.collectAsState()
        // Composed before the permission gate, so a back press on the home tab brings the ending
        // popup even while the location screen shows.
        showEndingPopup(showImmediately = ending, onDismiss = ExitConfirmCallback(this))
        // Three cases. True goes on to the home. False shows the settings prompt over an empty
        // box. Null, before the check has answered, shows only the empty box. The early return
        // keeps the header, the dialogs and the coach marks out until the value is true.
        if (state.hasLocationPermission != true) {
            Box(modifier = Modifier.fillMaxSize())
            // Location refused: the prompt sends the user to the app's settings.
            if (state.hasLocationPermission == false) LocationSettingScreen(onClick = ::accessShowPermissionSettings)
            return
        }
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            // Collected inside the Column, so new item info recomposes this part; the boost's
            // confirm dialog takes its amber cost from it.
            val itemInfo by ItemStateHolder.itemInfo.collectAsState()
            // In the trailing slot the boost's progress is boostRemainTime over boostTime: 12 of
            // 30 gives 0.4, and with boostYn other than "Y" the remaining-time button shows. A
            // boostTime of 0 gives 0, so the plain boost button shows. checkBoostPurchase gets
            // three callbacks in order: confirm the boost, open the amber sheet, set the boost
            // toggle.
            HomeLogoHeader(state = rememberHomeLogoHeaderState(), trailing = {
                // An admin member's header holds the admin button, which opens the admin links.
                if (isAdmin()) HoneyAdminButton { sheetState.value = SheetState.OPEN_ADMIN }
                // As the like tab's header: a usable boost (or none running) asks to confirm its use; a running one shows its time left.
                itemInfo?.boostInfo?.let { boost ->
                    val remain = boost.takeIf { it.boostTime > 0f }?.let { it.boostRemainTime / it.boostTime } ?: 0f
                    // As the map's boost: enough amber asks to confirm the boost, too little opens the home's amber sheet.
                    if (boost.boostYn == "Y" || remain <= 0f) HeaderBoostButton(onClick = {
                        accessNavigationViewModel.checkBoostPurchase({ boostViewModel.setBoostState(true) }, { amberSheet.value = true }, { boostViewModel.setBoostToggle(true) })
                    })
                    else HeaderBoostRemainButton(progress = remain, onClick = { boostViewModel.setBoostToggle(true) })
                }
                HoneyFilterButton(onClick = ::showFilterDialog)
            })
            // The balloon draws only its pop-up window, driven by sheetState, so it takes no room
            // above HomeBody.
            MenuBalloon()
            HomeBody()
            // Both flags are remembered for this composition and set by StateEventCollector from
            // the boost view model's side effects; the dialogs below clear them on confirm or
            // dismiss.
            val boostConfirm = remember { mutableStateOf(false) }
            val boostRemain = remember { mutableStateOf(false) }
            // Keyed on Unit, so a single collector runs while HomeContent stays composed and is
            // cancelled when it leaves.
            LaunchedEffect(Unit) { boostViewModel.container.sideEffectFlow.collect { StateEventCollector(boostConfirm, boostRemain)(it) } }
            // The cost falls back to 0 while item info or its boost info is missing; confirming
            // closes the dialog before loadBoost runs.
            boostConfirmDialog(visible = boostConfirm.value, amberCost = itemInfo?.boostInfo?.boostRequireAmberCount ?: 0,
                onConfirm = { boostConfirm.value = false; boostViewModel.loadBoost() }, onDismiss = { boostConfirm.value = false })
            BoostRemainTimeDialog(isLive = boostRemain.value, liveTimeString = "", dismiss = { boostRemain.value = false })
            // The amber sheet loads the shop's products when it opens; a picked item goes to the store's purchase flow.
            val amberState by amberPurchaseViewModel.collectAsState()
            LaunchedEffect(amberSheet.value) { BalloonCloseEffect(this@HomeFragmentV3, amberSheet)() }
            // Gets the shop state, the sheet's visibility and BillingItemSelectHandler for picks;
            // the trailing lambda closes the sheet.
            AmberPurchaseDialog(amberState, amberSheet.value, BillingItemSelectHandler(this@HomeFragmentV3)) { amberSheet.value = false }
        }
        // The coach marks show over the home only while its tab is selected, and only once one is due (its guide's timers and
        // shown-once records start with it): the service guide, then the scroll-down hint until it is tapped, or the rewind hint.
        if (state.isSelectedHome && (serviceCoachMark.value || (scrollDownCoachMark.value && !coachMarkTapped.value) || rewindCoachMark.value)) HomeCoachMarks()
    }

    @Composable
    private fun HomeBody() {
        val state by homeViewModel.container.stateFlow.collectAsState()
        // The card, the up/down row and the rewind button share one SingleClickListener and one
        // header state, both remembered across recompositions.
        val singleClickEvent = remember { SingleClickListener() }
        val headerState = remember { ProfileHeaderV2State(visible = true, animated = false) }
        val scrollState = rememberScrollState()
        // One animation state serves all three like kinds. Each opener sets the offset and type,
        // syncs, then shows it, and each comment screen hides it on dismiss.
        val likeAnimationState = remember { LikeAnimationState() }
        // A non-null value keeps its comment screen composed; sending or dismissing sets it back
        // to null.
        var likedIntroduce by remember { mutableStateOf<ProfileContentIntroduces?>(null) }
        var likedVoice by remember { mutableStateOf<ReceiveLikesMediaModel?>(null) }
        // An answer's translate asks for its translation (IntroduceDismissHandler); each arrives in state.introduce and
        // stays with its answer while the card shows, which the card's toggle shows or hides again.
        val introduceText = remember { mutableStateOf<String?>(null) }
        // The answer whose translation was asked last; the translation that arrives is filed under
        // its introduceNo.
        var translating by remember { mutableStateOf<ProfileContentIntroduces?>(null) }
        // Keyed on the shown member's memNo, so each new card starts with an empty map.
        val translations = remember(state.data?.memNo) { mutableStateMapOf<Int, String>() }
        // Runs whenever state.introduce changes, and a null result stops it. With translating at
        // introduceNo 7 and a result of "Hello", the map gets 7 to "Hello", and withTranslations
        // puts it on that answer.
        LaunchedEffect(state.introduce) {
            val text = state.introduce?.result ?: return@LaunchedEffect
            introduceText.value = text
            translating?.introduceNo?.let { translations[it] = text }
        }
        when (state.status) {
            HomeScreenV2Status.Loading -> ProfileLoadingLottie(modifier = Modifier.fillMaxSize())
            // Idle follows a like's send (sent or failed): the cards held stay shown.
            HomeScreenV2Status.Success, HomeScreenV2Status.Empty, HomeScreenV2Status.Idle ->
                if (state.list.isNullOrEmpty()) {
                    // For a null or empty list, Success and Empty show the empty screen, whose
                    // button opens the filter; Idle shows nothing in its place.
                    if (state.status != HomeScreenV2Status.Idle) HomeEmptyScreen(modifier = Modifier.fillMaxSize(), onClick = ::showFilterDialog)
                } else {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // onClickAboutMe records the answer in translating before
                        // IntroduceDismissHandler runs, so the answer's translation is filed under
                        // it. The zoom, gesture and vibrator callbacks do nothing, and isActive,
                        // isVisible and isLiked are passed false.
                        HomeScreenV3(
                            modifier = Modifier.fillMaxSize(),
                            state = state.withTranslations(translations),
                            scrollState = scrollState,
                            isScrollEnabled = true,
                            profileHeaderState = headerState,
                            singleClickEvent = singleClickEvent,
                            isPassedProfile = state.isPassedProfile,
                            userName = AppConfig.getMyInfo()?.member?.nickName,
                            onClickShare = ::shareProfile,
                            onClickAboutMe = { translating = it; IntroduceDismissHandler(this@HomeFragmentV3, introduceText)(it) },
                            onClickLikePhoto = { url, offset, size -> openMediaLike(likeAnimationState, url, offset, size) },
                            onClickLikeAboutMe = { introduce, offset ->
                                likeAnimationState.updateOffset(offset)
                                likeAnimationState.updateLikeType(LikeAnimationType.ABOUT_ME)
                                likeAnimationState.syncAnimationType()
                                likeAnimationState.show()
                                likedIntroduce = introduce
                                // Whether a free like is left: with none, the comment screen offers only the amber (special) like.
                                homeViewModel.checkFreeLike(false)
                            },
                            onClickLikeVoice = { url, offset -> likedVoice = voiceLikeOf(state, url, offset, likeAnimationState) },
                            onZooming = { _, _, _ -> },
                            onGesture = { _, _ -> },
                            onVibrator = {},
                            onClickShowMore = { menuMemNo = it.toIntOrNull() ?: 0; OpenSheetAction(sheetState)() },
                            isActive = false,
                            isVisible = false,
                            isLiked = false,
                        )
                        // Up records sentTo before sending, so a MatchSelection answering it can
                        // open that member's room. Down records nothing, and its reload arrives as
                        // UpDownTaken.
                        UpDownRow(
                            singleClickEvent = singleClickEvent,
                            onClickDown = { homeViewModel.sendDownAction() },
                            onClickUp = { sentTo = state.displayProfileData; homeViewModel.sendUpDownAction(::showNextCard) },
                            onVibrator = VibrationSettingHandler(this@HomeFragmentV3, requireContext())::onVibrationSettingChanged,
                        )
                        // A liked about-me answer opens its comment screen; the like (or the amber like) goes with the comment.
                        likedIntroduce?.let { introduce ->
                            HomeLikeAboutMeCommentScreen(
                                state = state,
                                aniState = likeAnimationState,
                                isSelected = true,
                                isEnabled = state.isFreeLike,
                                nickName = state.displayProfileData?.nickName.orEmpty(),
                                aboutMeOriginal = introduce.introduceOriginal.orEmpty(),
                                likeId = introduce.promptCode ?: 0,
                                commentId = introduce.introduceNo ?: 0,
                                prompt = introduce.prompt.orEmpty(),
                                onSendLike = { comment, promptCode, introduceNo, aboutMe, special ->
                                    sentTo = state.displayProfileData
                                    likedIntroduce = null
                                    homeViewModel.sendComment(comment, promptCode, introduceNo, aboutMe, special)
                                },
                                onTransInputComment = { homeViewModel.submitComment(it) },
                                onDismiss = { likedIntroduce = null; likeAnimationState.hide() },
                            )
                        }
                        // A fragment-level state, unlike the two remembered likes above, because
                        // openMediaLike is a fragment method and sets it from outside this
                        // composable.
                        likedMedia.value?.let { MediaLikeComment(it, state, likeAnimationState) }
                        // A liked voice clip opens its comment screen (the clip plays there); the like goes with the comment.
                        likedVoice?.let { voice ->
                            HomeLikeVoiceCommentScreen(
                                state = state,
                                aniState = likeAnimationState,
                                showSendButton = true,
                                showInputField = state.isFreeLike,
                                model = voice,
                                onSendLike = { media, comment, special ->
                                    sentTo = state.displayProfileData
                                    likedVoice = null
                                    SendLikeVoiceRef(homeViewModel)(media, comment, special)
                                },
                                onTransInputComment = { homeViewModel.submitComment(it) },
                                onDismiss = { likedVoice = null; likeAnimationState.hide() },
                            )
                        }
                        // A passed (down) profile can be brought back while the next card shows.
                        if (state.passedProfileData != null && !state.isPassedProfile) {
                            RewindButton(singleClickEvent = singleClickEvent, onClick = { homeViewModel.restoreDown() })
                        }
                    }
                }
            is HomeScreenV2Status.Fail -> HomeDefaultErrorScreen(onClick = { homeViewModel.retry() })
        }
    }

    /** The photo or video whose like opens its comment screen (MediaLikeScreen). */
    private val likedMedia = mutableStateOf<ReceiveLikesMediaModel?>(null)

    /**
     * A liked photo or video of the card (HomeScreenV3 hands its URL, the thumbnail's for a video): its comment screen opens
     * over the card from where it was tapped, and, as for an answer, the free-like check decides its buttons.
     */
    private fun openMediaLike(aniState: LikeAnimationState, url: String, offset: Offset, size: Size) {
        // With no profile shown it returns before any animation starts.
        val member = homeViewModel.container.stateFlow.value.displayProfileData ?: return
        // A media entry matches on its thumbnail URL when it has one, else on its own URL. A video
        // whose thumbnail is t.jpg matches only for url t.jpg; with no match the screen stays as
        // it is.
        val media = member.media.map { it.toProfileContentMedia() }.find { (it.thumbnailUrl ?: it.url) == url } ?: return
        aniState.updateOffset(offset)
        aniState.updateSize(size)
        aniState.updateLikeType(LikeAnimationType.MEDIA)
        aniState.syncAnimationType()
        aniState.show()
        // Setting likedMedia composes MediaLikeComment in HomeBody on the next composition.
        likedMedia.value = media.toReceiveLikesMediaModel()
        // Passes false, as the answer and voice likes do; the comment screen takes its isFull from
        // state.isFreeLike.
        homeViewModel.checkFreeLike(false)
    }

    /** The liked media's comment screen: the like (or the amber like, after its confirm) goes with the comment. */
    @Composable
    private fun MediaLikeComment(media: ReceiveLikesMediaModel, state: HomeScreenV2State, aniState: LikeAnimationState) {
        // Plays only when the type is exactly "video". Sending clears likedMedia before the send,
        // so the screen closes at once.
        MediaLikeScreen(
            state = state,
            aniState = aniState,
            isEnabled = true,
            isPlaying = media.type == "video",
            isFull = state.isFreeLike,
            memNick = state.displayProfileData?.nickName.orEmpty(),
            model = media,
            onSendLike = { liked, comment, special ->
                sentTo = state.displayProfileData
                likedMedia.value = null
                homeViewModel.sendPhotoOrVideoComment(liked, comment, special)
            },
            onTransInputComment = { homeViewModel.submitComment(it) },
            onDismiss = { likedMedia.value = null; aniState.hide() },
        )
    }
    /**
     * The card's voice like (the clip at [url]): the like animation starts from the tapped icon and the free-like check runs,
     * as for an answer's like; the clip as the like's media, or null when the card holds no such clip.
     */
    private fun voiceLikeOf(state: HomeScreenV2State, url: String, offset: Offset, likeAnimationState: LikeAnimationState): ReceiveLikesMediaModel? {
        // Only an "audio" entry with exactly this url matches. With none, no animation starts, and
        // the null that is returned also clears any open voice screen.
        val voice = state.displayProfileData?.media?.find { it.type == "audio" && it.url == url } ?: return null
        likeAnimationState.updateOffset(offset)
        likeAnimationState.updateLikeType(LikeAnimationType.VOICE)
        likeAnimationState.syncAnimationType()
        likeAnimationState.show()
        homeViewModel.checkFreeLike(false)
        return ReceiveLikesMediaModel(voice.id, voice.type, voice.url, voice.thumbnailUrl.orEmpty(), "", voice.promptCode, voice.prompt)
    }

    /** The home's coach marks: the service guide (three steps), the scroll-down hint after it, the rewind hint; the last tap's flag. */
    private val serviceCoachMark = mutableStateOf(false)
    private val scrollDownCoachMark = mutableStateOf(false)
    private val rewindCoachMark = mutableStateOf(false)
    /**
     * Once a tap has set it, the scroll-down hint stays hidden even while scrollDownCoachMark is
     * true: service false, scroll-down true, tapped true and rewind false hide the marks.
     */
    private val coachMarkTapped = mutableStateOf(false)

    /**
     * The profile check's home service coach mark (AppConfig.profileCheck's homeServiceCoachMark, whose effect the main screen's
     * ProfileCheckCollector turns into ChatEvent.Reset) shows the service guide once: AppPreferences' isHasShownServiceCoachMark
     * keeps it from showing again.
     */
    private suspend fun collectCoachMarkRequests() {
        // Checked once against the profile check's current value, then asked again on every later
        // ChatEvent.Reset. The collect does not end by itself, so it lasts until the view's scope
        // is cancelled.
        if (AppConfig.getProfileCheck().homeServiceCoachMark) showServiceCoachMark()
        AppConfig.actionFlow.filterIsInstance<ChatEvent.Reset>().collect { showServiceCoachMark() }
    }

    private fun showServiceCoachMark() {
        // The preference gates every request, so a Reset that comes after the guide was shown does
        // nothing.
        if (!preferenceUtil.isHasShownServiceCoachMark) serviceCoachMark.value = true
    }

    /**
     * The actions hold the same state objects that HomeContent's condition reads, so when they
     * change them the marks show or hide on the next composition.
     */
    @Composable
    private fun HomeCoachMarks() = coachMarkScreen(
        isVisible = serviceCoachMark.value,
        onClose = EnableSearchAction(this)::invoke,
        onNext = ClearFilterAction(this, serviceCoachMark, scrollDownCoachMark)::invoke,
        showSnapshot = scrollDownCoachMark.value,
        onClickCoachMarkRewind = EnableFilterAction(this)::invoke,
        onClickSnapshot = ToggleFlagAction(coachMarkTapped)::invoke,
        showRewind = rewindCoachMark.value,
        onDismissRewind = ClosePopupAction(this, rewindCoachMark),
    )
}

/** The state with the card's answers carrying the translations asked for (by introduceNo). */
private fun HomeScreenV2State.withTranslations(translations: Map<Int, String>): HomeScreenV2State {
    // A null member or an empty map returns this same state, so nothing is copied.
    val member = data ?: return this
    if (translations.isEmpty()) return this
    // Each answer takes its translation by introduceNo, else keeps its own: with 7 mapped to "Hi"
    // and answers 7 and 9, answer 7 gets "Hi" and answer 9 keeps its introduceTranslate.
    val introduces = member.profile.introduces.map { it.copy(introduceTranslate = translations[it.introduceNo] ?: it.introduceTranslate) }
    // Member and profile are copied, so the state passed in is left unchanged.
    return copy(data = member.copy(profile = member.profile.copy(introduces = introduces)))
}
