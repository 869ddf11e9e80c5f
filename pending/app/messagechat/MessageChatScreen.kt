/*
 * Shows one chat room's message history in a reversed lazy list and connects it to an Orbit MVI
 * view model. MessageChatScreen collects the view model's state, message list and side effects,
 * and passes each side effect to a caller callback. It also holds the error-resend dialog state
 * and marks messages read after new ones arrive, then hands everything to
 * InternalMessageChatScreen. InternalMessageChatScreen lays out the list and asks for another page
 * when the user nears the far end of the loaded items. It also reports changes of the first
 * message, owns the delete-confirmation dialog and overlays a weather strip for the target member.
 */
package app.messagechat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import chatdialog.DeleteMessageDialog
import chatdialog.DeleteMessageDialogState
import chatdialog.ErrorMessageDialog
import chatdialog.ErrorMessageDialogState
import chatstate.ChatRoomInfo
import chatstate.Idle
import chatstate.MessageRoomState
import chatstate.PageEnd
import chatstate.PageLoading
import chatstate.ResetPlusSendCount
import chatstate.SendFailMessage
import chatstate.SendVideoMessage
import chatstate.ShowHeadUpMessage
import chatstate.ShowRecommendMessages
import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.PhotoRequired
import com.zaldebex.global.common_model.message.VideoRequired
import com.zaldebex.global.common_model.message.room.MessageRoomTabState
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import com.zaldebex.global.feature.message_chat_compose.MessageChatViewModel
import app.theme.HoneyColors
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import media.rememberMediaPlayer
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import weather.WeatherBoxInMessageChatContent

/**
 * Its own state is only the delete dialog state, a media player and some derived values. The
 * caller owns the list state and the paging, and every message change goes back through the
 * lambdas passed in.
 */
