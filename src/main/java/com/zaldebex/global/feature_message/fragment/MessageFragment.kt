/*
 * Hosts a chat room screen in two phases. Before any view exists, onCreate puts the partner number
 * into the activity-scoped view model and starts loading the partner data, the chat-enabled flag
 * and the first page of messages. onViewReady then binds the view model, attaches a reversed
 * vertical list, and connects the input, send button, push row, attach menu and translate text to
 * view model calls and handler objects. Sending goes through viewModel.checkMsgIns, whose result
 * is passed to SendMessageCheckHandler. The companion functions expose the view model, adapter,
 * list and scroll helpers so those handlers can act on the fragment.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageFragmentBinding
import app.config.PermissionGroups
import app.preferences.AppPreferences
import app.socket.MainSocketSession
import chat.ui.MsgItemListAdapter
import com.zaldebex.global.common_model.message.GifItemData
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.addAfterTextChangedListener
import com.zaldebex.global.feature_message.viewmodel.MessageRoomViewModel

/**
 * The message room that MessageActivity shows for "gotoMessage": the
 * fields its injector sets, and the partner's number from the "ptrNo" argument handed to the
 * activity's MessageRoomViewModel, which then loads the partner and the room's first page. Its
 * binding (fragment_message) shows the messages through MsgItemListAdapter, the input with its send
 * button and the menu with the push switch; the pieces beside it do the sending, the scrolling,
 * the push toggle and the partner's profile.
 */
class MessageFragment : HiltMessageBaseFragment<MessageFragmentBinding>() {

    /**
     * These fields are assigned from outside the class. Reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainSocket: MainSocketSession

    lateinit var permissionGroups: PermissionGroups

    lateinit var appPreferences: AppPreferences

    /**
     * Scoped to the host activity through activityViewModels, so ptrMemNo, isTranslateOn and the
     * loaded data outlive this fragment's view, and other fragments of the same activity share
     * them.
     */
    internal val viewModel: MessageRoomViewModel by activityViewModels()

    /**
     * Built on first access, which must come after the fragment is attached, because
     * requireContext throws before that. The adapter gets the fragment's lifecycleScope, which
     * lasts longer than the view's.
     */
    private val listAdapter by lazy {
        MsgItemListAdapter(lifecycleScope, requireContext()) { bundle ->
            // The adapter's profile tap carries no number: it is the room's partner.
            if (bundle.getString("cmd") == "goProfile") ProfileClickHandler(this)(viewModel.ptrMemNo.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set at all. getInt returns 0 when "ptrNo"
        // is missing from the bundle.
        viewModel.ptrMemNo = requireArguments().getInt("ptrNo")
        // The room's translate flag stands in the partner's data (msgTransPrtYn, stored by msgTransSet).
        viewModel.getPtrData { ptr ->
            if (ptr != null) showTranslate(ptr.msgTransPrtYn == "y")
        }
        // Both loads start in onCreate, so they run once per fragment instance, not each time the
        // view is recreated.
        viewModel.loadChatEnabled()
        viewModel.getMsgList(isFirstLoad = true) { }
    }

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): MessageFragmentBinding =
        MessageFragmentBinding.inflate(inflater, container, false)

    override fun shouldHandleBack(): Boolean = false

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The last argument reverses the layout: index 0 is drawn at the bottom and older rows
        // stack upward.
        binding.messageList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        binding.messageList.adapter = listAdapter
        // Only Success states lead to a scroll; any other state leaves the list where it is.
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.msgLiveData.observe(viewLifecycleOwner) { state ->
            if (state is ResultState.Success) ScrollEventHandler(this)(state.data)
        }
        // The send button is enabled only while the field holds more than blanks (onTextChanged).
        onTextChanged(binding, binding.messageInput.text)
        // Runs after every edit, including the clear in the send click, so the button turns itself
        // off once the field is emptied.
        binding.messageInput.addAfterTextChangedListener { onTextChanged(binding, it) }
        binding.sendButton.setOnClickListener {
            submitText(this, binding.messageInput.text.toString())
            // Clearing comes after toString has copied the text. Swapping the two lines would
            // submit an empty string.
            binding.messageInput.text.clear()
        }
        // The push row is tapped (its switch takes no tap itself), so the action reads the switch's
        // state before the flip; the stored flag shows on the switch when the room opens.
        binding.ptrBinding.pushRow.setOnClickListener { ToggleSwitchAction(binding, this)() }
        // The binding takes each chatEnabledLive value, so the switch shows the view model's flag,
        // not its own tap state.
        viewModel.chatEnabledLive.observe(viewLifecycleOwner) { binding.ptrBinding.setSoundEnabled(it) }
        // The attach button shows or hides the room's floating menu (MessageRoomFragment) in the
        // binding's fragmentContainer; the menu's profile button opens the partner's profile.
        binding.attachButton.setOnClickListener {
            // This is a toggle. If a fragment already sits in the container it is removed;
            // otherwise a new menu is placed there. Two taps return to an empty container.
            val menu = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
            childFragmentManager.beginTransaction().apply {
                if (menu != null) remove(menu) else replace(binding.fragmentContainer.id, MessageRoomFragment().apply {
                    setLibOpenedCallBack { }
                    // this@MessageFragment is needed because a plain this inside apply would mean
                    // the MessageRoomFragment.
                    setOnClickCallback { if (it?.getString("cmd") == "openProfile") ProfileClickHandler(this@MessageFragment)(viewModel.ptrMemNo.toString()) }
                })
            }.commit()
        }
        binding.ptrBinding.detailText.setOnClickListener {
            // The flip happens first and showTranslate then reads isTranslateOn, so the value
            // passed on is the one after the flip.
            viewModel.changeTranslateOnOff()
            showTranslate(viewModel.isTranslateOn)
        }
    }

