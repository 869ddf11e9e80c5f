/*
 * Keeps a message-box list in an Orbit container and updates it from three sources: calls from the
 * UI, commands on the main socket, and events from MessageDataSender. Page loads run under one
 * mutex, with a page counter per loader and a shared timestamp cutoff that refreshMessages resets.
 * Incoming messages, deletions, hides and read changes rewrite the list by member number inside
 * intents, doing the filtering or mapping on the default dispatcher. The socket listener is added
 * in init and removed in onCleared, so it is registered exactly as long as the view model lives.
 */
package com.zaldebex.global.ui.main.message.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import com.zaldebex.global.common_model.message.asReceiveMessageChatData
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.optIntValue
import com.zaldebex.global.common_util.extension.optJsonArray
import com.zaldebex.global.common_util.extension.optJsonObject
import com.zaldebex.global.common_util.extension.optStringValue
import com.zaldebex.global.common_util.extension.stateInWithHandler
import com.zaldebex.global.common_util.extension.getStringCompat
import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel
import app.core.context.AppLogger
import app.core.context.FirebaseManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import messaging.MessageDataSender
import messaging.MessageEvent
import org.json.JSONArray
import org.json.JSONObject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.res.StringIds
import app.socket.MainSocketSession
import socket.SocketClient
import state.MessageBoxState
import messagebox.DefaultMessageLoader
import messagebox.SentMessageLoader
import messagebox.ReceivedMessageLoader
import messagebox.MatchStatus
import messagebox.MatchStatusHolder
import messagebox.UnMatchRequest
import messagebox.MemberFlagUseCase
import java.util.concurrent.atomic.AtomicInteger

