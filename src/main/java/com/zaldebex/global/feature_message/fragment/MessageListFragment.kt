package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MessageListBinding
import app.core.context.AppConfig
import app.core.context.BindingAdapters.setVisible
import app.base2.startActivityEventForResult
import app.core.events.ActivityEvent
import app.preferences.AppPreferences
import app.socket.MainSocketSession
import chat.ui.MessageListAdapter
import com.zaldebex.global.common_model.message.MessageListItemData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.feature_message.viewmodel.MessageListViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.theme.HoneyTheme as AppTheme

@AndroidEntryPoint
class MessageListFragment : HiltMessageRoomBaseFragment<MessageListBinding>() {

    /** Socket */
    @Inject
    lateinit var mainSocket: MainSocketSession

    /** Preference */
    @Inject
    lateinit var preferenceUtil: AppPreferences

    private var enabled = false

    internal val viewModel: MessageListViewModel by viewModels()

    /** Adapters */
    private val messageAdapter by lazy {
        MessageListAdapter(
            requireContext(),
            viewLifecycleOwner,
            getRequestManager(),
            onItemClick
        )
    }

    /** 메시지 클릭 시 호출되는 콜백. */
    private val onItemClick: (Long, Boolean) -> Unit = { memNo: Long, isLongClick: Boolean ->
        val hit = viewModel.mList.firstOrNull {
            it is MessageListItemData.MsgBoxItem && it.memNo == memNo.toInt()
        }
        if (hit != null) {
            val item = hit as MessageListItemData.MsgBoxItem
            if (item.isShowCheck) {
                viewModel.toggleChecked(memNo.toInt())
            } else {
                // Opening a room with unread messages goes through the reward-ad check when
                // printYn is not empty. Rooms with nothing unread open directly.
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

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): MessageListBinding =
        MessageListBinding.inflate(inflater, container, false)

    override fun shouldHandleBack(): Boolean {
        // Nothing in this class ever sets enabled to true, so back presses are never handled here.
        return enabled
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        setupRecyclerViews()
        // Observers are attached before the first list request goes out, so the first result
        // reaches them.
        observeViewModel()
        observeAppState()
        reloadList()
        setComposeView()
    }

    /** The host activity, for the pieces that open screens through it. */
    fun baseActivity(fragment: MessageListFragment) = fragment.requireHost()

    private fun setComposeView() {
        binding.composeView.setContent {
            AppTheme {
                MessageComposeContent(this)
            }
        }
    }

    private fun checkRewardAd(isReward: Boolean, adType: String, count: Int, onResult: (Int) -> Unit) {
        if (!isReward) {
            onResult(1)
            return
        }
        viewModel.energyCheckCall(count, RewardAdOpenChecker(adType, this, onResult))
    }

    private fun observeAppState() {
        AppConfig.isListVisible().collectInUiState { isVisible ->
            setEmptyState(isVisible)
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
        primaryList.itemAnimator = null
    }

    private fun reloadList() {
        viewModel.loadMsgBox()
    }

    /** ViewModel 관측 */
    private fun observeViewModel() {
        viewModel.liveData.observe(viewLifecycleOwner) { state ->
            if (state is ResultState.Success) messageAdapter.submit(state.data)
        }
    }
}
