package com.zaldebex.global.ui.main.message.room

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.activity.compose.BackHandler
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zaldebex.global.feature_message_profile_compose.MessageProfileScreen
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import app.chat.component.ChatAdminDeletedAboutMeReceiver
import app.chat.component.ChatAdminDeletedAboutMeSender
import app.chat.component.ChatDateGroupTitle
import app.chat.component.ChatDeletedReceiver
import app.chat.component.ChatDeletedSender
import app.chat.component.ChatExpiredReceiver
import app.chat.component.ChatExpiredSender
import app.chat.component.ChatLikePhotoReceiver
import app.chat.component.ChatLikePhotoSender
import app.chat.component.ChatLikeTextReceiver
import app.chat.component.ChatLikeTextSender
import app.chat.component.ChatLikeVoiceReceiver
import app.chat.component.ChatLikeVoiceSender
import app.chat.component.ChatMultiPhotoReceiver
import app.chat.component.ChatMultiPhotoSender
import app.chat.component.ChatNewPhotoReceiver
import app.chat.component.ChatNewPhotoSender
import app.chat.component.ChatInput
import app.chat.component.ChatSttReceiver
import app.chat.component.ChatSttSender
import app.chat.component.ChatTextReceiver
import app.chat.component.ChatTextSender
import app.chat.component.ChatUpReceiver
import app.chat.component.ChatUpSender
import app.chat.component.ChatVideoReceiver
import app.chat.component.ChatVideoSender
import app.chat.component.ChatWarningNotice
import app.chat.component.VideoChatCancelReceiver
import app.chat.component.VideoChatCancelSender
import app.chat.component.VideoChatExitReceiver
import app.chat.component.VideoChatExitSender
import app.chat.component.VideoChatRequestReceiver
import app.chat.component.VideoChatRequestSender
import app.chat.component.drawChatGifReceiver
import app.chat.component.renderVideoChatDenyReceiver
import app.chat.component.renderVideoChatDenySender
import app.chat.component.drawChatGifSender
import com.zaldebex.global.common_model.message.LikeType
import app.imageloader.rememberImageLoader
import com.zaldebex.global.R
import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import com.zaldebex.global.feature.message_chat_compose.InsDateComparator
import com.zaldebex.global.feature.message_chat_compose.MessageChatViewModel
import org.orbitmvi.orbit.compose.collectAsState
import androidx.lifecycle.ViewModelProvider
import app.config.PermissionGroups
import app.di.ActivityC
import app.socket.MainSocketSession
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder

/**
 * Host of one message room (absent from the first commit, written from its callers): MainActivity
 * starts it with "ptrNo", "title", "activityType" and "navigateTo"; the activity component injects
 * its socket session and permission groups once a context is available, and MessageRoomViewModel
 * comes from the component's factory, reading "ptrNo" and "title" from the intent's extras. Its
 * first-commit screen (ComposeRootContent, MessageRoomTabs, PagerContent and the handlers beside
 * them) is still out of the build, so it shows the room's chat with the pieces that are in: the
 * chat view model's messages by day, newest at the bottom (text, speech-to-text, up, GIF, photo,
 * photos, video, video-chat, like, deleted and expired bubbles, picked by send side and type as the
 * first commit's MessageListItemContent picks them), and the input whose send goes through
 * SendMessageAction; a sent message reaches the chat list as the room's sendChatState.
 */
