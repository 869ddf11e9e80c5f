/*
 * Shows a paged, tabbed list of history items: the ViewModel's flows fill the adapter through
 * handlePage, and the adapter reports user actions back as command Bundles to onCommand. When the
 * scroll listener asks for the next page, it locks scrolling, and listStateFlow's finish callback
 * unlocks it. onViewReady must create the adapter in setupRecyclerView before bindViewModel and
 * the tab listener can touch the lateinit adapter. A shared AppConfig visibility flag switches
 * between the list and a Compose empty screen. Opening a profile returns through AppState, whose
 * saved items and page are restored into the list and then reset.
 */
package lorritro

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.history.SubscribeDialogData
import com.zaldebex.global.common_ui.ScrollLinearLayoutManager
import com.zaldebex.global.common_util.extension.getBooleanOrDefault
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getIntOrDefault
import com.zaldebex.global.common_util.extension.getStringCompat
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import app.core.context.BindingAdapters.setVisible
import com.zaldebex.global.common_util.extension.setVisibleAnimated
import com.zaldebex.global.common_util.extension.toBooleanFlag
import com.zaldebex.global.feature_history.viewmodel.LorriTroViewModel
import app.core.context.AppConfig
import app.core.context.AppState
import app.databinding.LorriTroBinding
import app.dialog2.ConfirmDialogRequest
import app.dialog2.PurchaseRequest
import app.dialog2.SubscribeDialogFragment
import app.banner.showDialog
import app.banner.showDialogForResult
import app.ui.permission.DialogButton
import app.ui.permission.bodyText
import app.ui.permission.plainText
import app.ui.permission.highlightTitle
import app.ui.permission.hintText
import app.ui.empty.NoProfileEmptyScreen
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import app.history.adapter.LorriTroAdapter
import app.config.RtlSettings
import app.preferences.AppPreferences
import resource.R
import app.core.events.ScreenAction
import app.theme.HoneyTheme
import app.ui3.TabItemView
import app.ui3.TabSelectionListener
import com.zaldebex.global.common_model.history.LorriTroItemData
import com.zaldebex.global.common_util.extension.showToast

/**
 * Generic over the view binding that createFragmentBinding produces; initBinding then hands the
 * ViewModel to the binding.
 */
class LorriTroFragment : Hilt_LorriTroFragment<LorriTroBinding>() {
    override fun createFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LorriTroBinding {
        // attachToRoot is false because the fragment host attaches the returned root view itself.
        return LorriTroBinding.inflate(inflater, container, false)
    }

    val viewModel: LorriTroViewModel by viewModels()

    @Inject
    lateinit var preferenceUtil: AppPreferences

    override fun initBinding() {
       binding.setViewModel(viewModel)
    }

    override fun shouldHandleBack(): Boolean {
        return true
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The order of these calls matters: setupRecyclerView assigns the lateinit adapter that
        // later flow collectors and tab callbacks read, so it must run before bindViewModel.
        updateLogoByLanguage()
        setupRecyclerView()
        setupTabs()
        setupHeaderClicks()
        bindViewModel()
        observeToggle()
        setupComposeView()
    }

    private fun setupComposeView(){
        binding.composeView.setContent {
            HoneyTheme {
                // collectAsStateWithLifecycle only collects while the view lifecycle is at least
                // STARTED, so the empty screen recomposes whenever the shared flag changes.
                val isAvailable by AppConfig.isListVisible().collectAsStateWithLifecycle()
                NoProfileEmptyScreen(isAvailable, onClick = {
                    requireHost().startActivityEvent(ScreenAction.WebPageScreen(AppConfig.registerUrl))
                })
            }
        }
    }

    /**
     * The adapter is created with each view in setupRecyclerView, because it needs requireContext
     * and that view's viewLifecycleOwner.
     */
    private lateinit var adapter: LorriTroAdapter

