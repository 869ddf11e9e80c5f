package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MessageListBinding
import app.core.events.ScreenAction
import app.preferences.AppPreferences
import app.socket.MainSocketSession
import chat.ui.MessageListAdapter
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.feature_message.viewmodel.MessageListViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MessageListFragment : HiltMessageRoomBaseFragment<MessageListBinding>() {

    /** Socket */
    @Inject
    lateinit var mainSocket: MainSocketSession

    /** Preference */
    @Inject
    lateinit var preferenceUtil: AppPreferences

    private var enabled = false

    private val viewModel: MessageListViewModel by viewModels()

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
        onItemSelect(memNo.toInt(), isLongClick)
    }

    /** 메시지방 열기 콜백 */
    private val onItemSelect: (Int, Boolean) -> Unit = { ptrNo: Int, is50Rnd: Boolean ->
        if (is50Rnd) {
            val intent = ScreenAction.BadgeUpdate(ptrNo)
            requireHost().startActivityEvent(intent) { reloadList() }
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
        reloadList()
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
