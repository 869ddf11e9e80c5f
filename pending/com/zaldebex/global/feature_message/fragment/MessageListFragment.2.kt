/*
 * Drives a message inbox screen with two lists: a vertical, paged list of message rooms and a
 * horizontal, paged strip of subscribed members (the "up list"). initView wires both
 * RecyclerViews, attaches the view-model collectors and the socket listener, and only then
 * requests page 1 of each list. Results come back through the view model's state streams, whose
 * handlers update the adapters and clear the isLoadingMore and isUpListLoading guards. Edit-mode
 * selection, paging counters and the member list live in MessageListViewModel. This fragment only
 * reads those values to set button visibility. When a message room finishes, it reports back
 * through the "msgRoomFinish" fragment result, which updates the session and reloads the first
 * up-list page.
 */
package com.zaldebex.global.feature_message.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.ui.MessageListAdapter
import chat.ui.MessageViewType
import adapter.UpListAdapter
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.history.SubscribeDialogData
import com.zaldebex.global.common_model.message.MessageListItemData
import com.zaldebex.global.common_model.message.NewMsgSessionData
import com.zaldebex.global.common_model.message.UpListMemData
import com.zaldebex.global.common_model.message.UpListResponseData
import com.zaldebex.global.common_model.state.onUiState
import com.zaldebex.global.common_ui.ScrollLinearLayoutManager
import com.zaldebex.global.common_ui.ScrollState
import com.zaldebex.global.common_ui.StickyScrollView
import com.zaldebex.global.common_util.extension.getColorCompat
import com.zaldebex.global.common_util.extension.getSafeBoolean
import com.zaldebex.global.common_util.extension.getSafeString
import com.zaldebex.global.common_util.extension.getStringCompat
import com.zaldebex.global.common_util.extension.gone
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder
import com.zaldebex.global.common_util.extension.setVisible
import com.zaldebex.global.common_util.extension.setVisibleAnimated
import com.zaldebex.global.common_util.extension.visible
import com.zaldebex.global.feature_message.viewmodel.MessageListViewModel
import app.core.context.AppConfig
import core.AppEventBus
import app.core.context.AppLogger
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MessageListBinding
import design.R
import dialog.ConfirmDialog
import dialog.SubscribeDialog
import dialogdata.DialogButton
import dialogdata.toDialogText
import dialogutil.showDialog
import dialogutil.showDialogFragment
import guideline.GuidelineDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import locale.LocaleConfig
import app.core.events.ScreenAction
import org.json.JSONObject
import app.preferences.AppPreferences
import session.MainSocketSession
import socket.SocketClient
import theme.AppTheme
import app.util2.showToast
import feature.R as FeatureR

/**
 * Hilt injects the dependencies this class uses from its base, such as mainSocket and
 * preferenceUtil. View-model state is the source of truth, and the fields below only guard paging
 * and refresh.
 */
@AndroidEntryPoint
class MessageListFragment : HiltMessageRoomBaseFragment<MessageListBinding>() {


    /**
     * Set in loadMore and cleared only by the onComplete handler of messageListState, so repeated
     * AtBottom events cannot stack page requests.
     */
    private var isLoadingMore = false
    /**
     * Stays true from loadUpList through the 1500 ms delay and the request itself, until the
     * onComplete handler of upListState clears it.
     */
    private var isUpListLoading = false
    /**
     * Used as the tag and message prefix for every AppLogger call in this class.
     */
    val TAG = MessageListFragment::class.java.simpleName

    override val isRootScreen: Boolean = true

    /**
     * Scoped to this fragment, so the lists and paging counters it holds outlive a single view and
     * are shared by every callback here.
     */
    private val viewModel: MessageListViewModel by viewModels()

    /** Adapters */
    private val messageAdapter by lazy {
        // Built lazily, so requireContext and viewLifecycleOwner are read at first access in
        // setupRecyclerViews, when the view already exists. Item clicks are routed to onItemClick.
        MessageListAdapter(
            requireContext(),
            viewLifecycleOwner,
            requestManager(),
            onItemClick
        )
    }

    /**
     * Takes the fragment's lifecycleScope rather than the view's. Subscribe actions inside the
     * adapter report back through onSubscribeResult.
     */
    private val upListAdapter by lazy {
        UpListAdapter(
            requireContext(),
            lifecycleScope,
            requestManager(),
            onSubscribeResult
        )
    }

