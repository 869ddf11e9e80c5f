/*
 * Shows the paged message box list, an edit mode for checking and deleting rooms, and a horizontal
 * list of subscribed members above it. onViewReady sets up the two RecyclerViews, the click
 * handlers and the observers, then requests page 1 of both lists. The view model holds the list
 * data, the page counters and the check state that every callback reads and changes. When the
 * outer scroll view reaches the bottom, loadMore runs; when the up list reaches its end,
 * loadUpList runs. Each sets a loading flag that the matching flow's onFinish clears. Opening a
 * room goes through the host activity and reloads the affected list on return.
 */
package com.zaldebex.global.feature_message.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.showDialog
import app.banner.showDialogForResult
import app.binding.MessageListBinding
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.BindingAdapters.setVisible
import app.base2.startActivityEventForResult
import app.core.events.ActivityEvent
import app.dialog2.ConfirmDialogRequest
import app.dialog2.SubscribeDialogFragment
import app.onboarding.OnboardingFragment
import app.di.ItemStateHolder
import app.preferences.AppPreferences
import app.socket.MainSocketSession
import app.ui.permission.DialogButton
import app.ui.permission.bodyText
import app.util2.showToast
import chat.ui.MessageListAdapter
import chat.ui.MessageViewType
import chat.ui.UpListAdapter
import com.zaldebex.global.R
import com.zaldebex.global.common_model.history.SubscribeDialogData
import com.zaldebex.global.common_model.message.MessageListItemData
import com.zaldebex.global.common_model.message.UpListMemData
import com.zaldebex.global.common_model.message.UpListResponseData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_ui.ScrollLinearLayoutManager
import com.zaldebex.global.common_ui.ScrollState2
import com.zaldebex.global.common_ui.StickyScrollView
import com.zaldebex.global.common_util.extension.collectResult
import com.zaldebex.global.common_util.extension.gone
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder
import com.zaldebex.global.common_util.extension.setVisibleAnimated
import com.zaldebex.global.common_util.extension.visible
import com.zaldebex.global.feature_message.viewmodel.MessageListViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.theme.HoneyTheme

/**
 * Hilt fills mainSocket and preferenceUtil before onViewReady reads them.
 */
@AndroidEntryPoint
class MessageListFragment : HiltMessageRoomBaseFragment<MessageListBinding>() {

    /** Socket */
    @Inject
    lateinit var mainSocket: MainSocketSession

    /** Preference */
    @Inject
    lateinit var preferenceUtil: AppPreferences

    /**
     * Returned from shouldHandleBack; nothing in this class assigns it, so it stays false.
     */
    private var enabled = false

    /**
     * Set by loadMore and cleared only in listFlow's onFinish. While it is set, a second bottom
     * reach sends no request.
     */
    private var isLoadingMore = false
    /**
     * Set by loadUpList and cleared in actionFlow's onFinish, together with the scroll lock and
     * the loading animation.
     */
    private var isUpListLoading = false
    val TAG = MessageListFragment::class.java.simpleName

    internal val viewModel: MessageListViewModel by viewModels()

    /** Adapters */
    private val messageAdapter by lazy {
        // Built on first access, which is in setupRecyclerViews. Because it reads requireContext
        // and viewLifecycleOwner, it must not be touched before a view exists.
        MessageListAdapter(
            requireContext(),
            viewLifecycleOwner,
            getRequestManager(),
            onItemClick
        )
    }

    private val upListAdapter by lazy {
        // A tapped member comes back through onSubscribeResult as a Bundle carrying memNo and
        // isSubscribing.
        UpListAdapter(
            requireContext(),
            lifecycleScope,
            getRequestManager(),
            onSubscribeResult
        )
    }

    /** Layout */
    private val layoutManager: ScrollLinearLayoutManager
        get() = binding.secondaryList.layoutManager as ScrollLinearLayoutManager

    /** The up list's members (its first entry the total header), held by the view model. */
    @Suppress("UNCHECKED_CAST")
    private val members: MutableList<UpListMemData> get() = viewModel.pageItems as MutableList<UpListMemData>

