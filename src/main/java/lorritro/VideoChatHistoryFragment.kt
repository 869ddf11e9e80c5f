/*
 * Shows a paged video chat history list in a RecyclerView, with two tabs, a back-to-top button and
 * a command callback for each row. onViewReady has to run setupRecyclerView before
 * observeHistoryList, because the flow handler, scrollListener and commandHandler all use the
 * lateinit layoutManager and historyAdapter. Selecting a tab resets paging and loads a page.
 * scrollListener asks for the next page at the list end and turns scrolling off until the flow's
 * onFinish turns it back on. Row commands arrive as Bundles in commandHandler, which checks the
 * partner's status through the view model before it opens a profile, requests a video chat, offers
 * deletion or shows a message.
 */
package lorritro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.banner.showDialog
import app.banner.showDialogForResult
import app.config.RtlSettings
import app.core.context.AppConfig
import app.databinding.VideoChatHistoryBinding
import app.dialog2.ConfirmDialogRequest
import app.dialog2.PurchaseRequest
import app.dialog2.SubscribeDialogFragment
import app.history.adapter.VideoChatHistoryAdapter
import app.core.events.ScreenAction
import app.preferences.AppPreferences
import app.res.R
import app.ui.permission.DialogButton
import app.ui.permission.bodyText
import app.ui.permission.highlightTitle
import app.ui.permission.hintText
import app.ui.permission.plainText
import app.ui3.TabItemView
import app.ui3.TabSelectionListener
import app.ui3.showFragmentSnackbarRes
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.history.SubscribeDialogData
import com.zaldebex.global.common_ui.ScrollLinearLayoutManager
import com.zaldebex.global.common_util.extension.setVisibleAnimated
import com.zaldebex.global.common_util.extension.getStringCompat
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.getStringOrNull
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.common_util.extension.toBooleanFlag
import com.zaldebex.global.feature_history.viewmodel.VideoChatHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn

/**
 * Hilt entry point, so preferenceUtil is injected and the view model comes from a Hilt-generated
 * base class; the binding type parameter ties it to VideoChatHistoryBinding.
 */