    /** Layout */
    private lateinit var layoutManager: ScrollLinearLayoutManager

    // 메시지방을 열면 false, 메시지방에서 삭제 후 돌아오면 true
    private var shouldRefresh = true

    /** Arguments */
    private val addToCurrentActivity by lazy {
        // Read once from the arguments. A missing key goes through getSafeBoolean. onItemSelect
        // uses this value to choose between adding the room fragment in place and opening a
        // separate screen.
        arguments.getSafeBoolean("addToCurrentActivity")
    }

    /** 메시지 클릭 시 호출되는 콜백. */
    private val onItemClick: (Int, Boolean) -> Unit = { memNo: Int, isLongClick: Boolean ->
        val hit = viewModel.messageList.firstOrNull {
            it is MessageListItemData.MsgBoxItem && it.memNo == memNo
        }
        if (hit != null) {
            // The cast always holds because firstOrNull only matched MsgBoxItem entries.
            val item = hit as MessageListItemData.MsgBoxItem
            // isShowCheck marks edit mode. In that mode a click changes the selection instead of
            // opening the room.
            if (item.isShowCheck) {
                // The selection is kept in the view model, and the buttons below are recomputed
                // from its counts. For example, with 3 selectable items and 2 selected, btnCheck
                // is off and the delete controls are shown.
                viewModel.selectMember(memNo)

                // 선택된 항목 개수 확인
                val cnt = viewModel.selectedCount()
                // The select-all check stays on only while every selectable item is selected. The
                // delete button shows whenever at least one is selected.
                binding.btnCheck.isSelected = (cnt == viewModel.totalSelectable())
                binding.btnDelete.setVisible(cnt > 0)
                binding.viewEdit.setVisible(cnt > 0)
            } else {
                // Opening a room with unread messages goes through the reward-ad check when
                // printYn is not empty. Rooms with nothing unread open directly.
                if (item.noReadTotCnt == 0) {
                    // A room with no unread messages skips checkRewardAd entirely.
                    onItemSelect(memNo, isLongClick)
                } else {
                    // When the ad check is off, the callback runs at once with 1. The adType
                    // argument is not used by checkRewardAd.
                    checkRewardAd(
                        AppConfig.serverConfig.receiveMessageOpenFront.printYn.isNotEmpty(),
                        "REWARD_AD_TYPE_OPEN_RECEIVED_MESSAGE",
                        1
                    ) {
                        // The Int result of the ad check is ignored, so the room opens whatever
                        // value comes back.
                        onItemSelect(memNo, isLongClick)
                    }
                }
            }
        }
    }

    /** 메시지방 열기 콜백 */
    private val onItemSelect: (Int, Boolean) -> Unit = { ptrNo: Int, is50Rnd: Boolean ->
        if (is50Rnd) {
            // Inside the current activity the room is added into message_container. shouldRefresh
            // is cleared so that returning does not count as a deletion.
            if (addToCurrentActivity) {
                val fragment = MessageFragment()
                fragment.arguments = bundleOf("ptrNo" to ptrNo)
                val fm = parentFragmentManager
                this.addFragment(FeatureR.id.message_container, fragment, fm, true)
                shouldRefresh = false
            } else {
                // Outside the current activity, the room opens as a separate screen that carries
                // ptrNo. Coming back from it reloads the first up-list page.
                val intent = ScreenAction.BadgeUpdate(ptrNo)
                requireBaseActivity().openScreen(
                    intent,
                    onActivityResultAction = { showFirstPage() })
            }
        } else {
            // Only registers a callback. Whatever result later arrives triggers showFirstPage.
            launchActivityForResult()
        }

        viewModel.clearSelection()
    }

    /** 구독 결과 콜백 */
    private val onSubscribeResult: (Bundle) -> Unit = { bundle: Bundle ->
        val memNo = bundle.getInt("memNo")
        val is50Rnd = bundle.getBoolean("isSubscribing")
        val memNick = bundle.getString("memNick")

        if (is50Rnd) {
            // After subscribing, the member is removed locally and the header total is lowered,
            // with no reload of the up list.
            viewModel.subscribe(memNo.toString()) { decrementTotalCount(memNo) }
        } else {
            // As in onItemSelect, a false flag only arranges for the first up-list page to reload
            // on the next activity result.
            launchActivityForResult()
        }

        viewModel.clearSelection()
    }