@Composable
private fun InternalMessageChatScreen(
    messageChatRoomInfoModel: ChatRoomInfo,
    isLoadingMoreView: Boolean,
    isShowNewMessageBadge: Boolean,
    clickMsgNo: Int?,
    messageList: List<MessageChatItemModel> = emptyList(),
    listState: LazyListState,
    onCurrentMonthMessageScrolling: () -> Unit = {},
    onChangeMessageLatest: (MessageChatItemModel, MemberModel) -> Unit,
    showGifDialog: (GifFormatData) -> Unit,
    onVideoChatRequest: () -> Unit,
    onDeleteSendMessage: (Int) -> Unit,
    showErrorMessageDialog: (index: Int, message: String, messageType: MessageType, gifFormatData: GifFormatData?, photoRequired: PhotoRequired?, videoRequired: VideoRequired?) -> Unit,
    onMoveProfileTab: () -> Unit,
    onClickNewPhoto: (MessageChatItemModel) -> Unit,
    onClickNewPhotos: (MessageChatItemModel, Int) -> Unit,
) {
    // One player is remembered here and passed to every message row and to the top content, so
    // they all share it.
    val mediaPlayer = rememberMediaPlayer {}
    // The list is reversed, so the last visible item is the oldest one; request the next page near the end
    val shouldShowToStart by remember(listState, messageChatRoomInfoModel) {
        // This reads layoutInfo, so it is re-evaluated on every scroll, but readers recompose only
        // when the boolean flips. The remember keys rebuild it when a new room model or list state
        // arrives.
        derivedStateOf {
            // With nothing visible this is -1, so the index check can pass only when four or fewer
            // messages are loaded.
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // No new request is made while a page is loading, which prevents a second request for
            // the same page.
            val needLoadMore = when (messageChatRoomInfoModel.loadState) {
                is PageLoading -> false
                else -> {
                    // The ratio check needs the loaded count divided by 50 to equal page. For
                    // example, 100 messages with page 2 qualify, but 120 messages give 2.4 and do
                    // not. With 100 messages the last visible index must then be 95 or more. That
                    // index counts every lazy item, including the spacer and date headers, not
                    // only messages.
                    messageChatRoomInfoModel.messages.isNotEmpty()
                            && messageChatRoomInfoModel.messages.size / 50.0 == messageChatRoomInfoModel.page
                            && lastVisibleIndex >= messageChatRoomInfoModel.messages.size - 5
                }
            }
            needLoadMore
        }
    }
    // Only the top-end corner is square in this shape, and only the top-start corner in the next
    // one.
    val firstMessageShape = RoundedCornerShape(20.dp, 0.dp, 20.dp, 20.dp)
    val bottomMessageShape = RoundedCornerShape(0.dp, 20.dp, 20.dp, 20.dp)

    // Because the flag is the key, a load is requested once each time it turns true. Staying true
    // adds no second request until it goes false and then true again.
    LaunchedEffect(shouldShowToStart) {
        if (shouldShowToStart) {
            onCurrentMonthMessageScrolling()
        }
    }

    // This is rebuilt for each new room model and holds the first element of messages, or null
    // when the list is empty.
    val firstMessage by remember(messageChatRoomInfoModel) {
        derivedStateOf(messageChatRoomInfoModel.messages::firstOrNull)
    }
    val target by remember(messageChatRoomInfoModel) {
        derivedStateOf(messageChatRoomInfoModel::target)
    }
    // The dialog's state lives here. onDeleteSendMessage is handed to the dialog as its action,
    // and dismissing it resets the state to its initial value.
    var deleteDialogState by remember { mutableStateOf(DeleteMessageDialogState.initial()) }
    DeleteMessageDialog(deleteDialogState, onDeleteSendMessage) {
        deleteDialogState = DeleteMessageDialogState.initial()
    }

    // This fires when the first message's msgNo or the target changes, and forwards only when both
    // exist. A new model with the same first msgNo and an equal target does not fire it again.
    LaunchedEffect(firstMessage?.msgNo, target) {
        if (firstMessage != null && target != null) {
            onChangeMessageLatest(firstMessage!!, target!!)
        }
    }

    // Rows call this to open the delete dialog for their msgNo.
    val showDeleteMessageDialog: (Int) -> Unit = { msgNo ->
        deleteDialogState = DeleteMessageDialogState(msgNo, true)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // With reverseLayout the first item sits at the bottom, so items are emitted from the
        // bottom of the screen upward: spacer, optional scroll effect, messages, date groups, then
        // the top content.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            reverseLayout = true,
            verticalArrangement = Arrangement.Top,
        ) {
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }

            // This item exists only while more messages are loading, and it receives the clicked
            // message number.
            if (isLoadingMoreView) {
                item {
                    ScrollToLatestEffect(clickMsgNo)
                }
            }

            // distinctBy drops repeated msgNo values because a LazyColumn throws when two items
            // share a key.
            items(messageList.distinctBy { it.msgNo }, key = { it.msgNo }) { message ->
                ChatListContent(message, firstMessageShape, showErrorMessageDialog, mediaPlayer, showGifDialog)
            }

            // Each group emits its messages and then its date header, so in the reversed layout
            // the header is drawn above its group.
            val messageGroups = MessageChatItemModel.getGroupByInsDateAt(messageChatRoomInfoModel.messages)
            messageGroups.entries.forEach { group ->   // Map<String, List<MessageChatItemModel>> = Key is Date, Value = matching the date of message list
                items(group.value.distinctBy { it.msgNo }, key = { it.msgNo }) { message ->
                    ChatListContent(
                        message,
                        messageChatRoomInfoModel,
                        mediaPlayer,
                        bottomMessageShape,
                        onMoveProfileTab,
                        isShowNewMessageBadge,
                        showGifDialog,
                        onVideoChatRequest,
                        onClickNewPhoto,
                        onClickNewPhotos,
                        firstMessageShape,
                        showDeleteMessageDialog,
                    )
                }
                item(key = group.key) {
                    MessageChatDateContent(group.key)
                }
            }

            // This is shown only once the last page is reached and a target exists, so it sits
            // above the oldest loaded message.
            if (messageChatRoomInfoModel.loadState is PageEnd && messageChatRoomInfoModel.target != null) {
                item(key = target?.memNo ?: Unit) {
                    TopContentView(messageChatRoomInfoModel, mediaPlayer, isLoadingMoreView, onMoveProfileTab)
                }
            }
        }

        // The weather strip is drawn inside the Box on top of the list, pinned to the top center.
        // It appears only when the target has a residence location and isWeatherNull returns
        // false.
        val residenceInfo = messageChatRoomInfoModel.target?.residenceLocation
        if (residenceInfo != null) {
            if (!residenceInfo.isWeatherNull()) {
                WeatherBoxInMessageChatContent(
                    modifier = Modifier
                        .width(228.dp)
                        .padding(top = 8.dp)
                        .height(28.dp)
                        .shadow(2.dp, RoundedCornerShape(14.dp), ambientColor = HoneyColors.weatherShadow)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    HoneyColors.weatherGradientStart,
                                    HoneyColors.weatherGradientEnd
                                )
                            ),
                            shape = RoundedCornerShape(14.dp)
                        ).border(
                            width = 1.dp,
                            color = HoneyColors.weatherBorder,
                            shape = RoundedCornerShape(14.dp)
                        )
                        .align(Alignment.TopCenter),
                    timezone = residenceInfo.timezone,
                    weatherInfo = residenceInfo.weather?.toCommonWeather()
                )
            }
        }
    }
}

/**
 * The FlowPreview opt-in is needed for debounce below.
 */