    /**
     * Lazy so requireContext runs only after attach; this single instance is installed on the
     * RecyclerView and is also the one the scroll listener locks and unlocks.
     */
    private val layoutManager by lazy { ScrollLinearLayoutManager(requireContext()) }
    /**
     * SNAP_TO_START makes a smooth scroll stop with the target item aligned to the top of the list
     * rather than just barely visible.
     */
    private class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
    /**
     * Requests the next page only when the list cannot scroll further down, the user is moving
     * down (dy > 0), and fewer items are loaded than viewModel.cnt; e.g. 20 of 45 loads more,
     * while 45 of 45 stops.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Load the next page once the list is scrolled to its end
            if (!recyclerView.canScrollVertically(1) && dy > 0 && adapter.countUserItems() < viewModel.cnt) {
                // Scrolling stays disabled until listStateFlow's onFinish re-enables it, so
                // repeated scroll events at the bottom cannot start a second load while one is
                // pending.
                layoutManager.setScrollEnabled(false)
                // The adapter's first update date is read before paging so it can be passed as the
                // sort value for this load.
                val sortedValue = adapter.getFirstUpdateDate()
                viewModel.setPage()
                viewModel.loadHistory(sortedValue)
            }
        }
    }

    /**
     * Lazy because the tab views need a context; index 1 is the tab whose new-item badge
     * bindViewModel toggles.
     */
    private val tabs by lazy {
        arrayOf(
            TabItemView(requireContext()).apply {
                bind(R.drawable.ic_history_like_selector_2, getString(R.string.history_like_selector_2), false)
            },
            TabItemView(requireContext()).apply {
                bind(R.drawable.ic_history_like_selector_1, getString(R.string.history_like_selector_1), false)
            }
        )
    }
    private val smoothScroller by lazy { SmoothScroller(requireContext()) }