    /** 편집 모드 전환 */
    private val cancelEdit: () -> Unit = {
        viewModel.clearSelectionState()

        binding.layoutDelete.setVisible(viewModel.isEditing)
        binding.btnEdit.setVisible(!viewModel.isEditing)
        binding.txtMessageTitle.setVisible(!viewModel.isEditing)

        binding.btnDelete.setVisible(false)
        binding.viewEdit.setVisible(false)

        binding.btnCheck.isSelected = false
    }

    /** Socket Listener */
    private val socketListener = object : SocketClient.SocketListener {
        override fun onReceive(message: JSONObject) {
            AppLogger.d(TAG, TAG + ".onReceiveMessage():::$message")
            // Socket messages arrive outside the UI lifecycle. Handling them is posted to the
            // lifecycle scope so it is cancelled along with that scope.
            lifecycleOwner().lifecycleScope.launch {
                // Because the call is suspended inside the scope, handleSocketMessage can update
                // view-model state from any thread the socket calls back on.
                viewModel.handleSocketMessage(message)
            }
        }
    }

    /** 메시지 목록 추가 로드 */
    private fun loadMore() {
        // isLoadingMore is cleared by the onComplete handler of messageListState. If lastId is
        // null, page still advances but no request is sent.
        if (isLoadingMore || viewModel.isLastPage) return
        isLoadingMore = true
        // The page counter moves before the request. The request itself is keyed by the last
        // loaded id, not by the page number.
        viewModel.page += 1

        viewModel.lastId?.let { last ->
            viewModel.refresh("", last)
        }
    }

    /** 구독중인 회원 목록 추가 로드 */
    private fun loadUpList() {
        if (isUpListLoading || viewModel.isUpListEnd) return
        isUpListLoading = true

        binding.apply {
            // Horizontal scrolling is locked while a page loads. The onComplete handler of
            // upListState unlocks it and hides the animation.
            layoutManager.setScrollEnabled(false)
            // The loading animation stays visible until the onComplete handler of upListState
            // hides and cancels it.
            lottieUpListLoading.visible()
            lottieUpListLoading.playAnimation()
            // The next page is requested only after a 1500 ms delay, while the loading animation
            // plays. isUpListLoading blocks repeat calls in the meantime.
            launchAfterDelay(1500L) {
                // upPage is advanced here, and setPage stores the same value again before
                // requesting. For example, upPage 2 becomes 3 and requestUpList(3) is sent.
                viewModel.upPage = viewModel.upPage + 1
                setPage(viewModel.upPage)
            }
        }
    }

    /**
     * Restarts message paging at page 1 without clearing the current list, freezing the adapter or
     * scrolling. resetList is the variant that does all of those.
     */
    private fun reloadList() {
        viewModel.page = 1
        viewModel.refresh()
        // isLastPage is reset after refresh is called. A result that sets it synchronously inside
        // refresh would be overwritten here.
        viewModel.isLastPage = false
    }