@OptIn(FlowPreview::class)
@Composable
fun MessageChatScreen(
    vm: MessageChatViewModel = hiltViewModel(),
    roomState: MessageRoomState,
    tabState: MessageRoomTabState,
    shouldShowFloatNewMessageBadge: Boolean,
    onChangeMessageLatest: (MessageChatItemModel, MemberModel) -> Unit,
    showGifDialog: (GifFormatData) -> Unit,
    showNewMessageBadge: (Boolean) -> Unit,
    showRecommendMessages: () -> Unit,
    onReSendErrorMessage: (message: String, messageType: MessageType, gifFormatData: GifFormatData?, photoRequired: PhotoRequired?, videoRequired: VideoRequired?) -> Unit,
    showHeadUpMessage: (String) -> Unit,
    sendVideoMsgHandle: (VideoRequired) -> Unit,
    sendFailMsg: (Int) -> Unit,
    resetPlusSendCnt: () -> Unit,
    onMoveProfileTab: () -> Unit,
    onVideoChatRequest: () -> Unit,
    onClickNewPhoto: (MessageChatItemModel) -> Unit,
    onClickNewPhotos: (MessageChatItemModel, Int) -> Unit,
) {
    // The container state's loadState, messages, page and target drive the inner screen's paging,
    // date groups and top content.
    val uiState by vm.collectAsState()
    val listState = rememberLazyListState()
    val messageList by vm.messagesFlow.collectAsStateWithLifecycle()
    // rememberUpdatedState lets the long-lived side-effect collector call the latest callback
    // without being restarted.
    val currentShowRecommendMessages by rememberUpdatedState(showRecommendMessages)
    var errorDialogState by remember { mutableStateOf(ErrorMessageDialogState.initial()) }
    // This is recomputed only when a new roomState object arrives, and the pair is destructured
    // from the derived value at once.
    val (isLoadingMoreView, clickMsgNo) = remember(roomState) {
        derivedStateOf { roomState.isLoadingMoreView to roomState.clickMsgNo }
    }.value
    val currentOnMoveProfileTab by rememberUpdatedState(onMoveProfileTab)

    // Each side-effect type maps to exactly one caller callback, and Idle is ignored.
    vm.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is Idle -> Unit
            is ShowRecommendMessages -> currentShowRecommendMessages()
            is ShowHeadUpMessage -> showHeadUpMessage(sideEffect.message)
            is SendVideoMessage -> sendVideoMsgHandle(sideEffect.video)
            is SendFailMessage -> sendFailMsg(sideEffect.msgNo)
            is ResetPlusSendCount -> resetPlusSendCnt()
        }
    }

    // When the room changes, the view model gets the new room first. The list then animates back
    // to index 0, the bottom spacer in the reversed layout, and the animation is skipped when the
    // list is already there.
    LaunchedEffect(roomState.room) {
        if (roomState.room != null) {
            vm.updateRoom(roomState.room)
            if (listState.firstVisibleItemIndex > 0) {
                listState.animateScrollToItem(0)
            }
        }
    }

    // Every change of hasNewMessage, true or false, is reported to the caller's badge.
    LaunchedEffect(uiState.hasNewMessage) {
        showNewMessageBadge(uiState.hasNewMessage)
    }

    // The effect restarts whenever hasNewMessage or the tab changes, so the flow starts from the
    // current value. Only true passes, and debounce waits 500 ms before readMessages runs with the
    // effect's tab. For example, if the flag turns true at 0 ms and the tab changes at 300 ms, the
    // first run is cancelled. readMessages then runs once, at about 800 ms, with the new tab.
    LaunchedEffect(uiState.hasNewMessage, tabState) {
        snapshotFlow { uiState.hasNewMessage }
            .filter { it }
            .map { tabState }
            .debounce(500L)
            .collectLatest { vm.readMessages(it) }
    }

    // The resend action passes the failed message's content to the caller and then deletes the
    // failed entry by index. The second action only deletes the entry, and dismissing resets the
    // dialog state.
    ErrorMessageDialog(
        errorDialogState,
        { index, message, messageType, gifFormatData, photoRequired, videoRequired ->
            onReSendErrorMessage(message, messageType, gifFormatData, photoRequired, videoRequired)
            vm.deleteErrorMessage(index)
        },
        vm::deleteErrorMessage,
    ) {
        errorDialogState = ErrorMessageDialogState.initial()
    }

    // The inner screen receives vm.messages as its message list and vm::loadPage as its paging
    // trigger. Opening the error dialog only sets errorDialogState from the row's index and
    // content.
    InternalMessageChatScreen(
        messageChatRoomInfoModel = uiState,
        isLoadingMoreView = isLoadingMoreView,
        isShowNewMessageBadge = shouldShowFloatNewMessageBadge,
        clickMsgNo = clickMsgNo,
        messageList = vm.messages,
        listState = listState,
        onCurrentMonthMessageScrolling = vm::loadPage,
        onChangeMessageLatest = onChangeMessageLatest,
        showGifDialog = showGifDialog,
        onVideoChatRequest = onVideoChatRequest,
        onDeleteSendMessage = vm::deleteSendMessage,
        showErrorMessageDialog = { index, message, messageType, gifFormatData, photoRequired, videoRequired ->
            errorDialogState = ErrorMessageDialogState(true, index, message, messageType, gifFormatData, photoRequired, videoRequired)
        },
        onMoveProfileTab = currentOnMoveProfileTab,
        onClickNewPhoto = onClickNewPhoto,
        onClickNewPhotos = onClickNewPhotos,
    )
}