    /** The translate flag the menu shows (the binding reads translateLive's first). */
    private fun showTranslate(on: Boolean) {
        viewModel.isTranslateOn = on
        // The second flag is carried over from the current translateLive pair, or false when it
        // has no value yet, so only the first flag changes.
        viewModel.setTranslateFlags(on, viewModel.translateLive.value?.second ?: false)
    }

    /** A typed text is sent after the same send check as a GIF (SendMessageCheckHandler with the text's follow-ups). */
    fun sendText(text: String) = viewModel.checkMsgIns { SendMessageCheckHandler(this, text)(it) }

    /** A GIF picked in the room is sent after the send check (SendMessageCheckHandler: energy, reward, charge). */
    fun sendGif(data: GifItemData) = viewModel.checkMsgIns { SendMessageCheckHandler(this, data)(it) }

    /** Sends the GIF's medium rendition with the gift type the check chose ("" , "a" amber, "e" energy or reward). */
    internal fun sendGifMessage(data: GifItemData, giftMsgType: String) = viewModel.sendMsgItem(
        MsgItemData.GifItem(gifUrl = data.mediumGif.url, gifWidth = data.mediumGif.width, gifHeight = data.mediumGif.height, itemType = giftMsgType)
    )

    /** Whether the view still stands, so a scroll posted after a list update may run. */
    fun isReadyForScroll(): Boolean = !isBindingDetached

    /**
     * These functions give handler classes in this package access to the private adapter and the
     * internal view model. Each one reads the fragment's state at the moment it is called.
     */
    companion object {
        /** Sends the text with the gift type the check chose ("" , "a" amber, "e" energy or reward). */
        fun sendMessageResult(fragment: MessageFragment, text: String, giftMsgType: String) =
            fragment.viewModel.let { it.sendTextMsg(text, giftMsgType, it.isTranslateOn) {} }

        fun viewModel(fragment: MessageFragment): MessageRoomViewModel = fragment.viewModel

        fun listAdapter(fragment: MessageFragment): MsgItemListAdapter = fragment.listAdapter

        /**
         * This reads binding, so it needs the view to still exist, which isReadyForScroll reports.
         */
        fun recyclerView(fragment: MessageFragment): RecyclerView = fragment.binding.messageList

        /**
         * Returns the position the view model has stored; this class only reads it and never
         * writes it.
         */
        fun savedScrollPosition(fragment: MessageFragment): Int = fragment.viewModel.savedPosition

        /** The newest message is the list's first row (the list is laid out from the bottom). */
        fun scrollToBottom(fragment: MessageFragment) = fragment.binding.messageList.scrollToPosition(0)
    }
}
