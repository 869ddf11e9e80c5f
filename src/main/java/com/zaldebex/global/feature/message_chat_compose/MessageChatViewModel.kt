/*
 * Runs one chat room with the partner whose member number arrives as the saved-state argument
 * ptrNo. Room state lives in an Orbit container of ChatRoomInfo, and the screen receives
 * MessageChatSideEffect values. Construction loads the partner's member info and registers a
 * socket listener, which onCleared removes. Socket messages for another partner become head-up
 * side effects; the rest either mark one message read or reload page 1. Failed messages come
 * separately from the error-message use case, and a mutex orders send requests against rewrites of
 * that list.
 */
package com.zaldebex.global.feature.message_chat_compose

import android.app.Application
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_util.extension.launchCoroutine
import kotlinx.coroutines.flow.stateIn
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.common_model.message.room.Chat
import com.zaldebex.global.common_model.message.room.MessageRoomTabState
import com.zaldebex.global.core_data.usecase.message_chat.GetMessageChatPageUseCase
import db.MessageChatSideEffect
import app.loadstate.ChatRoomInfo
import db.SendMessageSideEffect
import db.ShowHeadUpMessage
import app.choice.Choice
import app.choice.MessageSendChatState
import app.core.context.AppLogger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.messagechat2.DeleteSendMessageUseCase
import app.messagechat2.GetErrorMessagesUseCase
import app.messagechat2.GetMessageChatMemberInfoUseCase
import app.messagechat2.ReadMessageUseCase
import app.messagechat2.UpdateErrorMessageUseCase
import socket.SocketClient
import app.socket.MainSocketSession

/**
 * Page fetches run on defaultDispatcher; the other use case calls run in the coroutine that
 * launchCoroutine starts on viewModelScope.
 */