@AndroidEntryPoint
class VideoChatHistoryFragment :
    Hilt_VideoChatHistoryFragment<VideoChatHistoryBinding>() {

    /**
     * Used only by showSubscribeDialog, to decide whether the subscribe dialog may show for the
     * current member and to record that it was shown.
     */
    @Inject
    lateinit var preferenceUtil: AppPreferences

    /**
     * Scoped to this fragment, and handed to the layout binding, the adapter and every paging and
     * status call.
     */
    val videoChatViewModel: VideoChatHistoryViewModel by viewModels()

    override fun initBinding() {
        // Exposes the view model to the layout as its binding variable.
        binding.setViewModel(videoChatViewModel)
    }

    /** 스크롤 최상단 이동을 위한 커스텀 SmoothScroller */
    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * SNAP_TO_START places the target item's top at the list's top edge instead of snapping to
         * the nearest edge, so CMD_SCROLL_TO_TOP puts the chosen row first.
         */
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }

    /**
     * The order matters: setupRecyclerView assigns layoutManager and historyAdapter, and
     * observeHistoryList's callbacks would throw on an uninitialized lateinit if the flow were
     * collected first.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        updateHeaderIcon()
        setupRecyclerView()
        setupTabs()

        bindHeaderActions()

        observeHistoryList()
    }

    /**
     * Always true, because it returns the constant useBackStack from the companion object.
     */
    override fun shouldHandleBack(): Boolean = useBackStack

    private fun bindHeaderActions() {
        // Back pops this fragment, and home restarts the app through the host.
        binding.commonHeader.btnBack.setFirstClickEvent { tryPopBackStack() }

        binding.commonHeader.btnHome.setFirstClickEvent { requireHost().restartApp() }

        // 상단으로 가기 버튼 동작 정의
        binding.imageView.setFirstClickEvent {
            // Jumps straight to the first row without animation, unlike the smooth
            // CMD_SCROLL_TO_TOP path.
            binding.recyclerView.scrollToPosition(0)
        }

        // 최상단 스크롤 시 노출/은닉 연동 애니메이션
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The button should show once the list has scrolled more than 40 pixels from the
                // top. For example, an offset of 41 shows it and an offset of 40 hides it.
                val show = recyclerView.computeVerticalScrollOffset() > 40
                // Parsed as (isVisible) != show, so the animation runs only when the state
                // changes. If the button is already visible and show is true, nothing happens on
                // further scroll events.
                if (binding.imageView.visibility == View.VISIBLE != show) {
                    binding.imageView.setVisibleAnimated(show)
                }
            }
        })
    }

    /**
     * Created with each view in setupRecyclerView, because requireContext and viewLifecycleOwner
     * need an attached fragment with a view.
     */
    private lateinit var historyAdapter: VideoChatHistoryAdapter

    /**
     * Dispatches on the Bundle's command string; a missing or unknown command falls through the
     * when and does nothing.
     */
    private val commandHandler: (Bundle) -> Unit = { bundle ->
        val command = bundle.getStringOrNull(KEY_CMD)
        when (command) {
            CMD_SCROLL_TO_TOP -> {
                // A missing position defaults to 0, the first row; the smoother is reused and
                // retargeted on each call.
                val pos = bundle.getInt(KEY_ADAPTER_POSITION, 0)
                smoothScroller.targetPosition = pos
                layoutManager.startSmoothScroll(smoothScroller)
            }

            CMD_OPEN_PROFILE, CMD_CALL_VIDEOCHAT -> {
                // A missing member number becomes an empty string before the status check.
                val ptrMemNo = bundle.getStringOrDefault(KEY_PTR_MEM_NO, "")
                // The status code chooses the path. "-9" and "1" continue with the original
                // command, "-4" offers to delete the entry, "0" shows a snackbar, and any other
                // code shows an informational dialog.
                videoChatViewModel.checkPtrMemStatus(ptrMemNo) { checkStatusData: PtrStatusData ->
                    when (checkStatusData.code) {
                        "-9", "1" -> {
                            when (command) {
                                CMD_OPEN_PROFILE -> requireHost().startActivityEvent(ScreenAction.ProfileSwipe(ptrMemNo))
                                // The partner member number is converted with toInt and passed as
                                // requestVideoChat's parameter.
                                CMD_CALL_VIDEOCHAT -> requestVideoChat(ptrMemNo.toInt())
                            }
                        }
                        "-4" -> {
                            val ptrNick = bundle.getString(KEY_PTR_NICK, "")
                            // The status data supplies a format string resource, and the partner
                            // nickname from the Bundle (empty if absent) fills its argument.
                            val message = getString(
                                checkStatusData.statusDisableConfirmMsg,
                                ptrNick
                            )
                            // The result block deletes this partner's history entry through the
                            // view model; the list changes only if the callback reports success.
                            showDialogForResult(
                                ConfirmDialogRequest().apply {
                                    setBody(
                                        hintText(
                                            message
                                        )
                                    )
                                    setOptions(
                                        DialogButton(
                                            true,
                                            R.string.dialog_delete_confirm,
                                            R.string.dialog_delete_cancel
                                        )
                                    )
                                },
                                result = {
                                    videoChatViewModel.deleteViewHistory(
                                        ptrMemNo,
                                    ) { isDeleted ->
                                        if (isDeleted) {
                                            // The row index comes from the Bundle and defaults to
                                            // 0 if absent.
                                            val deletePosition =
                                                bundle.getInt(KEY_DELETE_POSITION)
                                            historyAdapter.removeItemAt(deletePosition)
                                            // Once removal leaves no user items, the view model's
                                            // loading flag is set to true.
                                            if (historyAdapter.getUserItemCount() == 0) {
                                                videoChatViewModel.setLoading(true)
                                            }
                                        }
                                    }
                                },
                            )
                        }
                        "0" -> {
                            showFragmentSnackbarRes(
                                R.string.MSG_CONTENT_UNIQUE_SAVE_ENABLED
                            )
                        }
                        else -> {
                            val ptrNick = bundle.getString(KEY_PTR_NICK, "")
                            val message = getString(
                                checkStatusData.statusDisableConfirmMsg,
                                ptrNick
                            )
                            // Same message as the "-4" path, but shown with DialogButton(false)
                            // and no result block, so no deletion follows.
                            showDialogForResult(
                                ConfirmDialogRequest().apply {
                                    setBody(
                                        hintText(
                                            message
                                        )
                                    )
                                    setOptions(DialogButton(false))
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    override fun createFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): VideoChatHistoryBinding {
        // attachToParent is false, so the fragment base attaches the root itself.
        return VideoChatHistoryBinding.inflate(inflater, container, false)
    }

    /**
     * Pages in more entries when the user scrolls down and reaches the bottom of the list.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Both conditions are needed. canScrollVertically(1) false means the bottom is
            // reached, and dy > 0 keeps upward or zero-delta callbacks from firing a load.
            val reachedEnd = !recyclerView.canScrollVertically(1) && dy > 0
            // With 20 rows shown and a total of 45, loading continues; with 45 of 45 it stops. Any
            // count at or above the total counts as complete.
            val noMoreData = historyAdapter.getUserItemCount() >= videoChatViewModel.getTotalCount()
            if (reachedEnd && !noMoreData) {
                // Scrolling stays off while a page is loading, so repeated onScrolled calls at the
                // bottom cannot issue duplicate loads; observeHistoryList's onFinish turns it back
                // on.
                layoutManager.setScrollEnabled(false)
                // The next page continues from the date of the last entry shown (getLastItemDate).
                videoChatViewModel.loadPage(historyAdapter.getLastItemDate())
            }
        }
    }

    /**
     * Lazy because requireContext needs an attached fragment; the scroller is built on the first
     * CMD_SCROLL_TO_TOP and then reused.
     */
    private val smoothScroller: TopSmoothScroller by lazy {
        TopSmoothScroller(requireContext())
    }

    /**
     * Assigned in setupRecyclerView each time the view is created, and used for paging, scroll
     * resets and smooth scrolling.
     */
    private lateinit var layoutManager: ScrollLinearLayoutManager

    /**
     * Collects the result flow in the lifecycle owner's scope. Each success is a pair whose flag
     * chooses between replacing the list and appending to it; the returned Job is not kept by
     * onViewReady.
     */
    private fun observeHistoryList(): Job {
        val flow = videoChatViewModel.getResultFlow()

        return flow.handleStatesWithDefaults(onSuccess = { response ->
            val (isReset, items) = response
            if (isReset) {
                // A reset replaces every row and returns to the top, then may offer the subscribe
                // dialog.
                historyAdapter.replaceItems(items)
                layoutManager.scrollToPosition(0)
                showSubscribeDialog()
            } else {
                // Later pages are appended after the existing rows.
                historyAdapter.appendItems(items)
            }
        }, onFinish = {
            layoutManager.setScrollEnabled(true)
        }).launchIn(getLifecycleOwner().lifecycleScope)
    }

    /**
     * All three checks must pass: the sortKey flag is true, the first tab (video type 0) is
     * active, and the preference allows the dialog for the current member.
     */
    private fun showSubscribeDialog() {
        if (AppConfig.sortKey.toBooleanFlag()
            && videoChatViewModel.getVideoType() == 0
            && preferenceUtil.shouldShowSubscribeDialog(AppConfig.userInfo.memNo)
        ) {
            val subscribeDialog = SubscribeDialogFragment()
            val headLine = requireContext().getStringCompat(R.string.MSG_DIALOG_071)
            val bodyLine = requireContext().getStringCompat(R.string.MSG_DIALOG_070)
            subscribeDialog.setSubscribeData(SubscribeDialogData(R.drawable.img_hp_point, headLine, bodyLine))

            // Confirming the dialog opens billing through the host.
            showDialog(subscribeDialog, result = {
                requireHost().showBillingActivity()
            })
            // Marked shown right after the dialog is displayed, whatever the user then chooses.
            preferenceUtil.markSubscribeDialogShown(AppConfig.userInfo.memNo)
        }
    }

    /**
     * Builds a new layout manager and adapter for each view, handing the adapter the lifecycle
     * scope, context, view lifecycle owner, view model and commandHandler. The returned
     * RecyclerView is unused by onViewReady.
     */
    private fun setupRecyclerView(): RecyclerView {
        layoutManager = ScrollLinearLayoutManager(requireContext())
        historyAdapter = VideoChatHistoryAdapter(
            getLifecycleOwner().lifecycleScope,
            requireContext(),
            viewLifecycleOwner,
            videoChatViewModel,
            commandHandler
        )
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = historyAdapter
        binding.recyclerView.addOnScrollListener(scrollListener)
        return binding.recyclerView
    }

    private fun setupTabs() {

        // 탭 셋업
        val items =
            arrayOf(
                TabItemView(requireContext()).apply {
                    bind(
                        R.drawable.ic_history_video_chat_tab_0,
                        getString(R.string.history_video_chat_selector_0),

                        false,
                    )
                },

                TabItemView(requireContext()).apply {
                    bind(
                        R.drawable.ic_history_video_chat_tab_1,
                        getString(R.string.history_video_chat_selector_1),

                        false,
                    )
                },
            )

        // The listener is attached before the tabs are added.
        binding.tabLayout.setListener(object : TabSelectionListener {
            override fun onTabSelected(index: Int) {
                // The tab index is used directly as the video type, so the first tab is type 0 and
                // the second is type 1.
                videoChatViewModel.setVideoType(index)
                videoChatViewModel.resetPageNo()
                // Called without a date, after resetPageNo, so it asks for the first page of the
                // newly selected type.
                videoChatViewModel.loadPage()
            }
        })

        items.forEach {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setCustomView(it),
            )
        }
    }

    private fun requestVideoChat(videoType: Int) {
        // Starts the video call screen with the current member's number and the given value, then
        // forwards the activity result to the host.
        val onConfirmAction = {
            requireHost().startActivityEvent(
                ScreenAction.VideoCallAction.VideoCallLink(
                    AppConfig.userInfo.memNo,
                    videoType,
                ),
                false,
            ) { result ->
                requireHost().handleActivityResult(result)
            }
        }

        // Result 3 means the reward flow finished, so the call starts at once. Results 1 (ads off)
        // and 2 (not free recharge time) first show a confirmation dialog.
        checkRewardAd(
            adEnabled = AppConfig.config.requestVideoChatReward.printYn.isNotEmpty(),
            rewardAdType = AD_TYPE_REQUEST_VIDEO_CHAT,
            energyNeed = 5,
            onResult = {
                when (it) {
                    3 -> {
                        onConfirmAction()
                    }

                    else -> {
                        val header = plainText(getString(R.string.confirm_video_chat_header))
                        val body = bodyText(getString(R.string.confirm_video_chat_body))
                        showDialogForResult(
                            ConfirmDialogRequest().apply {
                                setHeader(header)
                                setBody(body)
                                setOptions(DialogButton(true, R.string.MSG_COMMON_CANCEL_08))
                            },
                            result = {
                                onConfirmAction()
                            }
                        )
                    }
                }
            },
        )
    }

    /**
     * Reports through onResult: 1 when ads are disabled, 2 when checkEnergy reports no free
     * recharge time, and 3 after the purchase dialog returns. When the ad type does not match
     * AD_TYPE_REQUEST_VIDEO_CHAT, onResult is never called.
     */
    private fun checkRewardAd(
        adEnabled: Boolean,
        rewardAdType: String,
        energyNeed: Int,
        onResult: (Int) -> Unit,
    ) {
        if (adEnabled) {
            // Asks the view model about the given energy amount (5 from requestVideoChat); the
            // boolean it passes back chooses between the ad offer and result 2.
            videoChatViewModel.checkEnergy(energyNeed) { isFreeRechargeTime ->
                if (isFreeRechargeTime) {
                    if (rewardAdType == AD_TYPE_REQUEST_VIDEO_CHAT) {
                        val headline = getString(R.string.confirm_video_chat_header)
                        // The body joins the normal confirmation text with MSG_DIALOG_022 on a new
                        // line, and the MSG_DIALOG_022 text is highlighted.
                        val bodyText = highlightTitle(
                            requireContext(),
                            getString(R.string.confirm_video_chat_body) + "\n" + getString(R.string.MSG_DIALOG_022),
                            getString(R.string.MSG_DIALOG_022),
                        )
                        showDialogForResult(
                            ConfirmDialogRequest().apply {
                                setHeader(plainText(headline))
                                setBody(bodyText)
                                setOptions(DialogButton(true, R.string.MSG_COMMON_CANCEL_08))
                            },
                            result = {
                                showDialog(
                                    PurchaseRequest().apply {
                                        adUnitId = AppConfig.config.requestVideoChatReward.printYn
                                        slotId = "requestVideoChatReward"
                                        rewardType = 2
                                    },
                                    cancelable2 = false,
                                    result = {
                                        onResult(3)
                                    }
                                )
                            }
                        )
                    }
                } else {
                    onResult(2)
                }
            }
        } else {
            onResult(1)
        }
    }

    private fun updateHeaderIcon() {
        // A mirrored back icon is used when the current language is in the RTL language list.
        if (RtlSettings.INSTANCE.languages.contains(InitialConstants.mySubStringLanguage)) {
            binding.commonHeader.btnBack.setImageResource(R.drawable.ic_back_rtl)
        } else {
            binding.commonHeader.btnBack.setImageResource(R.drawable.ic_back)
        }
    }

    companion object {
        /**
         * Keys and command values read from the Bundles that commandHandler receives.
         */
        private const val KEY_CMD = "cmd"
        private const val KEY_ADAPTER_POSITION = "adapterPosition"
        private const val KEY_PTR_MEM_NO = "ptrMemNo"
        private const val KEY_PTR_NICK = "ptrNick"
        private const val KEY_DELETE_POSITION = "deletePosition"

        private const val CMD_SCROLL_TO_TOP = "scrollToTop"
        private const val CMD_CALL_VIDEOCHAT = "callVideoChat"
        private const val CMD_OPEN_PROFILE = "openProfile"

        private const val AD_TYPE_REQUEST_VIDEO_CHAT = "REWARD_AD_TYPE_REQUEST_VIDEO_CHAT"

        /**
         * Read by shouldHandleBack.
         */
        private const val useBackStack = true
    }
}