class MessageBoxViewModelV2(
    private val getYourTurnMessagesUseCase: ReceivedMessageLoader,
    private val getTheirTurnMessagesUseCase: SentMessageLoader,
    private val getHiddenMessagesUseCase: DefaultMessageLoader,
    private val isAgreeGuideLineStateUseCase: MatchStatusHolder,
    private val updateAgreeGuidelineUseCase: MemberFlagUseCase,
    private val unMatchUseCase: UnMatchRequest,
    private val messageDataSender: MessageDataSender,
    private val mainSocketSession: MainSocketSession,
    private val firebaseManager: FirebaseManager,
    private val defaultDispatcher: CoroutineDispatcher,
    private val application: Application
) : AndroidViewModel(application), ContainerHost<MessageBoxState, messagedata.MessageBoxSideEffect> {

    /**
     * The container starts from MessageBoxState.initial(), and every change below swaps in a new
     * messages list through reduce rather than editing the list in place.
     */
    override val container: Container<MessageBoxState, messagedata.MessageBoxSideEffect> =
        container(MessageBoxState.initial())

    // 가이드라인 동의 상태를 관리하는 StateFlow
    private val messageFlow = isAgreeGuideLineStateUseCase.flow
        .stateInWithHandler(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initial = MatchStatus.Loading
        )

    /**
     * Each counter holds the next page index for its loader, and getAndIncrement returns that
     * index and then advances it. After a refresh has fetched page 0 itself and set this counter
     * to 1, two your-turn loads ask for pages 1 and then 2.
     */
    private val loadCounter = AtomicInteger(0)
    private val hideCounter = AtomicInteger(0)
    private val deleteCounter = AtomicInteger(0)

    // 생성 시점의 시각 (초 단위)
    private var lastTimestamp = System.currentTimeMillis() / 1000

    /**
     * Guards the counter reset and timestamp update in refreshMessages together with every page
     * fetch. A load therefore never reads a half-reset counter or cutoff, and only one page
     * request runs at a time.
     */
    private val mutex = Mutex()

    /**
     * Dispatches on the message's "command" string, and any command not listed here is ignored.
     */
    private val socketListener = object : SocketClient.SocketListener {
        override fun onReceive(message: JSONObject) {
            AppLogger.log(
                MessageBoxViewModelV2::class.java.simpleName,
                "${MessageBoxViewModelV2::class.java.simpleName}.onReceiveMessage():::$message"
            )
            when (message.optStringValue("command")) {
                "glNewMessage" -> {
                    // Socket messages go in with sender set to false, which gives the row an
                    // unread flag of 1 in addReceivedMessage.
                    val receive = message.optJsonObject("data")
                        .asReceiveMessageChatData
                    addReceivedMessage(receive, false)
                }

                "eventTracking" -> {
                    val array = message.optJsonArray("data")
                    handleEventTracking(array)
                }

                "glMsgSingleDel" -> {
                    val data = message.optJsonObject("data")
                    // msgNo from the payload is matched against each row's msgNo. The matching row
                    // keeps its place and only its text is replaced.
                    val ptrMemNo = data.optIntValue("ptrMemNo")
                    val msgNo = data.optIntValue("msgNo")
                    deleteMessage(ptrMemNo, msgNo)
                }

                "matchHeadUp" -> refreshMessages()
                else -> {}
            }
        }
    }

    /**
     * The same page size is passed to all three loaders.
     */
    private val pageSize = 30

    /**
     * Registers the socket listener, starts the first load and begins collecting sender events.
     */
    init {
        mainSocketSession.addListener(socketListener)
        refreshMessages()
        observeMessageEvents()
    }

    private fun observeMessageEvents() {
        // Collection lasts as long as viewModelScope does, so events are handled until the view
        // model is cleared.
        viewModelScope.launchCoroutine {
            messageDataSender.events
                .collect { event ->
                    when (event) {
                        is MessageEvent.Received -> {
                            // 새 메시지 도착 처리
                            addReceivedMessage(event.chatData, true)
                        }

                        is MessageEvent.StatusUpdated -> {
                            // A status update clears the unread count of this member's room.
                            updateMessageStatus(event.index)
                        }

                        is MessageEvent.HiddenUpdated -> {
                            // A hidden update drops every row belonging to that member number.
                            updateHiddenState(event.index)
                        }

                        is MessageEvent.Refresh -> {
                            refreshMessages()
                        }
                    }
                }
        }
    }

    // 이벤트 추적 처리 로직
    private fun handleEventTracking(array: JSONArray) {
        firebaseManager.trackEvents(array)
    }

    /**
     * 메시지 초기 로드 및 새로고침
     */
    fun refreshMessages() {
        intent {
            viewModelScope.launchCoroutine {
                // Inside the lock the counters are reset and the cutoff is moved to the current
                // second before page 0 is fetched. Later loads then page against this same cutoff,
                // and the hidden and their-turn loaders start from page 0.
                val messages = mutex.withLock {
                    loadCounter.set(1)
                    hideCounter.set(0)
                    deleteCounter.set(0)
                    lastTimestamp = System.currentTimeMillis() / 1000
                    getYourTurnMessagesUseCase.loadMessages(0, lastTimestamp, pageSize).result.list
                }
                // A refresh replaces the whole list instead of appending to it, and the Refresh
                // side effect is posted only after the new list is in state.
                reduce { state.copy(messages = messages) }
                postSideEffect(messagedata.MessageBoxSideEffect.Refresh)
            }
        }
    }

    fun updateHiddenState(index: Int) {
        intent {
            viewModelScope.launchCoroutine {
                val messages = withContext(defaultDispatcher) {
                    // Removes all rows whose member number equals index, and the list is unchanged
                    // when none match.
                    state.messages.filterNot { it.member.memNo == index }
                }
                reduce { state.copy(messages = messages) }
            }
        }
    }

    fun markMessageRead(index: Int) {
        intent {
            viewModelScope.launchCoroutine {
                // The request is awaited first, so the row is removed only after unMatch returns.
                unMatchUseCase.unMatch(index)
                val messages = withContext(defaultDispatcher) {
                    state.messages.filterNot { it.member.memNo == index }
                }
                reduce { state.copy(messages = messages) }
            }
        }
    }

    // 가이드라인 동의 처리
    fun acceptGuideline() {
        // This runs outside any Orbit intent and does not touch container state.
        viewModelScope.launchCoroutine {
            updateAgreeGuidelineUseCase.updateFlag(true)
        }
    }

    // 메시지 삭제 처리
    fun deleteMessage(
        memberNo: Int,
        messageHiddenState: Int,
        deleteMessage: String = application.getStringCompat(StringIds.deleted_message),
    ) {
        intent {
            viewModelScope.launchCoroutine {
                val messages = withContext(defaultDispatcher) {
                    // A row gets the new text only when both its member number and its msgNo
                    // match. The default text is read from resources at call time.
                    state.messages.map { item ->
                        if (item.member.memNo == memberNo && item.msgNo == messageHiddenState) {
                            item.copy(msgCont = deleteMessage)
                        } else {
                            item
                        }
                    }
                }
                reduce { state.copy(messages = messages) }
            }
        }
    }

    /**
     * Exposes the shared StateFlow, which starts as MatchStatus.Loading and keeps its upstream
     * alive for 5 seconds after the last collector leaves.
     */
    fun getMessageFlow() = messageFlow

    /**
     * 새 메시지 수신 처리
     */
    fun addReceivedMessage(receiveMessageChatData: ReceiveMessageChatData, sender: Boolean) {
        intent {
            viewModelScope.launchCoroutine {
                val messages = withContext(defaultDispatcher) {
                    // The new item goes to the top, and every older row for the same partner is
                    // removed, so that partner ends up with exactly one row. The second argument
                    // is 1 when sender is false (socket delivery) and 0 when it is true (a sender
                    // event).
                    listOf(MessageBoxItemModel.toMessageItem(receiveMessageChatData, if (!sender) 1 else 0)) +
                        state.messages.filterNot { it.member.memNo == receiveMessageChatData.ptrMemNo }
                }
                reduce { state.copy(messages = messages) }
            }
        }
    }

    fun loadTheirTurnMessages() {
        intent {
            viewModelScope.launchCoroutine {
                val messages = mutex.withLock {
                    // Their-turn pages advance deleteCounter and use the cutoff set by the last
                    // refresh. The fetched rows are appended after the current ones.
                    getTheirTurnMessagesUseCase.loadMessages(deleteCounter.getAndIncrement(), lastTimestamp, pageSize).result.list
                }
                reduce { state.copy(messages = state.messages + messages) }
            }
        }
    }

    fun loadHiddenMessages() {
        intent {
            viewModelScope.launchCoroutine {
                val messages = mutex.withLock {
                    // Hidden pages advance hideCounter against the same shared cutoff and are
                    // appended to the end of the list.
                    getHiddenMessagesUseCase.loadMessages(hideCounter.getAndIncrement(), lastTimestamp, pageSize).result.list
                }
                reduce { state.copy(messages = state.messages + messages) }
            }
        }
    }

    fun loadYourTurnMessages() {
        intent {
            viewModelScope.launchCoroutine {
                val messages = mutex.withLock {
                    // Continues the your-turn paging that refreshMessages began at page 0, and
                    // each call appends one more page.
                    getYourTurnMessagesUseCase.loadMessages(loadCounter.getAndIncrement(), lastTimestamp, pageSize).result.list
                }
                reduce { state.copy(messages = state.messages + messages) }
            }
        }
    }

    /**
     * index is a member number. Only that member's rows change, and their other fields are kept.
     */
    fun updateMessageStatus(index: Int) {
        intent {
            viewModelScope.launchCoroutine {
                // The member's room was read: its row loses its unread count, on the list as it stands when
                // reduced, so the room's latest message added just before (addReceivedMessage) stays.
                reduce { state.copy(messages = state.messages.map { if (it.member.memNo == index) it.copy(noReadTotCnt = 0) else it }) }
            }
        }
    }

    override fun onCleared() {
        // Removing the listener here means socket callbacks start no further intents once the view
        // model is cleared.
        mainSocketSession.removeListener(socketListener)
        super.onCleared()
    }
}
