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
import com.zaldebex.global.common_util.extension.getBooleanValue
import com.zaldebex.global.common_util.extension.getBundleValue
import com.zaldebex.global.common_util.extension.getIntValue
import com.zaldebex.global.common_util.extension.getLocalizedString
import com.zaldebex.global.common_util.extension.getNullableString
import com.zaldebex.global.common_util.extension.getStringValue
import com.zaldebex.global.common_util.extension.onEachState
import com.zaldebex.global.common_util.extension.setVisible
import com.zaldebex.global.common_util.extension.setVisibleAnimated
import com.zaldebex.global.common_util.extension.toBooleanFlag
import com.zaldebex.global.feature_history.viewmodel.LorriTroViewModel
import app.core.context.AppConfig
import config.ProfileResultStore
import app.databinding.LorriTroBinding
import dialog.ConfirmDialog
import dialog.RewardAdDialog
import dialog.SubscribeDialog
import dialogext.showAppBottomSheet
import dialogext.showAppDialog
import dialogtext.DialogButton
import dialogtext.bodyText
import dialogtext.headerText
import dialogtext.highlightText
import dialogtext.plainText
import emptyscreen.EmptyHistoryScreen
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import app.history.adapter.LorriTroAdapter
import locale.LocaleConfig
import app.preferences.AppPreferences
import resource.R
import app.core.events.ScreenAction
import theme.AppTheme
import widget.TabItemView
import widget.TabListener
import com.zaldebex.global.common_util.extension.showToast

