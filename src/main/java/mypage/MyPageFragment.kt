/*
 * Shows the my-page screen as a Compose view inside a fragment and routes its clicks to profile
 * editing, web pages, app sharing, subscription and item purchase. MyPageContent collects state
 * from three view models and the shared ItemStateHolder. It then draws MyPageScreen together with
 * the purchase, completion and loading dialogs, whose visibility comes from side effects emitted
 * by AmberPurchaseViewModel. Purchases run through that view model's billing manager with this
 * fragment as the listener, so onPurchaseSent confirms the payment with the server and onFinished
 * clears the busy flag. The result launcher is registered in onAttach and must exist before any
 * click opens EditProfileActivity.
 */
package mypage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_model.billing.PayEndResult
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_util.extension.applySystemBars
import com.zaldebex.global.common_util.extension.getStringExtraOrDefault
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_util.extension.getStringCompat
import com.zaldebex.global.common_util.extension.resetSystemBars
import com.zaldebex.global.ui.bm.AmberPurchaseViewModel
import com.zaldebex.global.ui.bm.SubscribeActivity
import com.zaldebex.global.ui.bm.setVisible
import com.zaldebex.global.ui.main.editProfile.EditProfileActivity
import com.zaldebex.global.ui.main.myPage.MyPageViewModel
import com.zaldebex.global.ui.navigation.NavigationViewModel
import com.zaldebex.global.ui.webview.WebViewActivity
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import app.core.context.AppConfig
import app.core.context.ShareLinkHelper
import app.mypage.MyPageScreen
import app.billing.BillingManager
import app.di.AmberPurchaseCompleteDialog
import app.di.AmberPurchaseDialog
import app.di.HomeEvent
import app.di.ItemStateHolder
import app.core.events.ScreenAction
import app.core.events.EventBus
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import kotlinx.coroutines.launch
import app.theme.HoneyTheme
import app.ui.util.createComposeView
import org.json.JSONObject
import app.banner.showDialogForResult
import analytics.stay.PageType as SubscribeType
import app.dialog2.ConfirmDialogRequest
import component.dialog.DotsLoadingDialog
import app.ui.permission.DialogButton
import app.ui.permission.plainText
import app.ui.permission.plainTitle
import app.ui.permission.requireHostActivity
import app.res.StringIds
import app.ui3.showFragmentSnackbarRes

/**
 * Acts as the BillingListener handed to launchPurchaseFlow, so purchase results come back into
 * this fragment.
 */
class MyPageFragment : BaseFragment(), BillingManager.BillingListener {
    /**
     * Scoped to the activity, so navigation type, subscription sync and item info are shared with
     * other screens; the two view models below live only as long as this fragment.
     */
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private val myPageViewModel: MyPageViewModel by viewModels()
    private val amberPurchaseViewModel: AmberPurchaseViewModel by viewModels()