    /**
     * Draws a divider only under message rows. Dates, ads and the final row never get one.
     */
    private fun createItemDecoration() = object : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply {
            color = requireContext().getColorCompat(R.color.divider)
        }

        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            parent.adapter?.let { adapter ->
                for (child in parent.children) {
                    val position = parent.getChildAdapterPosition(child)
                    // An unbound child stops the whole pass with return, so no divider is drawn
                    // for the children after it in this frame.
                    if (position == RecyclerView.NO_POSITION) return

                    // View types are compared with MessageViewType ordinals, so the adapter's
                    // getItemViewType must return those ordinals for any divider to appear.
                    val type = adapter.getItemViewType(position)
                    if (type == MessageViewType.MESSAGE_LIST.ordinal) {
                        val nextPos = position + 1
                        // 마지막이거나, 다음 아이템이 DATE/AD면 구분선 안 그림
                        val nextType =
                            if (nextPos < adapter.itemCount) adapter.getItemViewType(nextPos) else null
                        // The divider is drawn only when a next item exists and is neither DATE
                        // nor AD_MOB_NATIVE, so the last message row never gets one.
                        val shouldDraw = nextType != null &&
                                nextType != MessageViewType.DATE.ordinal &&
                                nextType != MessageViewType.AD_MOB_NATIVE.ordinal
                        if (shouldDraw) drawDivider(child, c)
                    }
                }
            }
        }

        // The rectangle spans the row's width and sits in the 1 dp directly below child.bottom. No
        // item offsets are added for it.
        private fun drawDivider(child: View, c: Canvas) {
            c.drawRect(
                /* left = */ child.left.toFloat(),
                /* top = */ (child.bottom).toFloat(),
                /* right = */ child.right.toFloat(),
                /* bottom = */ (child.bottom + dp(1)).toFloat(),
                /* paint = */ paint
            )
        }
    }

    /**
     * Clearing isUpListEnd lets loadUpList run again after an earlier empty page stopped it.
     * Called from initView, activity results, room-finish results and resultState success.
     */
    private fun showFirstPage() {
        viewModel.isUpListEnd = false
        setPage(1)
    }

    /**
     * upPage is stored before the request so that updateUpList can tell whether the response is
     * the first page.
     */
    private fun setPage(page: Int) {
        viewModel.upPage = page
        viewModel.requestUpList(page)
    }

    /**
     * 구독중 목록에서 회원을 제거하고 첫 항목의 전체 개수를 차감합니다.
     */
    private fun decrementTotalCount(memNo: Int) {
        // Every entry with this memNo is removed before the count is lowered, so the header at
        // index 0 is the only thing adjusted.
        viewModel.members.removeAll { it.memNo == memNo }

        // After the removal, the members list can be empty, hold only the header, or hold the
        // header plus rows.
        if (viewModel.members.isNotEmpty()) {
            // Index 0 is taken to be the header entry holding the total, and its count drops by
            // one. For example, a total of 3 becomes 2.
            viewModel.members[0] =
                viewModel.members[0].copy(totalCount = viewModel.members[0].totalCount - 1)
            // The adapter is given the same mutable list, now with the updated header.
            upListAdapter.submit(viewModel.members)

            // Reaching zero hides the whole container, even if member rows are still present in
            // the list.
            if (viewModel.members[0].totalCount == 0) {
                binding.containerMatchList.visibility = View.GONE
            }
        } else {
            // With no entries left at all, the container is hidden.
            binding.containerMatchList.visibility = View.GONE
        }
    }

    // ───── View/Bind ─────


    override fun initView(savedInstanceState: Bundle?) {
        // The back icon is chosen first, so it is set before any click listener in
        // observeSubscribeState can be used.
        updateLanguageIcon()
        setupRecyclerViews()
        observeSubscribeState()
        // Observers are attached before the first list and up-list requests go out, so the first
        // results reach the collectors.
        observeViewModel()
        observeAppState()
        // The socket listener is registered here and removed in onDestroyView, which keeps it
        // bound to this view's lifetime.
        mainSocket.registerListener(socketListener)
        // Both lists are requested only after the collectors and the socket listener are in place.
        reloadList()
        showFirstPage()
        // The native-ad listener, the header UI and the compose empty screen are set up last. None
        // of them depends on the first results.
        observeMessageEvents()
        setUI()
        setComposeView()
    }

    /**
     * Must run before any paging. It assigns the lateinit layoutManager that loadUpList and the
     * onComplete handler of upListState use.
     */
    private fun setupRecyclerViews() = with(binding) {
        // 메시지 리스트 초기화
        messageList.layoutManager = LinearLayoutManager(requireContext())
        messageList.adapter = messageAdapter
        // With no item animator, list changes are applied without animation.
        messageList.itemAnimator = null
        messageList.addItemDecoration(createItemDecoration())

        // 스크롤 리스너로 무한 스크롤
        scrollView.setStateListener(object : StickyScrollView.StateListener {
            // Paging is driven by the outer StickyScrollView rather than the RecyclerView, so
            // reaching the scroll view's bottom is what calls loadMore.
            override fun onStateChanged(state: ScrollState) {
                when (state) {
                    is ScrollState.AtBottom -> loadMore()
                    is ScrollState.Scrolling -> {
                        // The to-top button appears once the scroll offset passes 40 and is
                        // toggled only when its visibility actually changes.
                        val topShow = scrollView.computeVerticalScrollOffset() > 40
                        // 맨 위로 버튼 표시 전환
                        if (topShow != binding.btnTop.isVisible)
                            binding.btnTop.setVisibleAnimated(topShow)
                    }
                    ScrollState.Idle -> Unit
                }
            }
        })

        // 구독중인 회원 목록
        upList.adapter = upListAdapter
        // The same instance is kept in the field, so scrolling can be locked and unlocked during
        // up-list loads.
        this@MessageListFragment.layoutManager = ScrollLinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL
        )
        upList.layoutManager = this@MessageListFragment.layoutManager
        upList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // More up-list members load only when the last item is fully visible, the list
                // cannot scroll further right, and a scroll is still in progress. This stops an
                // idle layout pass from starting a load.
                val last = layoutManager.findLastCompletelyVisibleItemPosition()
                // This is the index of the last item. For example, with 5 items it is 4, and a
                // load starts when item 4 is fully visible.
                val total = upListAdapter.itemCount - 1
                if (upListAdapter.itemCount > 0 && last == total
                    && !recyclerView.canScrollHorizontally(1)
                    && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE
                ) {
                    loadUpList()
                }
            }
        })
    }

    /**
     * Supplies the empty-state content that setEmptyState shows when the list is hidden.
     */
    private fun setComposeView() {
        binding.emptyScreenComposeView.setContent {
            AppTheme {
                MessageComposeContent()
            }
        }
    }

    /**
     * The localized back drawable is used when LocaleConfig.languages() contains
     * InitialConstants.mySubStringLanguage. Otherwise the default drawable is used.
     */
    private fun updateLanguageIcon() {
        binding.apply {
            if (LocaleConfig.languages().contains(InitialConstants.mySubStringLanguage)) {
                layoutHeader.btnBack.setImageResource(R.drawable.ic_back_localized)
            } else {
                layoutHeader.btnBack.setImageResource(R.drawable.ic_back_default)
            }
        }
    }

    /**
     * When isReward is true, the decision goes to viewModel.checkRewardAd, which receives count.
     * Its result is passed on unchanged.
     */
    private fun checkRewardAd(isReward: Boolean, adType: String, count: Int, onResult: (Int) -> Unit) {
        if (!isReward) {
            onResult(1)
            return
        }
        viewModel.checkRewardAd(count) { onResult(it) }
    }

    /**
     * The with block returns btnFirst from apply, which is why the function returns ImageView. The
     * notice dot stays visible until the guideline is agreed.
     */
    private fun setUI(): ImageView = with(binding) {
        layoutHeader.noticeGuideline.setVisible(!preferenceUtil.isAgreeGuideline())
        layoutHeader2.btnFirst.apply {
            setVisible(true)
            loadResourceWithPlaceholder(R.drawable.ic_notice_guideline)
        }
    }

    /**
     * The result content is ignored. Any result only reloads the first page of the up list.
     */
    private fun launchActivityForResult() {
        requireBaseActivity().setActivityResultCallback { result ->
            showFirstPage()
        }
    }

    private fun showSubscribeDialog() {
        // The subscribe dialog is considered only for the first page of results. It is marked
        // shown right after display so it appears once per memNo.
        if (viewModel.page == 1) {
            // The dialog shows only when AppConfig.subscribed is true and the preferences still
            // allow it for the current memNo.
            if (AppConfig.subscribed.isTrue() && preferenceUtil.shouldShowSubscribeDialog(
                    AppConfig.myInfo.memNo
                )
            ) {
                val dialog = SubscribeDialog()
                dialog.setData(
                    SubscribeDialogData(
                        R.drawable.img_subscribe_dialog,
                        requireContext().getStringCompat(R.string.subscribe_dialog_title),
                        requireContext().getStringCompat(R.string.subscribe_dialog_message)
                    )
                )
                // Any result from the dialog pops the activity's back stack.
                showDialogFragment(dialog, onResult = { requireBaseActivity().popBackStack() })
                preferenceUtil.markSubscribeDialogShown(AppConfig.myInfo.memNo)
            }
        }
    }

    /**
     * When the event's first value is true and its second equals messageHistoryNativeId.printYn,
     * the view model's data is cleared. The adapter then gets messageList as it stands after
     * clearData.
     */
    private fun observeMessageEvents() {
        observe(AppEventBus.nativeAdEvent()) { pair ->
            if (pair.first && pair.second == AppConfig.serverConfig.messageHistoryNativeId.printYn) {
                viewModel.clearData()
                messageAdapter.submit(viewModel.messageList)
            }
        }
    }

    /**
     * Handles the refresh event from observeAppState. It reloads the first up-list page and
     * restarts message paging from an emptied list.
     */
    private fun resetList() {
        showFirstPage()
        // The adapter is frozen before the list is cleared and reloaded, and the scroll is reset
        // to the top of both the list and the scroll view.
        messageAdapter.setFrozen(true)
        binding.messageList.scrollToPosition(0)
        binding.scrollView.scrollTo(0, 0)
        viewModel.messageList.clear()
        viewModel.page = 1
        viewModel.refresh()
        viewModel.isLastPage = false
    }

    private fun updateUpList(data: UpListResponseData) {
        val model = viewModel
        // An empty page sets isUpListEnd, which stops loadUpList until showFirstPage clears it.
        if (data.result.list.isEmpty()) {
            model.isUpListEnd = true
        }
        // This is read after requestUpList has set upPage, so it reflects the page that was just
        // loaded.
        val isFirstPage = model.upPage == 1
        // The scroll to the start runs as the adapter's submit callback, so it happens only after
        // the first page is applied.
        val onSubmitted = { if (isFirstPage) binding.upList.scrollToPosition(0) }
        if (isFirstPage) {
            // On the first page the list is rebuilt from scratch, with a header entry holding
            // totalCnt only when it is positive.
            model.members.clear()
            if (data.result.totalCnt > 0) {
                // For example, totalCnt 4 puts a header entry holding 4 at index 0, followed by
                // the list rows. decrementTotalCount relies on this position.
                model.members.add(UpListMemData(true, data.result.totalCnt))
            }
        }
        model.members.addAll(data.result.list)

        // 신규 회원 중 읽지 않은 개수만큼 표시
        model.members.filter { it.procSlct == "m" }.forEachIndexed { index, item ->
            model.members[model.members.indexOf(item)] =
                item.copy(isNoRead = index < data.result.noreadCnt)
        }
        // Any atpayYn value other than "n" passes true to the adapter.
        upListAdapter.submitUpList(
            model.members,
            data.result.atpayYn != "n",
            model.upListType,
            onSubmitted
        )
        // The container stays visible whenever any entry exists, including a header with no rows.
        binding.containerMatchList.setVisible(model.members.isNotEmpty())
        // Unread entries are reported as read only after they have been shown to the adapter.
        if (data.result.noreadCnt > 0) {
            model.markUpListRead()
        }
    }

    /**
     * Registers the room-finish result listener and every header and edit-mode click handler.
     * initView calls it once per view.
     */
    private fun observeSubscribeState() = with(binding) {
        setFragmentResultListener("msgRoomFinish") { _, bundle ->
            if (bundle.getSafeBoolean("remove")) {
                shouldRefresh = true
                val msgBox =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable("lastMessage", NewMsgSessionData::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<NewMsgSessionData>("lastMessage")
                    }

                // msgRoom에서 받은 마지막 세션을 업데이트
                if (msgBox != null) {
                    // A returned session takes priority. The clicked partner number is used only
                    // when no session comes back.
                    viewModel.updateSession(msgBox)
                } else {
                    val ptrNo = bundle.getSafeString("clickPtrNo")
                    // When no session comes back, the clicked partner number is used only if it is
                    // non-empty and all digits, so toInt cannot throw.
                    if (ptrNo.isNotEmpty() && TextUtils.isDigitsOnly(ptrNo)) {
                        viewModel.selectPtr(ptrNo.toInt())
                    }
                }
            }

            // The first up-list page is reloaded after every room-finish result, whether or not a
            // deletion happened.
            showFirstPage()
        }

        layoutHeader2.btnLogo.setFirstClickEvent { }

        /* 서비스정책 안내 */
        layoutHeader2.btnFirst.setFirstClickEvent {
            showDialog(GuidelineDialog(), onDismiss = {
                layoutHeader.noticeGuideline.setVisible(!preferenceUtil.isAgreeGuideline())
            })
        }

        layoutHeader.btnBack.setFirstClickEvent {
            finishFragment()
        }

        layoutHeader.btnHome.setFirstClickEvent { requireBaseActivity().goHome() }

        layoutHeader.btnGuideline.setFirstClickEvent {
            showDialog(GuidelineDialog(), onDismiss = {
                layoutHeader.noticeGuideline.setVisible(!preferenceUtil.isAgreeGuideline())
            })
        }

        btnEditOk.setButtonOnClickListener { }

        // Click Listener
        btnEdit.setFirstClickEvent { cancelEdit() }

        // btnCancel
        btnCancel.setFirstClickEvent { cancelEdit() }

        // btnAll
        layoutSelectAll.setIntervalClickEvent(500L) {
            // The current check state is passed in before the selection is recounted.
            viewModel.selectAll(binding.btnCheck.isSelected)
            val cnt = viewModel.selectedCount()
            binding.btnCheck.isSelected = cnt == viewModel.totalSelectable()
            binding.btnDelete.setVisible(binding.btnCheck.isSelected)
            binding.viewEdit.setVisible(binding.btnCheck.isSelected)
        }

        // Confirming starts deleteCheckedMessages. On success, the deleteState handler shows a
        // toast, removes the items and leaves edit mode.
        btnDelete.setFirstClickEvent {
            val request = ConfirmDialog()
            request.setMessage(requireContext().getStringCompat(R.string.message_delete_confirm).toDialogText())
            request.setButton(DialogButton(textResId = R.string.delete))
            showDialog(request, onResult = { viewModel.deleteCheckedMessages() })
        }

        btnTop.setFirstClickEvent {
            scrollView.smoothScrollTo(0, 0)
        }
    }

    private fun observeAppState() {
        val config = AppConfig
        // The event's value switches between the scroll view and the compose empty screen.
        observe(config.messageListVisibleEvent()) { isVisible ->
            setEmptyState(isVisible)
        }
        observe(config.messageListRefreshEvent()) { isRefresh ->
            if (isRefresh) {
                resetList()
                // The refresh flag is cleared after handling so the same event does not reset the
                // list again.
                config.setMessageListRefresh(false)
            }
        }
    }

    /** ViewModel 관측 */
    private fun observeViewModel() {
        val model = viewModel

        // onComplete clears isLoadingMore whether the page succeeded or failed. Without it,
        // loadMore would never run again.
        model.messageListState.collectResult(
            onSuccess = { showSubscribeDialog() },
            onError = { e -> AppLogger.e(TAG, "msgListState error: " + e?.stackTraceToString()) },
            onComplete = { isLoadingMore = false }
        )

        model.deleteState.collectResult(
            onSuccess = {
                showToast(R.string.message_deleted)
                viewModel.removeDeletedItems()
                cancelEdit()
            },
            onError = { e -> AppLogger.e(TAG, "msgListState error: " + e?.stackTraceToString()) }
        )

        // On failure, the container stays shown only if members loaded earlier are still present.
        model.upListState.collectResult(
            onSuccess = { data -> updateUpList(data) },
            onError = {
                handleError("up list error")
                binding.containerMatchList.setVisible(model.members.isNotEmpty())
            },
            onComplete = {
                isUpListLoading = false
                layoutManager.setScrollEnabled(true)
                binding.lottieUpListLoading.gone()
                binding.lottieUpListLoading.cancelAnimation()
            }
        )

        // Observed with viewLifecycleOwner, so the observer ends with the view. Any success
        // reloads the first up-list page.
        model.resultState.observe(viewLifecycleOwner) { state ->
            state.onUiState(
                onSuccess = { showFirstPage() },
                onError = { handleError(it.toString()) }
            )
        }
    }

    // 목록이 있으면 스크롤뷰, 없으면 빈 화면을 표시
    private fun setEmptyState(showList: Boolean): Boolean = with(binding) {
        // The two views are always toggled opposite to each other, so exactly one of them is
        // visible.
        scrollView.setVisible(showList)
        emptyScreenComposeView.setVisible(!showList)
    }

    override fun onDestroyView() {
        // The socket listener is removed before super so no socket message reaches a view that is
        // being torn down.
        mainSocket.removeListener(socketListener)
        super.onDestroyView()
    }
}