    /** 메시지 클릭 시 호출되는 콜백. */
    private val onItemClick: (Long, Boolean) -> Unit = { memNo: Long, isLongClick: Boolean ->
        val hit = viewModel.mList.firstOrNull {
            // The adapter reports memNo as a Long while the list item holds an Int, so the value
            // is narrowed before matching. If no row matches, the tap does nothing.
            it is MessageListItemData.MsgBoxItem && it.memNo == memNo.toInt()
        }
        if (hit != null) {
            val item = hit as MessageListItemData.MsgBoxItem
            // In edit mode a tap only toggles the row's check and never opens the room.
            if (item.isShowCheck) {
                viewModel.toggleChecked(memNo.toInt())

                // 선택된 항목 개수 확인
                val cnt = viewModel.checkedCount()
                // Select-all shows as selected only when every box is checked: 3 of 3 selects it,
                // 2 of 3 clears it. The count text and the divider show whenever at least one box
                // is checked.
                binding.subtitleText.isSelected = (cnt == viewModel.msgBoxCount())
                binding.countText.setVisible(cnt > 0)
                binding.divider.setVisible(cnt > 0)
            } else {
                // A room with no unread messages goes straight to onItemSelect. Otherwise the
                // reward check runs first and hands the member number and the flag to its handler.
                if (item.noReadTotCnt == 0) {
                    onItemSelect(memNo.toInt(), isLongClick)
                } else {
                    // When the ad check is off, the callback runs at once with 1.
                    checkRewardAd(
                        AppConfig.admobUnitData.receiveMessageOpenFront.printYn.isNotEmpty(),
                        "REWARD_AD_TYPE_OPEN_RECEIVED_MESSAGE",
                        1,
                        RewardAdResultHandler(this, memNo.toInt(), isLongClick)
                    )
                }
            }
        }
    }

    /** 메시지방 열기 콜백 */
    internal val onItemSelect: (Int, Boolean) -> Unit = { ptrNo: Int, is50Rnd: Boolean ->
        if (is50Rnd) {
            // The main screen opens the room for ActivityEvent.Message (the reward check for an
            // unread room ran above, so it is not locked); the list reloads on return.
            requireHost().startActivityEventForResult(ActivityEvent.Message(ptrNo, false)) { reloadList() }
        }
    }

    /** 구독 결과 콜백 */
    private val onSubscribeResult: (Bundle) -> Unit = { bundle: Bundle ->
        val memNo = bundle.getInt("memNo")
        val is50Rnd = bundle.getBoolean("isSubscribing")

        if (is50Rnd) {
            // A tapped member of the up list opens that member's room; the up list reloads on return.
            requireHost().startActivityEventForResult(ActivityEvent.Message(memNo, false)) { showFirstPage() }
        }
    }

    /** 편집 모드 전환 */
    private val cancelEdit: () -> Unit = {
        viewModel.toggleAll()

        binding.actionLayout.setVisible(viewModel.isAllChecked)
        binding.moreText.setVisible(!viewModel.isAllChecked)
        binding.infoText.setVisible(!viewModel.isAllChecked)

        binding.countText.setVisible(false)
        binding.divider.setVisible(false)

        binding.subtitleText.isSelected = false
    }

    /** 메시지 목록 추가 로드 */
    private fun loadMore() {
        // isLoadingMore is cleared by the onFinish handler of listFlow. If lastMsgDate is
        // null, page still advances but no request is sent.
        if (isLoadingMore || viewModel.isEndReached) return
        isLoadingMore = true
        // The page counter advances before the request is sent, so it counts pages asked for, not
        // pages received.
        viewModel.changeCurrentPage(viewModel.currentPage + 1)

        viewModel.lastMsgDate()?.let { last ->
            viewModel.loadMsgBox("", last)
        }
    }

    /** 구독중인 회원 목록 추가 로드 */
    private fun loadUpList() {
        // isCheckable is set by updateUpList when a page comes back empty. That stops further
        // up-list paging until showFirstPage clears it.
        if (isUpListLoading || viewModel.isCheckable) return
        isUpListLoading = true

        binding.apply {
            // Horizontal scrolling is locked while a page loads. The onFinish handler of
            // actionFlow unlocks it and hides the animation.
            layoutManager.setScrollEnabled(false)
            animationView.visible()
            animationView.playAnimation()
            // The next page is requested only after 1500 ms, while the animation plays and
            // horizontal scrolling stays locked.
            viewLifecycleOwner.launchAfterDelay(1500L) {
                // pageSlct is raised inside the delayed block (for example, 1 becomes 2) and
                // setPage stores it again before loadPage.
                viewModel.pageSlct = viewModel.pageSlct + 1
                setPage(viewModel.pageSlct)
            }
        }
    }