    /**
     * Receives adapter commands keyed by "cmd"; any unmatched value is ignored.
     */
    private val onCommand: (Bundle) -> Unit = { data ->
        when (data.getString("cmd")) {
            "callVideoChat" -> {
                val ptrMemNo = data.getStringOrDefault("ptrMemNo", "")
                requestVideoChat(ptrMemNo.toInt())
            }
            "openProfile" -> {
                // When isOpen is false, the billing flow runs instead of the profile check.
                if (data.getBooleanOrDefault("isOpen")) {
                    val ptrMemNo = data.getString("ptrMemNo", "")
                    viewModel.checkPtrMemStatus(ptrMemNo) {
                        // Code "1" or "-9" loads a history list built from the current items for
                        // this member; "0" only shows a toast; "-4" shows a notice and reloads
                        // history after it closes; any other code shows the notice with no
                        // follow-up.
                        when (it.code) {
                            "1", "-9" -> {
                                viewModel.loadHistoryList(adapter.getUserItems(), ptrMemNo.toInt())
                            }
                            "0" -> {
                                requireHost().showToast(R.string.msg_partner_unavailable)
                            }
                            "-4" -> {
                                // The status-specific message is formatted with the nickname from
                                // the same Bundle.
                                val message = getString(it.statusDisableConfirmMsg, data.getString("ptrNick"))
                                showDialogForResult(ConfirmDialogRequest().apply {
                                    setBody(hintText(message))
                                    setOptions(DialogButton(false, R.string.button_ok))
                                }, result = {
                                    viewModel.loadHistory()
                                })
                            }
                            else -> {
                                val message = getString(it.statusDisableConfirmMsg, data.getString("ptrNick", ""))
                                showDialogForResult(ConfirmDialogRequest().apply {
                                    setBody(hintText(message))
                                    setOptions(DialogButton(false))
                                })
                            }
                        }
                    }
                } else {
                    openLikeResult()
                }
            }

            "listOpen" -> {
                // Same flow as openLikeResult: only RESULT_OK resets paging and reloads through
                // observeLikeListOpen.
                requireHost().showBillingActivity {
                    if (it.resultCode == Activity.RESULT_OK) {
                        viewModel.resetPageNo()
                        viewModel.observeLikeListOpen()
                    }
                }
            }

            "scrollToTop" -> {
                // The position defaults to 0; the shared scroller gets its target reset before
                // every start, because a smooth scroller carries a single target position.
                val position = data.getInt("adapterPosition",0)
                smoothScroller.targetPosition = position
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     *  화상채팅 요청 버튼을 클릭하였을때
     */
    private fun requestVideoChat(
        ptrMemNo: Int
    ) {
        // Built once and run either right after a completed reward ad or after the user confirms
        // the plain dialog.
        val startVideoChat = {
            requireHost().startActivityEvent(
                ScreenAction.VideoCallAction.VideoCallLink(
                    AppConfig.userInfo.memNo,
                    ptrMemNo
                ),
                false
            ) {
                requireHost().handleActivityResult(it)
            }
        }
        // Reward handling is active only when the reward ad id (printYn) is non-empty; 5 is the
        // action passed to the energy check. Result 3 means the reward ad finished, so the call
        // starts directly; results 1 and 2 fall back to the confirm dialog.
        checkRewardAd(
            AppConfig.config.requestVideoChatReward.printYn.isNotEmpty(),
            "REWARD_AD_TYPE_REQUEST_VIDEO_CHAT",
            5
        ) { result ->
            if (result == 3) {
                startVideoChat()
            } else {
                val header = plainText(getString(R.string.confirm_video_chat_header))
                val body = bodyText(getString(R.string.confirm_video_chat_body))
                showDialogForResult(ConfirmDialogRequest().apply {
                    setHeader(header)
                    setBody(body)
                    setOptions(DialogButton(true, R.string.button_video_chat))
                }, result = {
                    startVideoChat()
                })
            }
        }

    }
    /**
     * Every collector runs in the lifecycle owner's scope; only the history collector's Job is
     * returned.
     */
    private fun bindViewModel(): Job {
        val model = viewModel
        model.newBadgeFlow.collectInUiState { hasNew ->
            tabs[1].setNewBadge(hasNew)
            if (hasNew) {
                preferenceUtil.setNewLikeBadge(true)
            }
        }
        // Success values are (isFirstPage, items) pairs routed to handlePage; onFinish undoes the
        // scroll lock set by the scroll listener.
        model.listStateFlow.handleStatesWithDefaults(
            onSuccess = {
                handlePage(it)
            },
            onFinish = {
                layoutManager.setScrollEnabled(true)
            }
        ).launchIn(getLifecycleOwner().lifecycleScope)
        // A successful load state triggers a history reload.
        model.loadStateFlow.handleStatesWithDefaults(
            onSuccess = {
                viewModel.loadHistory()
            }
        ).launchIn(getLifecycleOwner().lifecycleScope)
        // The footer shows progress while the profile target loads; on success, a ProfileSwipe
        // screen opens with type "like" only when listSlct is "a", and an empty type otherwise.
        return model.historyStateFlow.handleStatesWithDefaults(
            onLoading = {
                binding.footerLayout.setVisible(true)
            },
            onSuccess = { ptrMemNo ->
                binding.footerLayout.setVisible(false)
                val type = if (viewModel.listSlct == "a") "like" else null
                val profile = ScreenAction.ProfileSwipe(ptrMemNo.toString(), type ?: "")
                requireHost().startActivityEvent(profile, onResult = { activityResult ->
                    if (AppState.savedItems.isNotEmpty()) {
                        // Items saved in AppState while in the profile screen are appended (false
                        // means append) and the page number is restored before AppState is
                        // cleared.
                        handlePage(Pair(false, AppState.savedItems))
                        viewModel.setPage(AppState.startPage)
                    }
                    AppState.reset()
                    val resultMemNo = activityResult.data.getBundleExtraOrDefault("RESULT").getIntOrDefault("ptrMemNo")
                    val position = adapter.indexOfUser(resultMemNo.toString())
                    if (position >= 0) {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                })
            },
            onError = {
                binding.footerLayout.setVisible(false)
            }
        ).launchIn(getLifecycleOwner().lifecycleScope)
    }

    /**
     * Inside with(binding), bare adapter and layoutManager would resolve to the RecyclerView's
     * properties, hence the this@LorriTroFragment qualifiers.
     */
    private fun setupRecyclerView(): RecyclerView = with(binding) {
        this@LorriTroFragment.adapter = LorriTroAdapter(getLifecycleOwner().lifecycleScope, requireContext(), viewLifecycleOwner, viewModel, onCommand)
        recyclerView.apply {
            layoutManager = this@LorriTroFragment.layoutManager
            adapter = this@LorriTroFragment.adapter
            addOnScrollListener(scrollListener)
        }
    }

    private fun setupTabs(){
        binding.tabLayout.setListener(object : TabSelectionListener {
            // Selecting a tab only records its list type; the reload happens in onTabReselected.
            override fun onTabSelected(position: Int) {
                viewModel.listSlct =
                    when(position){
                        0 -> "c"
                        1 -> "a"
                        2 -> "b"
                        else -> "c"
                    }
            }
            // Re-selecting resets the list to its default state: the empty text is chosen per
            // type, the filters are cleared with ordering back to "a", the adapter is told the
            // tab, and paging is reset. For example, position 1 gives "a", empty_text_1 and
            // observeLikeListOpen.
            override fun onTabReselected(position: Int) {
                viewModel.listSlct =
                    when(position){
                        0 -> "c"
                        1 -> "a"
                        2 -> "b"
                        else -> "c"
                    }
                val changeText = if (viewModel.listSlct == "c") {
                    R.string.empty_text_2
                } else {
                    R.string.empty_text_1
                }
                binding.emptyView.setEmptyText(getString(changeText))
                clearFilterSelection()
                viewModel.ordSlct = "a"
                binding.titleText.isSelected = true
                adapter.setCurrentTab(viewModel.listSlct)

                viewModel.resetPageNo()
                viewModel.updatePageTime()

                // Type "a" goes through observeLikeListOpen, and the other types go through loadHistory.
                if (viewModel.listSlct == "a") {
                    viewModel.observeLikeListOpen()
                } else {
                    viewModel.loadHistory()
                }
            }
        })

        // Each lazily built tab view becomes the custom view of a new tab, in array order, so
        // array index equals tab position.
        tabs.forEach {
            val tab = binding.tabLayout.newTab()
            tab.customView = it
            binding.tabLayout.addTab(tab)
        }
        // Marks the title as the initially selected filter, matching ordSlct "a".
        binding.titleText.isSelected = true
    }

    private fun clearFilterSelection() {
        // Deselects every filter button so that at most one stays selected after a click.
        binding.buttonLayout.children.forEach {
            it.isSelected = false
        }
    }

    /**
     * Shows only if the sortKey flag is on, the "a" list is active, and preferences allow it for
     * this member number; it is marked shown as soon as it is displayed, not when it is dismissed.
     */
    private fun showSubscribeDialog(){
        if (!AppConfig.sortKey.toBooleanFlag()) return
        if (viewModel.listSlct != "a") return
        if (!preferenceUtil.shouldShowSubscribeDialog(AppConfig.userInfo.memNo)) return
        val dialog = SubscribeDialogFragment()
        dialog.setSubscribeData(
            SubscribeDialogData(
                R.drawable.subscribe_header,
                requireContext().getStringCompat(R.string.subscribe_title),
                requireContext().getStringCompat(R.string.subscribe_body),
            )
        )
        showDialog(dialog, result = {
            openLikeResult()
        })
        preferenceUtil.markSubscribeDialogShown(AppConfig.userInfo.memNo)
    }

    /**
     * A true first element replaces the list (non-null entries), jumps to the top and may show the
     * subscribe dialog; false appends, keeping only LorriTroItemData entries.
     */
    private fun handlePage(page: Pair<Boolean, List<*>>) {
        if (page.first) {
            adapter.replaceItems(page.second.filterNotNull())
            layoutManager.scrollToPosition(0)
            showSubscribeDialog()
        } else {
            adapter.addItems(page.second.filterIsInstance<LorriTroItemData>())
        }
    }

    private fun setupHeaderClicks() {
        with(binding) {
            toolbarHeader.btnBack.setFirstClickEvent {
                tryPopBackStack()
            }
            toolbarHeader.btnHome.setFirstClickEvent {
                requireHost().restartApp()
            }
            // The logo gets an empty click handler, so taps on it do nothing.
            toolbarLogo.btnLogo.setFirstClickEvent {}
            backButton.setFirstClickEvent {
                recyclerView.scrollToPosition(0)
            }

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The back-to-top button appears once the scroll offset exceeds 40 pixels; the
                    // comparison keeps the animation from restarting on every scroll event.
                    val isAlphaVisible = recyclerView.computeVerticalScrollOffset() > 40
                    if (backButton.isVisible != isAlphaVisible) {
                        backButton.setVisibleAnimated(isAlphaVisible)
                    }
                }

            })

            // Filter buttons map by child index, 0 to "a", 1 to "b" and 2 to "c", and any further
            // child falls back to "a"; each click reloads history with the new ordering.
            buttonLayout.children.forEachIndexed { index, view ->
                view.setFirstClickEvent {
                    clearFilterSelection()
                    view.isSelected = true
                    viewModel.ordSlct =
                        when (index) {
                            0 -> "a"
                            1 -> "b"
                            2 -> "c"
                            else -> "a"
                        }
                    viewModel.loadHistory()
                }
            }

            logoImage.setFirstClickEvent {
                requireHost().startActivityEvent(ScreenAction.WebPageScreen(AppConfig.disturbUrl), withAnimation = false)
            }
        }
    }

    private fun observeToggle() {
        // The same flag feeds the Compose empty screen, so the list and the empty screen switch
        // together.
        AppConfig.isListVisible().collectInUiState {
            updateContentVisibility(it)
        }
    }

    private fun updateLogoByLanguage(){
        val binding = binding
        // The back button's image depends on whether the current language appears in the RTL
        // language list.
        if (RtlSettings.INSTANCE.languages.contains(InitialConstants.mySubStringLanguage)) {
            binding.toolbarHeader.btnBack.setImageResource(R.drawable.logo_1)
        } else {
            binding.toolbarHeader.btnBack.setImageResource(R.drawable.logo_2)
        }
    }

    /**
     * Calls onAction with 1 when no reward ad applies, 2 when the energy check fails, and 3 after
     * the reward ad dialog returns; the ad dialog path exists only for the video chat type.
     */
    private fun checkRewardAd(
        showDialog: Boolean,
        rewardAdType: String,
        action: Int,
        onAction: (Int) -> Unit
    ){
        if (!showDialog) {
            onAction.invoke(1)
            return
        }
        viewModel.checkEnergy(action) {
            if (it) {
                if (rewardAdType == "REWARD_AD_TYPE_REQUEST_VIDEO_CHAT") {
                    val headerTitle = getString(R.string.confirm_video_chat_header)
                    val bodyTitle = highlightTitle(
                        requireContext(),
                        getString(R.string.confirm_video_chat_body) + "\n" + getString(R.string.reward_ad_notice),
                        getString(R.string.reward_ad_notice)
                    )
                    showDialogForResult(ConfirmDialogRequest().apply {
                        setHeader(plainText(headerTitle))
                        setBody(bodyTitle)
                        setOptions(DialogButton(true, R.string.button_video_chat))
                    }, result = {
                        showDialog(PurchaseRequest().apply {
                            adUnitId = AppConfig.config.requestVideoChatReward.printYn
                            slotId = "requestVideoChatReward"
                            // cancelable2 is false, so the ad dialog runs to its result callback
                            // before the action proceeds.
                            rewardType = 2
                        }, cancelable2 = false, result = {
                            onAction.invoke(3)
                        })
                    })
                }
            } else {
                onAction.invoke(2)
            }
        }
    }

    private fun openLikeResult(){
        requireHost().showBillingActivity {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.resetPageNo()
                viewModel.observeLikeListOpen()
            }
        }
    }

    /**
     * Exactly one of the content area (with its tabs) and the Compose empty screen is visible at
     * any time.
     */
    private fun updateContentVisibility(isAvailable: Boolean) = with(binding) {
        contentLayout.setVisible(isAvailable)
        tabContainer.setVisible(isAvailable)
        composeView.setVisible(!isAvailable)
    }
}