class MessageRoomActivity : ComponentActivity(), ComponentHolder {
    lateinit var mainSocketSession: MainSocketSession
    lateinit var permissionConstants: PermissionGroups

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    val viewModel: MessageRoomViewModel by viewModels()
    val chatViewModel: MessageChatViewModel by viewModels()

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as ActivityC).injectMessageRoomActivity(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The room's view model, in the forms its pieces call. */
    fun getViewModelOf(): MessageRoomViewModel = viewModel

    companion object {
        private val shownTypes = listOf(MessageType.Text, MessageType.AutoMsg, MessageType.NewPhoto, MessageType.Expiration, MessageType.Like,
            MessageType.Stt, MessageType.Up, MessageType.Gif, MessageType.NewVideo, MessageType.NewMultiPhoto,
            MessageType.VideoChatRequest, MessageType.VideoChatCancel, MessageType.VideoChatExit, MessageType.VideoChatDeny)

        fun getViewModelOf(activity: MessageRoomActivity): MessageRoomViewModel = activity.viewModel
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatViewModel.loadNextPage()
        setContent { if (profileTab.value) PartnerProfile() else ChatRoom() }
    }

    /** The partner's profile, opened from the room (a bubble's onMoveProfileTab); back returns to the chat. */
    private val profileTab = mutableStateOf(false)

    private fun openProfileTab() { profileTab.value = true }

    @Composable
    private fun PartnerProfile() {
        BackHandler { profileTab.value = false }
        MessageProfileScreen(model = viewModel(factory = defaultViewModelProviderFactory), isAccessFromChat = true,
            onZooming = { _, _, _ -> }, onGesture = { _, _ -> }, sharedApp = {})
    }

    @Composable
    private fun ChatRoom() {
        val room = viewModel.collectAsState().value
        val chat = chatViewModel.collectAsState().value
        val translate = viewModel.uiState.collectAsState().value
        val draft = remember { mutableStateOf("") }
        val search = remember { mutableStateOf("") }
        val imageLoader = rememberImageLoader()
        LaunchedEffect(room.sendChatState) { room.sendChatState?.let(chatViewModel::sendMessage) }
        Column(Modifier.fillMaxSize()) {
            LazyColumn(Modifier.weight(1f), reverseLayout = true) {
                MessageChatItemModel.getGroupByInsDateAt(chat.messages.sortedWith(InsDateComparator().thenByDescending { it.msgNo })).forEach { (day, messages) ->
                    items(messages.filter { it.messageType in shownTypes }, key = { it.msgNo }) {
                        val receiverShape = RoundedCornerShape(0.dp, 20.dp, 20.dp, 20.dp)
                        val senderShape = RoundedCornerShape(20.dp, 0.dp, 20.dp, 20.dp)
                        val received = it.messageSendType is MessageSendType.Receiver
                        when {
                            it.messageType is MessageType.Like -> Column(horizontalAlignment = Alignment.Start) {
                                val etc = it.msgEtc
                                when (etc?.likeType) {
                                    is LikeType.Photo, is LikeType.Video -> if (received) ChatLikePhotoReceiver(member = chat.target, messageRoomItem = it,
                                        imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                                    else ChatLikePhotoSender(messageRoomItem = it, shape = senderShape, imageLoader = imageLoader)
                                    is LikeType.Text -> when {
                                        etc.isAdminDelete && received -> ChatAdminDeletedAboutMeReceiver(member = chat.target, messageRoomItem = it,
                                            imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                                        etc.isAdminDelete -> ChatAdminDeletedAboutMeSender(messageRoomItem = it, shape = senderShape)
                                        received -> ChatLikeTextReceiver(partnerData = chat.target, messageRoomItem = it, imageLoader = imageLoader,
                                            shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                                        else -> ChatLikeTextSender(messageRoomItem = it, shape = senderShape)
                                    }
                                    is LikeType.Voice -> if (received) ChatLikeVoiceReceiver(member = chat.target, messageRoomItem = it,
                                        imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                                    else ChatLikeVoiceSender(messageRoomItem = it, shape = senderShape)
                                    else -> {}
                                }
                                ChatWarningNotice()
                            }
                            it.messageType is MessageType.Stt && received -> ChatSttReceiver(messageRoomItem = it, showMyMessage = translate, member = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.Stt -> ChatSttSender(messageRoomItem = it, showMyMessage = translate, shape = senderShape,
                                onDeleteSendMessage = chatViewModel::deleteMessage)
                            // Only the room's latest up is followed by the warning notice.
                            it.messageType is MessageType.Up -> Column(horizontalAlignment = Alignment.Start) {
                                if (received) ChatUpReceiver(member = chat.target, messageRoomItem = it, imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                                else ChatUpSender(messageRoomItem = it, shape = senderShape)
                                if (chat.messages.filter { m -> m.messageType == MessageType.Up }.maxByOrNull { m -> m.msgNo }?.msgNo == it.msgNo) ChatWarningNotice()
                            }
                            it.messageType is MessageType.Gif && received -> drawChatGifReceiver(model = chat.target, messageRoomItem = it, imageLoader = imageLoader,
                                shape = receiverShape, showMediaDialog = {}, onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.Gif -> drawChatGifSender(messageRoomItem = it, imageLoader = imageLoader, shape = senderShape,
                                onDeleteSendMessage = chatViewModel::deleteMessage, onShowMediaDialog = {})
                            it.messageType is MessageType.NewVideo && received -> ChatVideoReceiver(model = chat.target, messageRoomItem = it,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab, onClickVideo = {})
                            it.messageType is MessageType.NewVideo -> ChatVideoSender(messageRoomItem = it, imageLoader = imageLoader, shape = senderShape,
                                onDeleteSendMessage = chatViewModel::deleteMessage, onClickVideo = {})
                            it.messageType is MessageType.NewMultiPhoto && received -> ChatMultiPhotoReceiver(member = chat.target, messageRoomItem = it,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab, onClickNewPhotos = { _, _ -> })
                            it.messageType is MessageType.NewMultiPhoto -> ChatMultiPhotoSender(messageRoomItem = it, imageLoader = imageLoader, shape = senderShape,
                                onDeleteSendMessage = chatViewModel::deleteMessage, onClickNewPhotos = { _, _ -> })
                            it.messageType is MessageType.VideoChatRequest && received -> VideoChatRequestReceiver(messageRoomItem = it, member = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onVideoChatRequest = {}, onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.VideoChatRequest -> VideoChatRequestSender(messageRoomItem = it, member = chat.target, shape = senderShape,
                                onVideoChatRequest = {}, onDeleteSendMessage = chatViewModel::deleteMessage)
                            it.messageType is MessageType.VideoChatCancel && received -> VideoChatCancelReceiver(messageRoomItem = it, member = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onVideoChatRequest = {}, onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.VideoChatCancel -> VideoChatCancelSender(messageRoomItem = it, shape = senderShape,
                                onVideoChatRequest = {}, onDeleteSendMessage = chatViewModel::deleteMessage)
                            it.messageType is MessageType.VideoChatExit && received -> VideoChatExitReceiver(messageRoomItem = it, member = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onVideoChatRequest = {}, onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.VideoChatExit -> VideoChatExitSender(messageRoomItem = it, shape = senderShape,
                                onVideoChatRequest = {}, onDeleteSendMessage = chatViewModel::deleteMessage)
                            it.messageType is MessageType.VideoChatDeny && received -> renderVideoChatDenyReceiver(messageRoomItem = it, memberModel = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onVideoChatRequest = {}, onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.VideoChatDeny -> renderVideoChatDenySender(messageRoomItem = it, shape = senderShape,
                                onVideoChatRequest = {}, onDeleteSendMessage = chatViewModel::deleteMessage)
                            it.messageType is MessageType.NewPhoto && received -> ChatNewPhotoReceiver(member = chat.target, messageRoomItem = it,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab, onClickNewPhoto = {})
                            it.messageType is MessageType.NewPhoto -> ChatNewPhotoSender(messageRoomItem = it, imageLoader = imageLoader, shape = senderShape,
                                onDeleteSendMessage = { msgNo -> chatViewModel.deleteMessage(msgNo as Int) }, onClickNewPhoto = {})
                            it.messageType is MessageType.Expiration && received -> ChatExpiredReceiver(member = chat.target, messageRoomItem = it,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.Expiration -> ChatExpiredSender(messageRoomItem = it, shape = senderShape)
                            it.isDelete && received -> ChatDeletedReceiver(member = chat.target, messageRoomItem = it, imageLoader = imageLoader,
                                shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                            it.isDelete -> ChatDeletedSender(messageRoomItem = it, shape = senderShape)
                            received -> ChatTextReceiver(messageRoomItem = it, showTranslation = translate, member = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                            else -> ChatTextSender(messageRoomItem = it, showTranslation = translate,
                                shape = senderShape, onDeleteSendMessage = chatViewModel::deleteMessage)
                        }
                    }
                    item(key = day) { ChatDateGroupTitle(title = day) }
                }
            }
            Row(Modifier.padding(8.dp, 10.dp)) {
                ChatInput(Modifier.weight(1f), value = draft.value, onValueChange = { draft.value = it },
                    focusRequester = remember { FocusRequester() }, focusManager = LocalFocusManager.current)
                val canSend = draft.value.isNotBlankString()
                Image(painterResource(if (canSend) R.drawable.ic_send_active else R.drawable.ic_send_inactive), "send",
                    if (canSend) Modifier.padding(9.dp).clickable(onClick = SendMessageAction(this@MessageRoomActivity, draft, search)) else Modifier.padding(9.dp))
            }
        }
    }
}