    /**
     * The paint colour is read from R.color.divider once, when this decoration is created in
     * setupRecyclerViews.
     */
    private fun createItemDecoration() = object : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply {
            color = requireContext().getColor(R.color.divider)
        }

        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            parent.adapter?.let { adapter ->
                for (child in parent.children) {
                    val position = parent.getChildAdapterPosition(child)
                    if (position == RecyclerView.NO_POSITION) return

                    val type = adapter.getItemViewType(position)
                    // Only message rows can get a divider; the next item's view type decides
                    // whether it is drawn.
                    if (type == MessageViewType.MESSAGE_LIST.ordinal) {
                        val nextPos = position + 1
                        // 마지막이거나, 다음 아이템이 DATE/AD면 구분선 안 그림
                        val nextType =
                            if (nextPos < adapter.itemCount) adapter.getItemViewType(nextPos) else null
                        // Example: for types MESSAGE_LIST, MESSAGE_LIST, DATE, a divider is drawn
                        // under the first row only; the second row is followed by DATE, and the
                        // last item has no next type at all.
                        val shouldDraw = nextType != null &&
                                nextType != MessageViewType.DATE.ordinal &&
                                nextType != MessageViewType.AD_MOB_NATIVE.ordinal
                        if (shouldDraw) drawDivider(child, c)
                    }
                }
            }
        }

        // Fills a strip as wide as the child, from its bottom edge down by 1.toPixel(), so the
        // line sits just under the row.
        private fun drawDivider(child: View, c: Canvas) {
            c.drawRect(
                /* left = */ child.left.toFloat(),
                /* top = */ (child.bottom).toFloat(),
                /* right = */ child.right.toFloat(),
                /* bottom = */ (child.bottom + 1.toPixel()).toFloat(),
                /* paint = */ paint
            )
        }
    }

    /**
     * Clearing isCheckable lets loadUpList page again. Page 1 makes updateUpList clear the members
     * and rebuild the total header.
     */
    private fun showFirstPage() {
        viewModel.isCheckable = false
        setPage(1)
    }

    /**
     * pageSlct must be set before loadPage, because updateUpList reads it to decide whether the
     * result is the first page.
     */
    private fun setPage(page: Int) {
        viewModel.pageSlct = page
        viewModel.loadPage(page)
    }

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): MessageListBinding =
        MessageListBinding.inflate(inflater, container, false)

    override fun shouldHandleBack(): Boolean {
        return enabled
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        setupRecyclerViews()
        setClickEvents()
        // Observers are attached before the first list and up-list requests go out, so the first
        // results reach them.
        observeViewModel()
        observeAppState()
        // Socket messages are collected in the view's lifecycle scope, which keeps the listener
        // bound to this view's lifetime.
        mainSocket.messageFlow.collectInUiState { message ->
            AppLogger.debug(TAG, "$TAG.onReceiveMessage():::$message")
            viewModel.handleSocketMessage(message)
        }
        // reloadList asks for page 1 of the message boxes and showFirstPage for page 1 of the up
        // list; both results come back through the observers attached above.
        reloadList()
        showFirstPage()
        // setUI's ImageView result is ignored here.
        setUI()
        setComposeView()
    }

    /** The host activity, for the pieces that open screens through it. */
    fun baseActivity(fragment: MessageListFragment) = fragment.requireHost()

    /**
     * The Compose content is the screen that setEmptyState shows in place of the scroll view when
     * the list is not visible.
     */
    private fun setComposeView() {
        binding.composeView.setContent {
            HoneyTheme {
                MessageComposeContent(this)
            }
        }
    }

    /**
     * When isReward is false, onResult gets 1 at once and no view-model call is made. Otherwise
     * energyCheckCall receives the count and a RewardAdOpenChecker that wraps the ad type, this
     * fragment and onResult.
     */
    private fun checkRewardAd(isReward: Boolean, adType: String, count: Int, onResult: (Int) -> Unit) {
        if (!isReward) {
            onResult(1)
            return
        }
        viewModel.energyCheckCall(count, RewardAdOpenChecker(adType, this, onResult))
    }

    /**
     * The ImageView result is btnFirst, the value of the last apply. The guideline dot shows while
     * the user has not agreed to the guideline.
     */
    private fun setUI(): ImageView = with(binding) {
        commonHeader.noticeGuideline.setVisible(!preferenceUtil.isAgreeGuideline)
        logoHeader.btnFirst.apply {
            setVisible(true)
            loadResourceWithPlaceholder(R.drawable.ic_notice_guideline)
        }
    }

    private fun showSubscribeDialog() {
        // Runs after each successful list load, but only while the current message page is 1.
        if (viewModel.currentPage == 1) {
            if (ItemStateHolder.currentItemInfo()?.subscribeInfo?.subscribeYn.isTrue() && preferenceUtil.shouldShowSubscribeDialog(
                    AppConfig.userInfo.memNo
                )
            ) {
                val dialog = SubscribeDialogFragment()
                dialog.setSubscribeData(
                    SubscribeDialogData(
                        R.drawable.img_subscribe_dialog,
                        getString(R.string.subscribe_dialog_title),
                        getString(R.string.subscribe_dialog_message)
                    )
                )
                // When the dialog returns a result, the activity's back stack is popped.
                showDialog(dialog, result = { requireActivity().supportFragmentManager.popBackStack() })
                // The shown state is recorded at once for this member, so the preference check
                // decides whether it appears again.
                preferenceUtil.markSubscribeDialogShown(AppConfig.userInfo.memNo)
            }
        }
    }

    private fun observeAppState() {
        // Each value from AppConfig.isListVisible() switches between the list and the Compose
        // empty screen for as long as the view lives.
        AppConfig.isListVisible().collectInUiState { isVisible ->
            setEmptyState(isVisible)
        }
    }

    private fun updateUpList(data: UpListResponseData) {
        val model = viewModel
        // An empty page blocks loadUpList through isCheckable.
        if (data.result.list.isEmpty()) {
            model.isCheckable = true
        }
        // This is read after loadPage has set pageSlct, so it reflects the page that was just
        // loaded.
        val isFirstPage = model.pageSlct == 1
        // Handed to the adapter so the first page is scrolled to its start only after the new list
        // has been submitted.
        val onSubmitted = { if (isFirstPage) binding.secondaryList.scrollToPosition(0) }
        if (isFirstPage) {
            members.clear()
            // The header entry is added only when totalCnt is positive. An empty first page
            // therefore leaves members empty, and headerLayout is hidden below.
            if (data.result.totalCnt > 0) {
                members.add(UpListMemData(true, data.result.totalCnt))
            }
        }
        // Later pages are appended after the existing members; only page 1 clears them.
        members.addAll(data.result.list)

        // 신규 회원 중 읽지 않은 개수만큼 표시
        members.filter { it.procSlct == "m" }.forEachIndexed { index, item ->
            members[members.indexOf(item)] =
                item.copy(isNoRead = index < data.result.noreadCnt)
        }
        // The second argument is true for any atpayYn value other than "n".
        upListAdapter.submitWithTick(
            members,
            data.result.atpayYn != "n",
            model.upListType,
            onSubmitted
        )
        binding.headerLayout.setVisible(members.isNotEmpty())
        if (data.result.noreadCnt > 0) {
            // observeUpList is called only when the response reports unread members.
            model.observeUpList()
        }
    }

    private fun setClickEvents() = with(binding) {
        logoHeader.btnLogo.setFirstClickEvent { }

        /* 서비스정책 안내 */
        logoHeader.btnFirst.setFirstClickEvent {
            // After the onboarding dialog closes, the guideline dot is refreshed from the
            // preference, which the dialog may have changed.
            showDialog(OnboardingFragment(), onDismiss = {
                commonHeader.noticeGuideline.setVisible(!preferenceUtil.isAgreeGuideline)
            })
        }

        commonHeader.btnGuideline.setFirstClickEvent {
            showDialog(OnboardingFragment(), onDismiss = {
                commonHeader.noticeGuideline.setVisible(!preferenceUtil.isAgreeGuideline)
            })
        }

        // The .2's finishFragment and goHome (found nowhere) are the build's tryPopBackStack and the home button's restartApp.
        commonHeader.btnBack.setFirstClickEvent {
            tryPopBackStack()
        }

        commonHeader.btnHome.setFirstClickEvent { requireHost().restartApp() }

        leftIcon.setFirstClickEvent { }

        // Click Listener
        moreText.setFirstClickEvent { cancelEdit() }

        // btnCancel
        titleText.setFirstClickEvent { cancelEdit() }

        // btnAll
        listLayout.setFirstClickEvent(500L) {
            // The current select-all state is passed to setAllCheckedRead, and the state is then
            // recomputed from the real checked count. Here the count text and divider follow the
            // select-all state, not count > 0.
            viewModel.setAllCheckedRead(binding.subtitleText.isSelected)
            val cnt = viewModel.checkedCount()
            binding.subtitleText.isSelected = cnt == viewModel.msgBoxCount()
            binding.countText.setVisible(binding.subtitleText.isSelected)
            binding.divider.setVisible(binding.subtitleText.isSelected)
        }

        countText.setFirstClickEvent {
            val request = ConfirmDialogRequest()
            request.setBody(bodyText(getString(R.string.message_delete_confirm)))
            request.setOptions(DialogButton(iconRes = R.string.delete))
            // Confirming only calls deleteChecked. The rows are removed locally, and edit mode is
            // left, only when deleteFlow reports success.
            showDialogForResult(request, result = { viewModel.deleteChecked() })
        }

        rightIcon.setFirstClickEvent {
            // Scrolls the outer scroll view, which holds both lists, back to its top; rightIcon
            // itself appears only once curY is past 40.
            scrollView.smoothScrollTo(0, 0)
        }
    }

    // 목록이 있으면 스크롤뷰, 없으면 빈 화면을 표시
    private fun setEmptyState(showList: Boolean) = with(binding) {
        scrollView.setVisible(showList)
        composeView.setVisible(!showList)
    }

    private fun setupRecyclerViews() = with(binding) {
        // 메시지 리스트 초기화
        primaryList.layoutManager = LinearLayoutManager(requireContext())
        primaryList.adapter = messageAdapter
        // With no item animator, submitted lists redraw without change animations.
        primaryList.itemAnimator = null
        primaryList.addItemDecoration(createItemDecoration())

        // 스크롤 리스너로 무한 스크롤
        scrollView.stateListener = object : StickyScrollView.ScrollStateListener {
            // Message paging follows the outer StickyScrollView's state, not the RecyclerView's
            // own scrolling.
            override fun onStateChanged(state: ScrollState2) {
                when (state) {
                    is ScrollState2.AtBottom -> loadMore()
                    is ScrollState2.Scrolling -> {
                        // At curY 41 the button shows and at 40 it hides; the animated toggle runs
                        // only when its visibility actually changes.
                        val topShow = state.curY > 40
                        // 맨 위로 버튼 표시 전환
                        if (topShow != binding.rightIcon.isVisible)
                            binding.rightIcon.setVisibleAnimated(topShow)
                    }
                    ScrollState2.Idle -> Unit
                }
            }
        }

        // 구독중인 회원 목록
        secondaryList.adapter = upListAdapter
        // The layoutManager property casts to ScrollLinearLayoutManager, so this must stay that
        // type for setScrollEnabled to work.
        secondaryList.layoutManager = ScrollLinearLayoutManager(requireContext()).apply { orientation = RecyclerView.HORIZONTAL }
        secondaryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val last = layoutManager.findLastCompletelyVisibleItemPosition()
                val total = upListAdapter.itemCount - 1
                // Paging needs the last item to be fully visible (index 9 when itemCount is 10),
                // no room left to scroll right, and a drag or fling in progress. A layout pass
                // while idle never triggers it.
                if (upListAdapter.itemCount > 0 && last == total
                    && !recyclerView.canScrollHorizontally(1)
                    && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE
                ) {
                    loadUpList()
                }
            }
        })
    }

    private fun reloadList() {
        // Paging restarts at page 1 before the request is sent.
        viewModel.changeCurrentPage(1)
        viewModel.loadMsgBox()
        // isEndReached is reset after loadMsgBox is called. A result that sets it synchronously
        // inside loadMsgBox would be overwritten here.
        viewModel.isEndReached = false
    }

    /** ViewModel 관측 */
    private fun observeViewModel() {
        val model = viewModel
        // Only successful states reach the message adapter; other states leave the current rows as
        // they are.
        model.liveData.observe(viewLifecycleOwner) { state ->
            if (state is ResultState.Success) messageAdapter.submit(state.data)
        }

        // onFinish clears isLoadingMore, so the next bottom reach can request another page; errors
        // are only logged.
        model.listFlow.collectResult(
            onSuccess = { showSubscribeDialog() },
            onError = { e -> AppLogger.error(TAG, "msgListState error: " + e.stackTraceToString()) },
            onFinish = { isLoadingMore = false }
        ).launchIn(viewLifecycleOwner.lifecycleScope)

        // On a successful delete, the checked rows are dropped from the view model and cancelEdit
        // toggles the selection mode back.
        model.deleteFlow.collectResult(
            onSuccess = {
                showToast(R.string.message_deleted)
                viewModel.removeChecked()
                cancelEdit()
            },
            onError = { e -> AppLogger.error(TAG, "msgListState error: " + e.stackTraceToString()) }
        ).launchIn(viewLifecycleOwner.lifecycleScope)

        // onError keeps the header visible only if earlier pages left members. onFinish undoes the
        // scroll lock and animation that loadUpList started.
        model.actionFlow.collectResult(
            onSuccess = { data -> updateUpList(data as UpListResponseData) },
            onError = {
                logError("up list error")
                binding.headerLayout.setVisible(members.isNotEmpty())
            },
            onFinish = {
                isUpListLoading = false
                layoutManager.setScrollEnabled(true)
                binding.animationView.gone()
                binding.animationView.cancelAnimation()
            }
        ).launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