class MessageChatViewModel(
    private val getMessageChatPageUseCase: GetMessageChatPageUseCase,
    private val getMessageChatMemberInfoUseCase: GetMessageChatMemberInfoUseCase,
    private val mainSocketSession: MainSocketSession,
    private val deleteSendMessageUseCase: DeleteSendMessageUseCase,
    private val readMessageUseCase: ReadMessageUseCase,
    private val getErrorMessagesUseCase: GetErrorMessagesUseCase,
    internal val updateErrorMessageUseCase: UpdateErrorMessageUseCase,
    internal val defaultDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
    private val app: Application,
) : AndroidViewModel(app), ContainerHost<ChatRoomInfo, MessageChatSideEffect> {
    override val container: Container<ChatRoomInfo, MessageChatSideEffect> =
        container(ChatRoomInfo.empty)

    /**
     * A required navigation argument: if "ptrNo" is missing, the !! throws while the ViewModel is
     * built. Every fetch, read, delete and failed-message filter uses it.
     */
    internal val ptrNo: Int = savedStateHandle.get<Int>("ptrNo")!!

    // Failed messages of this chat partner, kept in sync with messagesFlow
    var messages: List<MessageChatItemModel> by mutableStateOf(emptyList())

    /**
     * Keeps this partner's failed entries in ascending msgNo order. onEach copies each result into
     * messages, so that property only updates while something collects this flow, and the upstream
     * stays active for 5 s after the last collector leaves.
     */
    val messagesFlow: StateFlow<List<MessageChatItemModel>> = getErrorMessagesUseCase.messageFlow
        .onEach { list ->
            messages = list.filter { it.ptrMemNo == ptrNo }.sortedBy { it.msgNo }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = emptyList()
        )

    /**
     * Starts unlocked. It keeps sendMessageLock's posting and removeErrorMessage's rewrite from
     * overlapping, and it is internal so module code given this ViewModel can take it too.
     */
    internal val mutex = Mutex(false)
    private val pendingMessages = ConcurrentHashMap<Int, MessageChatItemModel>()

    /**
     * Connect and disconnect only log; every room update starts in onReceive.
     */
    private val socketListener = object : SocketClient.SocketListener {
        override fun onConnect() {
            AppLogger.log(
                tag = javaClass.simpleName,
                msg = "${javaClass.simpleName}.onSocketConnect():::"
            )
        }

        override fun onDisconnect() {
            AppLogger.log(
                tag = javaClass.simpleName,
                msg = "${javaClass.simpleName}.onSocketDisconnect():::"
            )
        }

        override fun onReceive(message: JSONObject) {
            AppLogger.log(
                tag = MessageChatViewModel::class.java.simpleName,
                msg = "${MessageChatViewModel::class.java.simpleName}.onReceiveMessage():::$message"
            )
            // Another room's new message shows as a head-up here and leaves this room's chat as it is.
            val data = message.optJSONObject("data")
            // optInt yields 0 when ptrMemNo is absent. With ptrNo 42, a glNewMessage whose data
            // has ptrMemNo 7, or no ptrMemNo, goes to the head-up, while ptrMemNo 42 falls through
            // to the room update below.
            if (message.optString("command") == "glNewMessage" && data != null && data.optInt("ptrMemNo") != ptrNo) {
                intent { postSideEffect(ShowHeadUpMessage(data.toString())) }
                return
            }
            viewModelScope.launchCoroutine {
                // A positive mID such as 15 appends new page-1 entries and marks msgNo 15 read. A
                // missing or non-positive mID reloads page 1 instead.
                val mID = message.optInt("mID", 0)
                if (mID > 0) {
                    markMessageRead(mID, "AddMessagesEffect")
                } else {
                    refreshChat()
                }
            }
        }

        override fun onSend(message: JSONObject) {
        }
    }

    init {
        observeConnection()
        mainSocketSession.addListener(socketListener)
    }

    fun observeConnection() {
        intent {
            reduce { ChatRoomInfo.empty }
            // A thrown error from the member-info call becomes a toast through showMessage and
            // leaves target unset.
            viewModelScope.launchCoroutine(
                ceh = CoroutineExceptionHandler { _, throwable ->
                    showMessage(throwable.localizedMessage.orEmpty())
                }
            ) {
                val memberInfo = getMessageChatMemberInfoUseCase.getMemberInfo(ptrNo)
                reduce { state.copy(target = memberInfo.result.target) }
            }
        }
    }

    fun sendMessage(sendMessage: MessageSendChatState) {
        intent {
            viewModelScope.launchCoroutine {
                // A sent message joins the chat; one that failed joins the failed messages.
                RemoveLoadingItemsEffect(this@MessageChatViewModel, sendMessage, this@intent)()
            }
        }
    }

    fun sendMessageLock(sendMessage: MessageSendChatState) {
        intent {
            // The lock covers only the posting of the send request.
            mutex.withLock {
                postSideEffect(SendMessageSideEffect(sendMessage))
            }
        }
    }

    private fun refreshChat() {
        intent {
            viewModelScope.launchCoroutine {
                // Replaces the whole list and resets page to 1. After pages 1 to 3 were loaded,
                // the next loadNextPage fetches page 2 again.
                val page = withContext(defaultDispatcher) { getMessageChatPageUseCase.fetchMessageChatPage(GetMessageChatPageUseCase.Params(ptrMemNo = ptrNo, pageNo = 1)).result.list }
                // A partner's message not read yet is new: the room reads it on its chat tab (readMessages),
                // while its profile tab shows the new-message badge.
                reduce { state.copy(messages = page, page = 1, hasNewMessage = page.any { it.messageSendType is MessageSendType.Receiver && !it.isRead }) }
            }
        }
    }

    /** MessageChatScreen's call 500 ms after a new message, with the room's tab: the chat tab reads it, which clears the badge. */
    fun readMessages(tabState: MessageRoomTabState) {
        // Any other tab leaves the list and the badge as they are.
        if (tabState is Chat) markAllRead()
    }

    fun loadNextPage() {
        intent {
            viewModelScope.launchCoroutine {
                // The page after the last one loaded (page 1 on a fresh state) holds older messages;
                // they go in front of the existing ones, so older entries come first.
                val next = state.page + 1
                // Example: with page 2 loaded, next is 3, its entries are prepended, and page
                // becomes 3.
                val page = withContext(defaultDispatcher) { getMessageChatPageUseCase.fetchMessageChatPage(GetMessageChatPageUseCase.Params(ptrMemNo = ptrNo, pageNo = next)).result.list }
                reduce { state.copy(messages = page + state.messages, page = next) }
                markAllRead()
            }
        }
    }

    /** The room is read: the server marks the partner's messages read, then the list marks its received ones. */
    fun markAllRead() {
        intent {
            viewModelScope.launchCoroutine {
                // If this server call throws, the reduce below does not run, so isRead and
                // hasNewMessage keep their values.
                readMessageUseCase.readMessage(ptrNo)
                reduce { state.copy(messages = state.messages.map { if (it.messageSendType is MessageSendType.Receiver) it.copy(isRead = true) else it }, hasNewMessage = false) }
            }
        }
    }

    private fun markMessageRead(msgNo: Int, reason: String) {
        intent {
            viewModelScope.launchCoroutine {
                // The whole room is reported read to the server, not only msgNo.
                readMessageUseCase.readMessage(ptrNo)
                val page = withContext(defaultDispatcher) { getMessageChatPageUseCase.fetchMessageChatPage(GetMessageChatPageUseCase.Params(ptrMemNo = ptrNo, pageNo = 1)).result.list }
                reduce {
                    // Entries are compared by msgNo against the state at reduce time. With 10 and
                    // 11 held and page 1 holding 11 and 12, only 12 is appended, and then a msgNo
                    // of 12 is marked read.
                    val added = page.filter { new -> state.messages.none { it.msgNo == new.msgNo } }
                    state.copy(messages = (state.messages + added).map { if (it.msgNo == msgNo) it.copy(isRead = true) else it })
                }
            }
        }
    }

    private fun showMessage(message: String) {
        intent {
            viewModelScope.launchCoroutine {
                Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun resendMessage(messageChatItemModel: MessageChatItemModel) {
        intent {
            viewModelScope.launchCoroutine {
                // Posts the failed item again as a send request with Choice.Unspecified.INSTANCE,
                // without taking mutex.
                postSideEffect(SendMessageSideEffect(MessageSendChatState(Choice.Unspecified.INSTANCE, messageChatItemModel)))
            }
        }
    }

    fun removeErrorMessage(msgNo: Int) {
        // Not run through intent: it works on messagesFlow.value, the last list the flow shared,
        // not on container state.
        viewModelScope.launchCoroutine {
            mutex.withLock {
                // Drops every entry with that msgNo, and the stored list for ptrNo is replaced as
                // a whole. An unknown msgNo writes the same list back.
                val list = messagesFlow.value.filterNot { msgNo == it.msgNo }
                updateErrorMessageUseCase(ptrNo, list.toMutableList())
            }
        }
    }

    fun setReadStatus(msgNo: Int, readStatus: Int) {
        intent {
            viewModelScope.launchCoroutine {
                // A readStatus of 0 sets isRead true, and any other value, such as 1, sets it
                // false. Entries with another msgNo are untouched.
                reduce {
                    state.copy(messages = state.messages.map { msg ->
                        if (msg.msgNo == msgNo) msg.copy(isRead = readStatus == 0) else msg
                    })
                }
            }
        }
    }

    fun deleteMessage(msgNo: Int) {
        intent {
            viewModelScope.launchCoroutine {
                // The server delete comes first, so a thrown failure leaves the message in the
                // list.
                deleteSendMessageUseCase.deleteSendMessage(ptrNo, msgNo)
                reduce { state.copy(messages = state.messages.filterNot { it.msgNo == msgNo }) }
            }
        }
    }

    /**
     * Marks the message read; a read count of 0 in setReadStatus means the same.
     */
    fun updateReadStatus(messageId: Int) {
        intent {
            viewModelScope.launchCoroutine {
                reduce {
                    // Marks every entry with that msgNo; an unknown id changes nothing.
                    state.copy(messages = state.messages.map { msg ->
                        if (msg.msgNo == messageId) msg.copy(isRead = true) else msg
                    })
                }
            }
        }
    }

    override fun onCleared() {
        // Without this removal, the session would still hold the listener and deliver messages to
        // a cleared ViewModel.
        mainSocketSession.removeListener(socketListener)
        super.onCleared()
    }
}