    /**
     * Every EditProfileActivity launch goes through this launcher, so its results always reach the
     * callback set up in onAttach.
     */
    private lateinit var getResult: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return createComposeView {
            // Turns the chat flag off and requests my-page data each time this block runs, before
            // the themed content is composed.
            AppConfig.chatEnabled = false
            // 마이 페이지 정보 로드
            myPageViewModel.loadMyPage()

            HoneyTheme {
                MyPageContent()
            }
        }
    }

    @Composable
    private fun MyPageContent() {
        // collectAsStateWithLifecycle stops collecting while the fragment is below STARTED, so
        // hidden or stopped screens do not recompose from these flows.
        val myPageState by myPageViewModel.myPageState.collectAsStateWithLifecycle()
        val myPageData = myPageState.data
        val itemInfo by ItemStateHolder.itemInfo.collectAsStateWithLifecycle()
        val bottomState by navigationViewModel.getNavigationTypeFlow().collectAsStateWithLifecycle()

        val amberPurchaseVm = amberPurchaseViewModel
        val amberUiState by amberPurchaseVm.collectAsState()
        // These three holders are changed only by the side-effect handler at the end of this
        // method; remember keeps them across recompositions.
        val amberPurchaseDialogShowing = remember { mutableStateOf(false) }
        val amberPurchaseBusy = remember { mutableStateOf(false) }
        val selectedPurchaseItem = remember { mutableStateOf<BillingItemData?>(null) }

        // Keyed on the show flag, so the effect restarts on every change; products reload only
        // when the flag turns true, and a true-to-false change does nothing.
        LaunchedEffect(amberPurchaseDialogShowing.value) {
            if (amberPurchaseDialogShowing.value) amberPurchaseViewModel.reloadProducts()
        }

        // Most callbacks below do nothing while myPageData is null, so taps are ignored until the
        // page has loaded.
        MyPageScreen(
            activity = requireActivity(),
            state = myPageState,
            model = itemInfo,
            installVersion = "1.4.033",
            navigationType = bottomState,
            onClickWebView = { url ->
                myPageData?.let { data ->
                    if (!data.profileRegistrationYn.isYes() && url == data.urlInfo.blockManagement) {
                        // A user without a registered profile who opens the block-management page
                        // gets the profile-required sheet instead.
                        showEditProfileSheet()
                    } else {
                        // The path is joined to the server web URL with a forceStart query, so a
                        // path "/notice" becomes webUrl + "/notice?forceStart=true".
                        requireHostActivity().startActivityEvent(
                            ScreenAction.WebPageScreen(
                                url = AppConfig.getServerInfo().webUrl + url + "?forceStart=true",
                            )
                        )
                    }
                }
            },
            onClickMyProfile = {
                myPageData?.let { data ->
                    if (data.profileRegistrationYn.isYes()) { // 기존정보가 있다
                        // A registered profile opens the editor in "my_profile" mode; without one,
                        // the branch below opens it in "edit" mode.
                        val intent = Intent(requireContext(), EditProfileActivity::class.java)
                        intent.putExtra("gotoEditProfile", "my_profile")
                        getResult.launch(intent)
                    } else {// 기존정보가 없다 (본인 프로가 없으면 정보관리)
                        val intent = Intent(requireContext(), EditProfileActivity::class.java)
                        intent.putExtra("gotoEditProfile", "edit")
                        getResult.launch(intent)
                    }
                }
            },
            onClickEditProfile = {
                myPageData?.let {
                    val intent = Intent(requireContext(), EditProfileActivity::class.java)
                    intent.putExtra("gotoEditProfile", "edit")
                    getResult.launch(intent)
                }
            },
            onClickAppShare = { shareApp() },
            onClickUpdate = { requireHostActivity().openStoreListing() },
            onClickSubscribe = {
                myPageData?.let { data ->
                    val hasProfile = data.profileRegistrationYn.isYes()
                    // Missing item info or subscribe info counts as not subscribed, so only users
                    // with neither a profile nor a subscription are sent to the profile sheet.
                    val isSubscribed = itemInfo?.subscribeInfo?.subscribeYn?.isYes() ?: false
                    if (!hasProfile && !isSubscribed) {
                        showEditProfileSheet()
                    } else {
                        startActivity(Intent(requireContext(), SubscribeActivity::class.java))
                    }
                }
            },
            onClickPurchase = {
                myPageData?.let { data ->
                    if (data.profileRegistrationYn.isYes()) {
                        // The dialog itself appears only when the AmberPurchaseDialog side effect
                        // sets amberPurchaseDialogShowing.
                        amberPurchaseViewModel.setVisible(true)
                    } else {
                        showEditProfileSheet()
                    }
                }
            },
            onClickPolicy = {
                requireHostActivity().startActivityEvent(
                    ScreenAction.WebPageScreen(url = AppConfig.privacyPolicyUrl),
                    withAnimation = false
                )
            }
        )

        // onClose and dismiss both sync the subscription and request a purchase, with different
        // page types; only dismiss also hides the dialog.
        AmberPurchaseDialog(
            state = amberUiState,
            show = amberPurchaseDialogShowing.value,
            payTry = { item ->
                amberPurchaseViewModel.requestPurchase(item) { orderData ->
                    lifecycleScope.launch {
                        // Busy is set before the billing flow starts and cleared in the completion
                        // lambda, in onFinished and in onPurchaseSent.
                        amberPurchaseViewModel.setBusy(true)
                        // Passing this fragment as the listener is what routes results to
                        // onPurchaseSent and onFinished.
                        amberPurchaseViewModel.billingManager.launchPurchaseFlow(
                            orderData,
                            requireActivity(),
                            this@MyPageFragment
                        ) {
                            amberPurchaseViewModel.setBusy(false)
                        }
                    }
                }
            },
            onClose = {
                navigationViewModel.syncSubscription()
                navigationViewModel.requestPurchase(SubscribeType.Amber)
            },
            dismiss = {
                amberPurchaseVm.setVisible(false)
                navigationViewModel.syncSubscription()
                navigationViewModel.requestPurchase(SubscribeType.MyPage)
            },
        )

        // The completion dialog shows only for an item whose image resource is non-zero; showing
        // it also hides the purchase dialog. It stays until a later AmberPurchaseCompleteDialog
        // side effect replaces selectedPurchaseItem.
        selectedPurchaseItem.value?.let { selectedItem ->
            if (selectedItem.itemImgRes != 0 ) {
                amberPurchaseViewModel.setVisible(false)
                AmberPurchaseCompleteDialog(
                    item = selectedItem,
                    dismiss = {
                        amberPurchaseViewModel.selectItem(null)
                    }
                )
            }
        }

        // Follows amberPurchaseBusy, which only the PayLoading side effect changes.
        DotsLoadingDialog(isLoading = amberPurchaseBusy.value)

        // Maps view-model events onto the local holders above; an Error whose isShowToast is true
        // refreshes the host activity, and any other event is ignored.
        amberPurchaseViewModel.collectSideEffect { event ->
            when (event) {
                is HomeEvent.AmberPurchaseDialog -> amberPurchaseDialogShowing.value = event.isShow
                is HomeEvent.PayLoading -> amberPurchaseBusy.value = event.isShow
                is HomeEvent.AmberPurchaseCompleteDialog -> selectedPurchaseItem.value = event.item
                is HomeEvent.Error -> if (event.isShowToast) requireHostActivity().refresh(true)
                else -> Unit
            }
        }
    }

    /**
     * The share link is built asynchronously, so the callback returns early if the fragment is no
     * longer resumed by the time the link arrives.
     */
    private fun shareApp() {
        val description = getString(StringIds.app_share_link_description)

        ShareLinkHelper.shareAppLink(description) { shortLink ->
            if (!isResumed) return@shareAppLink
            val referralLink = shortLink.shortLink
            // The shared text is the share title, two spaces, then the link.
            val subject = "${getString(StringIds.app_share_title)}  ${referralLink}"
            val sharingIntent = Intent()
            with(sharingIntent) {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, subject)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            val chooserIntent = Intent.createChooser(sharingIntent, "App Share")
            if (isResumed) {
                startActivity(chooserIntent)
                // After the chooser opens, a SearchFilter event is posted; with no member info,
                // memNo falls back to 0 and gender to an empty string.
                val event = CommonEvent.SearchFilter().apply {
                    minAge = AppConfig.getMyInfo()?.member?.memNo ?: 0
                    memSex = AppConfig.getMyInfo()?.member?.gender ?: ""
                    selectType = "a"
                    maxAge = 1
                }
                EventBus.post(event)
            }
        }
    }

    /**
     * Opens the account URL full screen; it is reached only from the activity result whose "cmd"
     * extra equals "goManegeAccount".
     */
    private fun openWebView() {
        val intent = Intent(requireActivity(), WebViewActivity::class.java)
        intent.putExtra("KEY_URL", AppConfig.accountUrl)
        intent.putExtra("PAGE_MODE", "FULL_SCREEN_PAGE")
        intent.putExtra("PAGE_WIDTH", 0.0f)
        intent.putExtra("PAGE_HEIGHT", 0.0f)
        intent.putExtra("IS_FLOOR", false)
        intent.putExtra("IS_OUT_TOUCH_FINISHED", false)
        intent.putExtra("PURPOSE", "PURPOSE_NORMAL")
        startActivity(intent)
    }

    /**
     * Builds a confirm dialog with a title, a message and one dismissible button; its result opens
     * the editor in "edit" mode through getResult, so the return is handled in onAttach.
     */
    private fun showEditProfileSheet() {
        val header = plainTitle(requireContext(), requireContext().getStringCompat(StringIds.profile_required_title), null)
        val body = plainText(requireContext().getStringCompat(StringIds.profile_required_message))

        val config = ConfirmDialogRequest().apply {
            this.setHeader(header)
            this.setBody(body)
            setOptions(DialogButton(isDismissible = true, iconRes = StringIds.profile_required_confirm))
        }

        showDialogForResult(
            config,
            result = {
                val intent = Intent(requireContext(), EditProfileActivity::class.java)
                intent.putExtra("gotoEditProfile", "edit")
                getResult.launch(intent)
            },
        )
    }

    /**
     * Clears the busy flag whatever the result is.
     */
    override fun onFinished(result: Boolean) {
        amberPurchaseViewModel.setBusy(false)
    }

    /* Life Cycle */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // registerForActivityResult must be called before the fragment reaches STARTED, and
        // onAttach runs early enough for that.
        getResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Results other than RESULT_OK are ignored. The two checks are independent, so one
                // result can both switch to Home and open the account page.
                val gotoHome = result.data?.extras?.getString("gotoHome")
                if (gotoHome == "gotoHome") {
                    navigationViewModel.setNavigationType(NavigationType.Home)
                }

                val cmd = result.data.getStringExtraOrDefault("cmd")
                if (cmd == "goManegeAccount") {
                    openWebView()
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding restores the default system bars, and showing applies this screen's bars
            // again; this runs only for show and hide transactions, not for the first display.
            requireActivity().resetSystemBars()
        } else {
            requireActivity().applySystemBars()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads page data and search items only when the chat flag has been set again since it
        // was last cleared.
        if (AppConfig.isChatEnabled) {
            AppConfig.chatEnabled = false
            myPageViewModel.loadMyPage()
            myPageViewModel.loadSearchItems()
        }
    }

    // region BillingListener
    override fun onPurchaseSent(
        purchase: JSONObject,
        isProduct: Boolean,
        productInfo: BillingItemData?,
        payEndCallback: () -> Unit
    ) {
        // The server confirms the purchase first. Return codes 1 and -1 end the payment; for
        // example, a code of 0 or a null result takes the else branch and disconnects the billing
        // client. A product shows a snackbar. Any other purchase with item info selects that item,
        // which can open the completion dialog, and reloads the item info.
        amberPurchaseViewModel.requestPayEnd(purchase, payEndCallback) { payEndResult: PayEndResult? ->
            amberPurchaseViewModel.setBusy(false)
            val rtn = payEndResult?.rtnCode
            if (payEndResult != null && (rtn == 1 || rtn == -1)) {
                amberPurchaseViewModel.billingManager.onPayEnd()
                if (isProduct) {
                    showFragmentSnackbarRes(StringIds.purchase_complete)
                } else {
                    productInfo?.let {
                        amberPurchaseViewModel.selectItem(it)
                        navigationViewModel.loadItemInfo()
                    }
                }
            } else {
                amberPurchaseViewModel.billingManager.disconnectClient()
            }
        }
    }
    // endregion
}