class LorriTroFragment : BaseBindingFragment<LorriTroBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LorriTroBinding {
        return LorriTroBinding.inflate(inflater, container, false)
    }

    val viewModel: LorriTroViewModel by viewModels()

    @Inject
    lateinit var preferenceUtil: AppPreferences

    override fun onBindViewCommon() {
       binding.setViewModel(viewModel)
    }

    override fun shouldRetainState(): Boolean {
        return true
    }

    override fun onViewCreatedInit(savedInstanceState: Bundle?) {
        updateLogoByLanguage()
        setupRecyclerView()
        setupTabs()
        setupHeaderClicks()
        bindViewModel()
        observeToggle()
        setupComposeView()
    }

    private fun setupComposeView(){
        binding.emptyScreenComposeView.setContent {
            AppTheme {
                val isAvailable by AppConfig.historyAvailable.collectAsStateWithLifecycle()
                EmptyHistoryScreen(isAvailable, onClick = {
                    hostActivity().openWeb(ScreenAction.WebView(AppConfig.emptyScreenUrl))
                })
            }
        }
    }

    /**
     * The adapter is created lazily because it needs requireContext and viewLifecycleOwner, which
     * exist only once the view is set up.
     */
    private val adapter by lazy { LorriTroAdapter(uiLifecycleOwner().lifecycleScope, requireContext(), viewLifecycleOwner, viewModel, onCommand) }

    private val layoutManager by lazy { ScrollLinearLayoutManager(requireContext()) }
    private class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Load the next page once the list is scrolled to its end
            if (!recyclerView.canScrollVertically(1) && dy > 0 && adapter.countUserItems() < viewModel.getTotalCount()) {
                // Scrolling stays disabled until the page flow completes, where it is switched
                // back on. This keeps repeated onScrolled calls at the bottom from firing
                // overlapping loadMore requests.
                layoutManager.setScrollEnabled(false)
                // The first update date is passed to loadMore as the sort value for the next page.
                // It is read before prepareLoadMore runs.
                val sortedValue = adapter.getFirstUpdateDate()
                viewModel.prepareLoadMore()
                viewModel.loadMore(sortedValue)
            }
        }
    }

    private val tabs by lazy {
        arrayOf(
            TabItemView(requireContext()).apply {
                setItem(R.drawable.ic_history_like_selector_2, getString(R.string.history_like_selector_2), false)
            },
            TabItemView(requireContext()).apply {
                setItem(R.drawable.ic_history_like_selector_1, getString(R.string.history_like_selector_1), false)
            }
        )
    }
    private val smoothScroller by lazy { SmoothScroller(requireContext()) }

    private val onCommand: (Bundle) -> Unit = { data ->
        when (data.getString("cmd")) {
            "callVideoChat" -> {
                // An empty or non-numeric ptrMemNo makes toInt throw, because the default here is
                // an empty string.
                val ptrMemNo = data.getStringValue("ptrMemNo", "")
                requestVideoChat(ptrMemNo.toInt())
            }
            "openProfile" -> {
                if (data.getBooleanValue("isOpen")) {
                    val ptrMemNo = data.getString("ptrMemNo", "")
                    viewModel.checkPartnerStatus(ptrMemNo) {
                        when (it.code) {
                            "1", "-9" -> {
                                viewModel.refreshPartner(adapter.currentItems(), ptrMemNo.toInt())
                            }
                            "0" -> {
                                hostActivity().showToast(R.string.msg_partner_unavailable)
                            }
                            "-4" -> {
                                val message = getString(it.getStatusDisableConfirmMsg(), data.getNullableString("ptrNick"))
                                showAppDialog(ConfirmDialog().apply {
                                    setBody(plainText(message))
                                    setButton(DialogButton(false, R.string.button_ok))
                                }, onConfirm = {
                                    viewModel.loadList()
                                })
                            }
                            else -> {
                                val message = getString(it.getStatusDisableConfirmMsg(), data.getString("ptrNick", ""))
                                showAppDialog(ConfirmDialog().apply {
                                    setBody(plainText(message))
                                    setButton(DialogButton(false))
                                })
                            }
                        }
                    }
                } else {
                    openLikeResult()
                }
            }

            "listOpen" -> {
                hostActivity().openList {
                    if (it.resultCode == Activity.RESULT_OK) {
                        viewModel.clearItems()
                        viewModel.reloadList()
                    }
                }
            }

            "scrollToTop" -> {
                // The position defaults to 0 when absent. SmoothScroller snaps the target to the
                // top of the list.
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
        val startVideoChat = {
            hostActivity().openVideoCall(
                ScreenAction.VideoCallAction.VideoCallLink(
                    AppConfig.userInfo.memNo,
                    ptrMemNo
                ),
                false
            ) {
                hostActivity().onVideoCallResult(it)
            }
        }
        // The action code 5 and the reward type string are passed through to the reward check
        // unchanged.
        checkRewardAd(
            AppConfig.rewardSettings.requestVideoChatReward.printYn.isNotEmpty(),
            "REWARD_AD_TYPE_REQUEST_VIDEO_CHAT",
            5
        ) { result ->
            if (result == 3) {
                startVideoChat()
            } else {
                val header = headerText(getString(R.string.confirm_video_chat_header))
                val body = bodyText(getString(R.string.confirm_video_chat_body))
                showAppDialog(ConfirmDialog().apply {
                    setHeader(header)
                    setBody(body)
                    setButton(DialogButton(true, R.string.button_video_chat))
                }, onConfirm = {
                    startVideoChat()
                })
            }
        }

    }
    private fun bindViewModel(): Job {
        val model = viewModel
        // Tab index 1 carries the new-like badge. The preference is only ever set to true here,
        // never cleared.
        collectFlow(model.newBadge()) { hasNew ->
            tabs[1].setNewBadge(hasNew)
            if (hasNew) {
                preferenceUtil.setNewLikeBadge(true)
            }
        }
        model.pageFlow().onEachState(
            onSuccess = {
                handlePage(it)
            },
            onCompletion = {
                layoutManager.setScrollEnabled(true)
            }
        ).launchIn(uiLifecycleOwner().lifecycleScope)
        model.updateResultFlow().onEachState(
            onSuccess = {
                viewModel.loadList()
            }
        ).launchIn(uiLifecycleOwner().lifecycleScope)
        return model.profileFlow().onEachState(
            onStart = {
                binding.viewPreventClick.setVisible(true)
            },
            onSuccess = { ptrMemNo ->
                binding.viewPreventClick.setVisible(false)
                val type = if (viewModel.getListType() == "a") "like" else null
                val profile = ScreenAction.Profile(ptrMemNo.toString(), type ?: "")
                hostActivity().openProfile(profile, onResult = { activityResult ->
                    if (ProfileResultStore.pendingKeys().isNotEmpty()) {
                        // When profile results are pending, they are appended as a non-first page
                        // (first = false). The cursor is then moved to match, so the next loadMore
                        // continues after those items.
                        handlePage(Pair(false, ProfileResultStore.pendingItems()))
                        viewModel.setCursor(ProfileResultStore.pendingCursor())
                    }
                    ProfileResultStore.clear()
                    val resultMemNo = activityResult.data.getBundleValue("RESULT").getIntValue("ptrMemNo")
                    val position = adapter.findPosition(resultMemNo.toString())
                    if (position >= 0) {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                })
            },
            onError = {
                binding.viewPreventClick.setVisible(false)
            }
        ).launchIn(uiLifecycleOwner().lifecycleScope)
    }

    private fun setupRecyclerView(): RecyclerView = with(binding) {
        rvLorriTro.apply {
            layoutManager = this@LorriTroFragment.layoutManager
            adapter = this@LorriTroFragment.adapter
            addOnScrollListener(scrollListener)
        }
    }

    private fun setupTabs(){
        binding.tabLayout.setListener(object : TabListener {
            override fun onTabSelected(position: Int) {
                // Tab positions map to list types as 0 -> "c", 1 -> "a", 2 -> "b". Any other
                // position falls back to "c". Only two tabs are added below.
                viewModel.setListType(
                    when(position){
                        0 -> "c"
                        1 -> "a"
                        2 -> "b"
                        else -> "c"
                    }
                )
            }
            override fun onTabReselected(position: Int) {
                viewModel.setListType(
                    when(position){
                        0 -> "c"
                        1 -> "a"
                        2 -> "b"
                        else -> "c"
                    }
                )
                // List type "c" uses empty_text_2, and every other type uses empty_text_1.
                val changeText = if (viewModel.getListType() == "c") {
                    R.string.empty_text_2
                } else {
                    R.string.empty_text_1
                }
                binding.emptyView.setEmptyText(getString(changeText))
                clearFilterSelection()
                // Reselecting a tab resets the filter to "a" (the first chip). The selection UI is
                // kept in step with the view model.
                viewModel.setFilter("a")
                binding.tvFilterAll.isSelected = true
                adapter.setListType(viewModel.getListType())

                // Items and paging are cleared before the load, so the reloaded first page does
                // not mix with old data or cursors.
                viewModel.clearItems()
                viewModel.resetPaging()

                // Type "a" goes through reloadList, and the other types go through loadList.
                if (viewModel.getListType() == "a") {
                    viewModel.reloadList()
                } else {
                    viewModel.loadList()
                }
            }
        })

        tabs.forEach {
            val tab = binding.tabLayout.newTab()
            tab.customView = it
            binding.tabLayout.addTab(tab)
        }
        binding.tvFilterAll.isSelected = true
    }

    private fun clearFilterSelection() {
        binding.clLikeFilter.children.forEach {
            it.isSelected = false
        }
    }

    private fun showSubscribeDialog(){
        // The dialog needs four things: the feature flag on, list type "a", and the per-member
        // preference allowing it. The member is recorded as shown right after the sheet opens, not
        // after it is confirmed.
        if (!AppConfig.subscribeEnabled.toBooleanFlag()) return
        if (viewModel.getListType() != "a") return
        if (!preferenceUtil.shouldShowSubscribeDialog(AppConfig.userInfo.memNo)) return
        val dialog = SubscribeDialog()
        dialog.setData(
            SubscribeDialogData(
                R.drawable.subscribe_header,
                requireContext().getLocalizedString(R.string.subscribe_title),
                requireContext().getLocalizedString(R.string.subscribe_body),
            )
        )
        showAppBottomSheet(dialog, onConfirm = {
            openLikeResult()
        })
        preferenceUtil.setSubscribeDialogShown(AppConfig.userInfo.memNo)
    }

    private fun handlePage(page: Pair<Boolean, List<*>>) {
        // A first page replaces the whole list and jumps back to the top, and only then may the
        // subscribe dialog appear. Later pages are appended without moving the list.
        if (page.first) {
            adapter.setItems(page.second)
            layoutManager.scrollToPosition(0)
            showSubscribeDialog()
        } else {
            adapter.addItems(page.second)
        }
    }

    private fun setupHeaderClicks() {
        with(binding) {
            layoutHeader.btnBack.onClick {
                navigateBack()
            }
            layoutHeader.btnHome.onClick {
                hostActivity().goHome()
            }
            layoutHeader2.btnLogo.onClick {}
            btnTop.onClick {
                rvLorriTro.scrollToPosition(0)
            }

            rvLorriTro.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The top button appears once the list has scrolled more than 40 pixels. The
                    // animation runs only when visibility actually changes.
                    val isAlphaVisible = recyclerView.computeVerticalScrollOffset() > 40
                    if (btnTop.isVisible != isAlphaVisible) {
                        btnTop.setVisibleAnimated(isAlphaVisible)
                    }
                }

            })

            // Filter chips map by child index as 0 -> "a", 1 -> "b", 2 -> "c", and any extra child
            // maps to "a". Each tap reloads the list.
            clLikeFilter.children.forEachIndexed { index, view ->
                view.onClick {
                    clearFilterSelection()
                    view.isSelected = true
                    viewModel.setFilter(
                        when (index) {
                            0 -> "a"
                            1 -> "b"
                            2 -> "c"
                            else -> "a"
                        }
                    )
                    viewModel.loadList()
                }
            }

            ivDisturb.onClick {
                hostActivity().openWeb(ScreenAction.WebView(AppConfig.disturbUrl), false)
            }
        }
    }

    private fun observeToggle() {
        collectFlow(AppConfig.historyAvailable) {
            updateContentVisibility(it)
        }
    }

    private fun updateLogoByLanguage(){
        val binding = binding
        // Mirrored languages get logo_1 on the back button, and all others get logo_2.
        if (LocaleConfig.mirroredLanguages().contains(InitialConstants.mySubStringLanguage)) {
            binding.layoutHeader.btnBack.setImageResource(R.drawable.logo_1)
        } else {
            binding.layoutHeader.btnBack.setImageResource(R.drawable.logo_2)
        }
    }

    private fun checkRewardAd(
        showDialog: Boolean,
        rewardAdType: String,
        action: Int,
        onAction: (Int) -> Unit
    ){
        if (!showDialog) {
            // With no reward dialog configured, the callback receives 1. Callers read every result
            // other than 3 as "show the plain confirm dialog".
            onAction.invoke(1)
            return
        }
        viewModel.checkRewardAvailable(action) {
            if (it) {
                // Only this reward type is handled. For any other type with an available reward,
                // onAction is never invoked.
                if (rewardAdType == "REWARD_AD_TYPE_REQUEST_VIDEO_CHAT") {
                    val headerTitle = getString(R.string.confirm_video_chat_header)
                    val bodyTitle = highlightText(
                        requireContext(),
                        getString(R.string.confirm_video_chat_body) + "\n" + getString(R.string.reward_ad_notice),
                        getString(R.string.reward_ad_notice)
                    )
                    showAppDialog(ConfirmDialog().apply {
                        setHeader(headerText(headerTitle))
                        setBody(bodyTitle)
                        setButton(DialogButton(true, R.string.button_video_chat))
                    }, onConfirm = {
                        showAppDialog(RewardAdDialog().apply {
                            setPrintYn(AppConfig.rewardSettings.requestVideoChatReward.printYn)
                            setRewardKey("requestVideoChatReward")
                            setRequestType(2)
                        }, isCancelable = false, onResult = {
                            onAction.invoke(3)
                        })
                    })
                }
            } else {
                // The callback receives 2 when no reward is available. A result of 3 comes only
                // after the reward ad dialog returns, and the caller then starts the call
                // directly.
                onAction.invoke(2)
            }
        }
    }

    private fun openLikeResult(){
        hostActivity().openList {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.clearItems()
                viewModel.reloadList()
            }
        }
    }

    /**
     * The list and tabs, and the empty compose screen, are always shown as opposites of each
     * other.
     */
    private fun updateContentVisibility(isAvailable: Boolean): Boolean = with(binding) {
        viewContainer.setVisible(isAvailable)
        clTabLayout.setVisible(isAvailable)
        emptyScreenComposeView.setVisible(!isAvailable)
    }
}
