/*
 * Runs one chat room over two view models: the room model holds the partner, status, input and
 * send checks, and the chat model holds loaded messages and paging. onCreate loads the first page,
 * starts the violation collector, turns room side effects into dialog keys or a closing, and
 * composes either the chat or the partner's profile depending on profileTab. The dialog key and
 * the media pair are activity-level Compose state that the public show methods and bubbles set and
 * ChatRoom reads. Every exit goes through finishWith, which packs a command, the partner and one
 * message into the result.
 */
package com.zaldebex.global.ui.main.message.room

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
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
import app.chat.component.GifList
import app.chat.component.MessageChatTargetInfo
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import app.ui.zoom.ZoomableImage
import app.ui.compose.Badge
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import com.zaldebex.global.common_model.message.room.Chat
import com.zaldebex.global.common_model.message.room.Profile
import kotlinx.coroutines.delay
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel
import dialogfragment.BaseDialog
import com.zaldebex.global.common_model.message.MemberStatusType
import androidx.lifecycle.Lifecycle
import com.zaldebex.global.ui.main.profile.ProfileV2Activity
import navigation.ProfileArgs
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import ui.weather.WeatherBoxInMessageChat
import app.ui.headup.HoneyHeadUpMessage
import com.zaldebex.global.common_model.HeadUpData
import db.ShowHeadUpMessage
import org.json.JSONObject
import androidx.lifecycle.lifecycleScope
import app.core.context.AppConfig
import app.sentinel.HoneyText
import component.dialog.ConfirmDialog
import header.HoneyLogoHeader
import kotlinx.coroutines.launch
import message.compose.UnMatchDialog
import message.compose.UnMatchDialogDirector
import messageroom.MessageRoomSideEffect
import popup.ShareButton
import com.zaldebex.global.ui.webview.WebViewActivity
import app.chat.component.MessageDeleteDialog
import app.chat.component.MessageDeleteDialogDirector
import androidx.compose.ui.res.stringResource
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
import app.ui.zoom.ZoomableVideo
import player.rememberExoPlayer
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.chat.component.SpeechToTextScreen
import db.RecodeState
import android.net.Uri
import permission.PermissionRequester
import app.ui.util.SingleClickListener
import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestActivity
import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import app.chat.component.ChatGifErrorSender
import app.chat.component.ChatMultiPhotoErrorSender
import app.chat.component.ChatPhotoErrorSender
import app.chat.component.ChatSttErrorSender
import app.chat.component.ChatTextErrorSender
import app.chat.component.ChatVideoErrorSender
import app.chat.component.ReSendOrDeleteDialog
import app.chat.component.ReSendOrDeleteDialogDirector
import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.PhotoRequired
import com.zaldebex.global.common_model.message.VideoRequired

/**
 * Host of one message room: MainActivity
 * starts it with "ptrNo", "title", "activityType" and "navigateTo"; the activity component injects
 * its socket session and permission groups once a context is available, and MessageRoomViewModel
 * comes from the component's factory, reading "ptrNo" and "title" from the intent's extras. It
 * shows the room's chat: the
 * chat view model's messages by day, newest at the bottom (text, speech-to-text, up, GIF, photo,
 * photos, video, video-chat, like, deleted and expired bubbles, picked by send side and type as
 * MessageListItemContent picks them), and the input whose send goes through
 * SendMessageAction; a sent message reaches the chat list as the room's sendChatState.
 */
class MessageRoomActivity : FragmentActivity(), ComponentHolder {
    /**
     * lateinit, filled by the activity component on the first context callback; reading either
     * earlier throws.
     */
    lateinit var mainSocketSession: MainSocketSession
    lateinit var permissionConstants: PermissionGroups

    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * The flag is set before injecting, so the listener injects only once even if the context
     * callback fires again.
     */
    private var injected = false

    /**
     * Both come from Hilt's activity factory (defaultViewModelProviderFactory below) and are
     * created on first access. The chat model's state drives the list and the result built in
     * finishWith.
     */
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

    /** The menu's dialog now shown: "block", "leave" or none. */
    private val dialog = mutableStateOf<String?>(null)

    /**
     * Setting the key shows the matching dialog in ChatRoom's when; setting it back to null closes
     * it.
     */
    fun showBlockDialog() { dialog.value = "block" }

    fun showLeaveMessageRoomDialog() { dialog.value = "leave" }

    /** The report page for the partner, as the map's report opens it. */
    fun showReportPage() = startActivity(Intent(this, WebViewActivity::class.java)
        .putExtra("KEY_URL", AppConfig.reportUrl + viewModel.getPtrNo() + "?forceStart=true")
        .putExtra("PAGE_MODE", "SMALL_SCREEN_PAGE").putExtra("PAGE_WIDTH", 300.0f).putExtra("PAGE_HEIGHT", 540.0f))

    /**
     * The partner's number is appended to AppConfig.adminUrl as a memNo parameter joined with "&",
     * while the report page appends it to the path.
     */
    fun showAdminPage() = startActivity(Intent(this, WebViewActivity::class.java).putExtra("KEY_URL", AppConfig.adminUrl + "&memNo=" + viewModel.getPtrNo()))

    /** The photo, photos or GIF opened full screen, at its position. */
    private val media = mutableStateOf<Pair<Int, MessageChatEtcModel>?>(null)

    /**
     * openPosition picks the item within the message's media list; the viewer in ChatRoom is open
     * while media is non-null.
     */
    fun showMediaDialog(openPosition: Int, etc: MessageChatEtcModel) { media.value = openPosition to etc }

    /**
     * A GIF goes through the same viewer: its gifUrl is copied into photoUrl at position 0. A null
     * etc does nothing.
     */
    fun showGifDialog(etc: MessageChatEtcModel?) { etc?.let { media.value = 0 to it.copy(photoUrl = it.gifUrl) } }

    /** The device's speech recognizer, made on first use (speech to text). */
    private var recognizer: SpeechRecognizer? = null
    /**
     * Created on first read and kept in recognizer, so every listener, start and stop call targets
     * the same instance, which onDestroy releases.
     */
    private val speechRecognizer get() = recognizer ?: SpeechRecognizer.createSpeechRecognizer(this).also { recognizer = it }

    override fun onDestroy() {
        // Only a recognizer that was actually created is destroyed, before the activity's own
        // teardown.
        recognizer?.destroy()
        super.onDestroy()
    }

    /** The room's view model, in the forms its pieces call. */
    fun getViewModelOf(): MessageRoomViewModel = viewModel

    /** [permissions] asked for (granted already: at once), then [onGranted]. */
    fun dispatchCheckPermissionOrRequest(permissions: Pair<Array<String>, String>, onGranted: () -> Unit) =
        PermissionRequester.requestPermissions(this, permissions, ConfirmCallback(onGranted, this))

    /** Photos picked from the album or taken by the camera: sent as one photo message (MessageSender: loading bubble, upload, send). */
    fun dispatchCollectSpeechResults(uris: List<Uri>) = MessageSender(this)("", MessageType.NewPhoto, null,
        PhotoRequired(uris.map { it.path.orEmpty() }, System.currentTimeMillis().toString()), null)

    /** A picked video: sent as a video message (MessageSender: loading bubble, upload). */
    fun dispatchUploadVideoFile(size: Int, videoPath: String, thumbnail: String, duration: Long) = MessageSender(this)("", MessageType.NewVideo,
        null, null, VideoRequired(videoPath, thumbnail, duration.toString(), System.currentTimeMillis().toString()))

    companion object {
        // Only messages of these types are drawn in ChatRoom's day groups; any other type is
        // filtered out.
        private val shownTypes = listOf(MessageType.Text, MessageType.AutoMsg, MessageType.NewPhoto, MessageType.Expiration, MessageType.Like,
            MessageType.Stt, MessageType.Up, MessageType.Gif, MessageType.NewVideo, MessageType.NewMultiPhoto,
            MessageType.VideoChatRequest, MessageType.VideoChatCancel, MessageType.VideoChatExit, MessageType.VideoChatDeny)

        // The same as the member getViewModelOf, taking the activity as an argument.
        fun getViewModelOf(activity: MessageRoomActivity): MessageRoomViewModel = activity.viewModel

        // Reading speechRecognizer creates the recognizer if needed, so the listener can be set
        // before the first start.
        fun dispatchSetRecognitionListener(activity: MessageRoomActivity, listener: RecognitionListener) =
            activity.speechRecognizer.setRecognitionListener(listener)

        // The free-form language model suits dictation rather than short commands; results go to
        // the listener set earlier.
        fun dispatchStartSpeechRecognition(activity: MessageRoomActivity) = activity.speechRecognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))

        // stopListening ends recording, and the recognizer then delivers results for what it heard
        // to the listener.
        fun dispatchStopSpeechRecognition(activity: MessageRoomActivity) = activity.speechRecognizer.stopListening()

        /** A violation found on my profile while the room is open (ViolationHandler): my profile page opens for me to mend it, as ProfileV2Activity's does. */
        fun dispatchEditProfilePrompt(activity: MessageRoomActivity, event: CommonEvent.UserViolation) = activity.startActivity(
            Intent(activity, WebViewActivity::class.java).putExtra("KEY_URL", AppConfig.registerUrl).putExtra("PAGE_MODE", "FULL_SCREEN_PAGE")
                .putExtra("PAGE_WIDTH", 0.0f).putExtra("PAGE_HEIGHT", 0.0f).putExtra("IS_FLOOR", false)
                .putExtra("IS_OUT_TOUCH_FINISHED", false).putExtra("PURPOSE", "PURPOSE_NORMAL"))

        /** The room is gone for me (left, blocked, a refusal FailDialogAction names): it closes, and its opener drops it. */
        fun dispatchRemoveRoom(activity: MessageRoomActivity) = activity.finishWith("removeRoom")

        /** The subscribe dialog's confirm: the room closes and its opener shows my account's management. */
        fun dispatchReturnToManageAccount(activity: MessageRoomActivity) = activity.finishWith("goManegeAccount")
    }

    /**
     * The room closes with the result its openers read (MessageBoxFragmentV2's ResultHandler, ChatResultCallback,
     * MapFragment): [cmd] for the partner, with the room's newest message as a received chat message and the tab
     * its opener asked to go back to ("navigateTo").
     */
    private fun finishWith(cmd: String, result: Intent = Intent()) {
        // Reads the chat model's current state directly, so the result reflects only the messages
        // loaded so far.
        val chat = chatViewModel.container.stateFlow.value
        // Picks the minimum by InsDateComparator, with ties going to the higher msgNo. Only the
        // partner, title, gender and the message's own fields are filled; the rest get zero, null
        // or empty values. With no messages, latest is null and so is the extra.
        val latest = chat.messages.minWithOrNull(InsDateComparator().thenByDescending { it.msgNo })?.let {
            ReceiveMessageChatData(it.memNo, viewModel.getPtrNo(), viewModel.getTitle(), chat.target?.gender.orEmpty(), it.msgNo, it.messageType.id,
                it.msgCont, null, it.messageSendType.id, it.insDate, 0, null, "", "", "", 0, 0, 0)
        }
        // The extras are added to the given intent, so extras a caller already put in, such as the
        // new room's target, travel with cmd, the partner's number, the message and the opener's
        // navigateTo.
        setResult(RESULT_OK, result.putExtra("cmd", cmd).putExtra("targetMemNo", viewModel.getPtrNo()).putExtra("latestMessage", latest)
            .putExtra("navigateTo", intent.getStringExtra("navigateTo")))
        // setResult comes before finish, since a result set after finishing is not delivered.
        finish()
    }

    /**
     * Hilt's activity factory serves both viewModels() above and the profile tab's
     * viewModel(factory = ...).
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first chat page is requested on every onCreate, so a recreated room loads again;
        // later pages come from LoadChatHistory effects.
        chatViewModel.loadNextPage()
        // The event bus's user violations, while the room is resumed (LifecycleCollector, ViolationHandler).
        lifecycleScope.launch { LifecycleCollector(this@MessageRoomActivity, Lifecycle.State.RESUMED, this@MessageRoomActivity)() }
        // A blocked partner's room closes with the block's toast.
        lifecycleScope.launch {
            // Not tied to repeatOnLifecycle, so it collects for the activity's whole life; an
            // effect arriving while stopped still sets the dialog key.
            viewModel.container.sideEffectFlow.collect {
                // The room model's LoadChatHistory effect becomes a chatViewModel.loadNextPage()
                // call.
                if (it is MessageRoomSideEffect.LoadChatHistory) chatViewModel.loadNextPage()
                // The send check's answers: a refusal's dialog, the subscription asked for, the video chat's confirm.
                if (it is MessageRoomSideEffect.Failed) dialog.value = "fail:" + it.code
                // The value rides after ':' in the key. For example, Failed with code 3 sets
                // "fail:3", and the failure dialog's confirm reads 3 back with substringAfter and
                // toInt.
                if (it is MessageRoomSideEffect.OpenSubscribe) dialog.value = "subscribe:" + it.value
                if (it == MessageRoomSideEffect.VideoChatConfirm) dialog.value = "videochat"
                if (it == MessageRoomSideEffect.BlockSucceeded) {
                    Toast.makeText(this@MessageRoomActivity, R.string.toast_block_complete, Toast.LENGTH_SHORT).show()
                    // Closes through finishWith("removeRoom"), after the toast has been shown.
                    dispatchRemoveRoom(this@MessageRoomActivity)
                }
            }
        }
        setContent {
            // A partner's new message (the chat's hasNewMessage) is read 500 ms later on the chat tab (MessageChatScreen's
            // readMessages); on the profile tab it stays unread and the profile shows the new-message badge.
            val newMessage = chatViewModel.collectAsState().value.hasNewMessage
            val tab = if (profileTab.value) Profile else Chat
            // Keyed on both the flag and the tab, so a tab switch within the 500 ms cancels the
            // pending call and starts a new one; readMessages is told which tab was showing.
            LaunchedEffect(newMessage, tab) { if (newMessage) { delay(500); chatViewModel.readMessages(tab) } }
            // profileTab is an activity field, not remembered composition state, so the chosen tab
            // survives recomposition but resets when the activity is recreated.
            if (profileTab.value) PartnerProfile(newMessage) else ChatRoom()
        }
    }

    /** The partner's profile, opened from the room (a bubble's onMoveProfileTab); back returns to the chat. */
    private val profileTab = mutableStateOf(false)

    private fun openProfileTab() { profileTab.value = true }

    @Composable
    private fun PartnerProfile(newMessage: Boolean) {
        // Back on the profile returns to the chat instead of closing the room; ChatRoom's own
        // BackHandler is not composed while this tab shows.
        BackHandler { profileTab.value = false }
        Box(Modifier.fillMaxSize()) {
            // The profile's view model comes from the same Hilt factory and this activity's store,
            // so it lives as long as the room. The zoom, gesture and share callbacks do nothing
            // here.
            MessageProfileScreen(model = viewModel(factory = defaultViewModelProviderFactory), isAccessFromChat = true,
                onZooming = { _, _, _ -> }, onGesture = { _, _ -> }, sharedApp = {})
            // The new-message badge: tapped, the chat shows the message (and reads it).
            if (newMessage) Box(Modifier.align(Alignment.BottomCenter).padding(16.dp).clickable { profileTab.value = false }) { Badge("New") }
        }
    }

    @Composable
    private fun ChatRoom() {
        // Kept as State, not just its value, so the photo and video actions below can read the
        // latest room state when clicked.
        val roomState = viewModel.collectAsState()
        val room = roomState.value
        val chat = chatViewModel.collectAsState().value
        // The room's uiState value, passed to the text and speech bubbles as their translation
        // switch and shared with the menu.
        val translate = viewModel.uiState.collectAsState().value
        // draft is the message being typed and search is the GIF query. Both share the one
        // ChatInput below, picked by searchMode, and are remembered only while ChatRoom stays
        // composed.
        val draft = remember { mutableStateOf("") }
        val search = remember { mutableStateOf("") }
        val searchMode = remember { mutableStateOf(false) }
        // A long-pressed message of mine is deleted once its confirm dialog says so.
        val deleteDialog = remember { mutableStateOf(MessageDeleteDialogDirector.create()) }
        // Opening stores a director with the message number and true; closing goes back to
        // create().
        val askDelete: (Int) -> Unit = { deleteDialog.value = MessageDeleteDialogDirector(it, true) }
        // On confirm, chatViewModel.deleteMessage runs; the last lambda resets the dialog to its
        // closed state.
        MessageDeleteDialog(deleteDialog.value, chatViewModel::deleteMessage) { deleteDialog.value = MessageDeleteDialogDirector.create() }
        val imageLoader = rememberImageLoader()
        // The failed messages (the chat's error list, below the chat): a tapped refresh/delete pill asks
        // to resend one (MessageSender, then it leaves the list) or delete it.
        chatViewModel.messagesFlow.collectAsState()
        // The dialog state holds everything a resend needs: number, text, type and the GIF, photo
        // or video payload.
        val failed = remember { mutableStateOf(ReSendOrDeleteDialogDirector.createEmpty()) }
        val askFailed: (Int?, String?, MessageType?, GifFormatData?, PhotoRequired?, VideoRequired?) -> Unit =
            { n, m, t, g, p, v -> failed.value = ReSendOrDeleteDialogDirector(true, n, m, t, g, p, v) }
        // Resend sends the stored payload again through a new MessageSender, then removes the
        // failed entry by its number; delete only removes it.
        ReSendOrDeleteDialog(failed.value, { msgNo, m, t, g, p, v -> MessageSender(this)(m, t, g, p, v); chatViewModel.removeErrorMessage(msgNo) },
            chatViewModel::removeErrorMessage) { failed.value = ReSendOrDeleteDialogDirector.createEmpty() }
        // Keyed on sendChatState, so each new value is handed to the chat model once; an equal
        // value arriving again does not restart the effect.
        LaunchedEffect(room.sendChatState) { room.sendChatState?.let(chatViewModel::sendMessage) }
        Column(Modifier.fillMaxSize()) {
            // Back, the device's or the header's, closes the room with its newest message.
            BackHandler { finishWith("saveAndCloseActivity") }
            // The header: back, the partner's nickname and age, and the more button with the room menu.
            val menu = remember { mutableStateOf(ShareButton.NONE) }
            // The title comes from the room model; the age appears only once the partner's data
            // has loaded.
            HoneyLogoHeader(verticalAlignment = Alignment.CenterVertically, start = {
                Image(painterResource(R.drawable.ic_back), "back", Modifier.padding(8.dp).clickable { finishWith("saveAndCloseActivity") })
                HoneyText(viewModel.getTitle(), fontSize = 16.dp)
                room.target?.let { HoneyText(" " + it.age, fontSize = 16.dp) }
            }, end = {
                Image(painterResource(R.drawable.ic_more), "more", Modifier.padding(8.dp).clickable {
                    // The more button toggles between OPEN and CLOSE; from NONE it opens.
                    menu.value = if (menu.value == ShareButton.OPEN) ShareButton.CLOSE else ShareButton.OPEN
                })
            })
            // The partner's weather and local time under the header, where her residence carries them.
            room.target?.residenceLocation?.takeIf { !it.isWeatherNull() }?.let {
                // Shown only when the partner has a residence whose weather is present; a missing
                // timezone becomes an empty string.
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    WeatherBoxInMessageChat(Modifier.width(228.dp).height(28.dp), it.timezone.orEmpty(), it.weather?.toCommonWeather())
                }
            }
            // Another room's new message: its head-up, whose tap closes this room for the opener to open that one.
            val headUp = remember { mutableStateOf<HeadUpData?>(null) }
            // Keyed on Unit, so it starts once when ChatRoom enters composition and is cancelled
            // when it leaves, for example while the profile tab shows; head-ups arriving then are
            // not collected here.
            LaunchedEffect(Unit) {
                chatViewModel.container.sideEffectFlow.collect { effect ->
                    if (effect is ShowHeadUpMessage) JSONObject(effect.message).let {
                        // Fields are read with opt calls, so a missing one becomes 0 or an empty
                        // string instead of throwing. A newer head-up replaces the one shown.
                        headUp.value = HeadUpData(it.optLong("ptrMemNo"), it.optString("ptrMemNick"), it.optString("photoUrl"), it.optString("gender"), conts = it.optString("msgCont"))
                    }
                }
            }
            // timeOut clears the state, which hides the head-up. A tap passes the other partner's
            // number and nickname, which finishWith adds to the result as the new room's target.
            headUp.value?.let {
                HoneyHeadUpMessage(data = it, visible = true, timeOut = { headUp.value = null }) { ptr, nick ->
                    finishWith("saveAndNewActivity", Intent().putExtra("newActivityTargetMemNo", ptr.toInt()).putExtra("newActivityTargetTitle", nick))
                }
            }
            // The menu composes only while the state is OPEN; it gets the menu state and the
            // room's uiState.
            if (menu.value == ShareButton.OPEN) Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                MessageRoomMenuContent(this@MessageRoomActivity, menu, viewModel.uiState.collectAsState())
            }
            // Dismissing through the dialog or the close icon clears media, which hides the
            // viewer.
            BaseDialog(show = media.value != null, onDismiss = { media.value = null }) {
                media.value?.let { (position, etc) ->
                    Box(Modifier.fillMaxSize().background(Color.Black)) {
                        // A position outside the message's media list, or a message without media,
                        // shows only the black box and the close icon.
                        MessageChatEtcModel.toMediaDataListOrNull(etc)?.getOrNull(position)?.let {
                            // A video plays in its own player (the media list marks it isVideo).
                            if (it.isVideo) ZoomableVideo(url = it.videoUrl, exoPlayer = rememberExoPlayer {}, contentPadding = PaddingValues(),
                                onZooming = { _, _, _ -> }, onGesture = { _, _ -> })
                            else ZoomableImage(imageUrl = it.photoUrl, contentPadding = PaddingValues(), onZooming = { _, _, _ -> }, onGesture = { _, _ -> })
                        }
                        Image(painterResource(R.drawable.ic_back), "close", Modifier.padding(8.dp).clickable { media.value = null })
                    }
                }
            }
            // Only the part before ':' picks the dialog: "fail:3" opens the failure dialog and
            // "block" the block confirm; null shows none.
            when (dialog.value?.substringBefore(':')) {
                "fail" -> ConfirmDialog(title = stringResource(R.string.common_error), bodyText = stringResource(R.string.common_error_message), dismissText = null,
                    dismiss = { dialog.value = null }, confirm = { FailDialogAction(dialog.value!!.substringAfter(':').toInt(), this@MessageRoomActivity)(null); dialog.value = null })
                "subscribe" -> ConfirmDialog(title = stringResource(R.string.subscribe_dialog_title), bodyText = stringResource(R.string.subscribe_dialog_message),
                    dismiss = { dialog.value = null }, confirm = { SubscribeDialogAction(this@MessageRoomActivity)(); dialog.value = null })
                "videochat" -> ConfirmDialog(title = stringResource(R.string.CONFIRM_VIDEO_CHAT_HEADER), bodyText = stringResource(R.string.CONFIRM_VIDEO_CHAT_BODY),
                    dismiss = { dialog.value = null }, confirm = { dialog.value = null
                        startActivity(Intent(this@MessageRoomActivity, VideoCallRequestActivity::class.java).putExtra("KEY_OPEN_TYPE", "TYPE_REQUEST")
                            .putExtra("KEY_MEM_NO", AppConfig.getUserInfo().memNo).putExtra("KEY_PTR_MEM_NO", viewModel.getPtrNo())) })
                "block" -> ConfirmDialog(title = stringResource(R.string.confirm_block_header), bodyText = stringResource(R.string.confirm_block_body),
                    dismiss = { dialog.value = null }, confirm = { dialog.value = null; viewModel.checkBlock() })
                "leave" -> UnMatchDialog(UnMatchDialogDirector(true, viewModel.getPtrNo(), viewModel.getTitle()),
                    onConfirm = { dialog.value = null; viewModel.leaveRoom { dispatchRemoveRoom(this@MessageRoomActivity) } }, onDismiss = { dialog.value = null })
            }
            // Older messages are asked for (MessageChatScreen's rule: pages of 50, every loaded page
            // full) once the oldest shown is within 5 of the list's end.
            val listState = rememberLazyListState()
            // Loads more only when every loaded page is full. For example, 100 messages at page 2
            // gives 100 / 50.0 = 2.0, which equals 2, while 98 messages gives 1.96 and blocks it.
            // With reverseLayout the highest index sits at the top, so the index test passes while
            // the user scrolls up near the oldest items.
            val loadMore = chat.messages.isNotEmpty() && chat.messages.size / 50.0 == chat.page.toDouble() &&
                (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) >= listState.layoutInfo.totalItemsCount - 5
            // Keyed on the boolean, so it fires each time loadMore turns true; while it stays
            // true, no second request is made.
            LaunchedEffect(loadMore) { if (loadMore) viewModel.loadChatHistory(chat.page + 1) }
            // reverseLayout puts item 0 at the bottom, so items declared first appear lowest: the
            // failed messages, then the day groups in their returned order, each drawn above the
            // one before.
            LazyColumn(Modifier.weight(1f), listState, reverseLayout = true) {
                // These items are drawn as error-sender bubbles, one per msgNo; a bubble's tap
                // opens the resend-or-delete dialog.
                items(chatViewModel.messages.distinctBy { it.msgNo }, key = { it.msgNo }) {
                    val senderShape = RoundedCornerShape(20.dp, 0.dp, 20.dp, 20.dp)
                    // GIF, photo, photos, video and speech each have their own error bubble; every
                    // other type falls back to the text one.
                    when (it.messageType) {
                        is MessageType.Gif -> ChatGifErrorSender(messageRoomItem = it, imageLoader = imageLoader,
                            onShowMediaDialog = GifDialogShower(this@MessageRoomActivity), onShowReSendOrDeleteDialog = askFailed)
                        is MessageType.NewPhoto -> ChatPhotoErrorSender(messageRoomItem = it, imageLoader = imageLoader, onShowReSendOrDeleteDialog = askFailed)
                        is MessageType.NewMultiPhoto -> ChatMultiPhotoErrorSender(messageRoomItem = it, imageLoader = imageLoader, onShowReSendOrDeleteDialog = askFailed)
                        is MessageType.NewVideo -> ChatVideoErrorSender(messageRoomItem = it, imageLoader = imageLoader, onShowReSendOrDeleteDialog = askFailed)
                        is MessageType.Stt -> ChatSttErrorSender(messageRoomItem = it, shape = senderShape, onShowReSendOrDeleteDialog = askFailed)
                        else -> ChatTextErrorSender(messageRoomItem = it, shape = senderShape, onShowReSendOrDeleteDialog = askFailed)
                    }
                }
                // Sorted with the same comparator as finishWith, ties by the higher msgNo first,
                // then grouped by date. Each group's messages are emitted before its title, so
                // with reverseLayout the title sits above them.
                MessageChatItemModel.getGroupByInsDateAt(chat.messages.sortedWith(InsDateComparator().thenByDescending { it.msgNo })).forEach { (day, messages) ->
                    items(messages.filter { it.messageType in shownTypes }, key = { it.msgNo }) {
                        val receiverShape = RoundedCornerShape(0.dp, 20.dp, 20.dp, 20.dp)
                        val senderShape = RoundedCornerShape(20.dp, 0.dp, 20.dp, 20.dp)
                        // Only messageSendType decides the side: Receiver is the partner's side,
                        // any other send type is mine.
                        val received = it.messageSendType is MessageSendType.Receiver
                        when {
                            // A like is matched by type before any delete check. The kind of like
                            // then picks the bubble; a null or other likeType draws only the
                            // warning notice.
                            it.messageType is MessageType.Like -> Column(horizontalAlignment = Alignment.Start) {
                                val etc = it.msgEtc
                                when (etc?.likeType) {
                                    is LikeType.Photo, is LikeType.Video -> if (received) ChatLikePhotoReceiver(member = chat.target, messageRoomItem = it,
                                        imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                                    else ChatLikePhotoSender(messageRoomItem = it, shape = senderShape, imageLoader = imageLoader)
                                    is LikeType.Text -> when {
                                        // Admin deletion is checked before the side, so a text
                                        // like removed by an admin shows the admin-deleted bubble
                                        // on either side.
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
                                // Every like, whatever its kind, is followed by the warning
                                // notice.
                                ChatWarningNotice()
                            }
                            // Receiver bubbles get the partner and onMoveProfileTab to open the
                            // profile; sender bubbles get askDelete instead.
                            it.messageType is MessageType.Stt && received -> ChatSttReceiver(messageRoomItem = it, showMyMessage = translate, member = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.Stt -> ChatSttSender(messageRoomItem = it, showMyMessage = translate, shape = senderShape,
                                onDeleteSendMessage = askDelete)
                            // Only the room's latest up is followed by the warning notice.
                            it.messageType is MessageType.Up -> Column(horizontalAlignment = Alignment.Start) {
                                if (received) ChatUpReceiver(member = chat.target, messageRoomItem = it, imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                                else ChatUpSender(messageRoomItem = it, shape = senderShape)
                                // Compares against the highest msgNo among all loaded ups. For
                                // example, ups numbered 12 and 40 put the notice only under 40.
                                if (chat.messages.filter { m -> m.messageType == MessageType.Up }.maxByOrNull { m -> m.msgNo }?.msgNo == it.msgNo) ChatWarningNotice()
                            }
                            it.messageType is MessageType.Gif && received -> drawChatGifReceiver(model = chat.target, messageRoomItem = it, imageLoader = imageLoader,
                                shape = receiverShape, showMediaDialog = GifDialogShower(this@MessageRoomActivity), onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.Gif -> drawChatGifSender(messageRoomItem = it, imageLoader = imageLoader, shape = senderShape,
                                onDeleteSendMessage = askDelete, onShowMediaDialog = GifDialogShower(this@MessageRoomActivity))
                            // Tapping a video hands position 0 and the message to
                            // MediaDialogShower; the viewer plays it with ZoomableVideo when its
                            // media item is marked as video.
                            it.messageType is MessageType.NewVideo && received -> ChatVideoReceiver(model = chat.target, messageRoomItem = it,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab, onClickVideo = { MediaDialogShower(this@MessageRoomActivity)(0, it) })
                            it.messageType is MessageType.NewVideo -> ChatVideoSender(messageRoomItem = it, imageLoader = imageLoader, shape = senderShape,
                                onDeleteSendMessage = askDelete, onClickVideo = { MediaDialogShower(this@MessageRoomActivity)(0, it) })
                            it.messageType is MessageType.NewMultiPhoto && received -> ChatMultiPhotoReceiver(member = chat.target, messageRoomItem = it,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab, onClickNewPhotos = MediaDialogShower(this@MessageRoomActivity))
                            it.messageType is MessageType.NewMultiPhoto -> ChatMultiPhotoSender(messageRoomItem = it, imageLoader = imageLoader, shape = senderShape,
                                onDeleteSendMessage = askDelete, onClickNewPhotos = MediaDialogShower(this@MessageRoomActivity))
                            // All eight video-chat bubbles share the same request action,
                            // VideoChatSubscribeCheck over the room model.
                            it.messageType is MessageType.VideoChatRequest && received -> VideoChatRequestReceiver(messageRoomItem = it, member = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onVideoChatRequest = VideoChatSubscribeCheck(viewModel), onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.VideoChatRequest -> VideoChatRequestSender(messageRoomItem = it, member = chat.target, shape = senderShape,
                                onVideoChatRequest = VideoChatSubscribeCheck(viewModel), onDeleteSendMessage = askDelete)
                            it.messageType is MessageType.VideoChatCancel && received -> VideoChatCancelReceiver(messageRoomItem = it, member = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onVideoChatRequest = VideoChatSubscribeCheck(viewModel), onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.VideoChatCancel -> VideoChatCancelSender(messageRoomItem = it, shape = senderShape,
                                onVideoChatRequest = VideoChatSubscribeCheck(viewModel), onDeleteSendMessage = askDelete)
                            it.messageType is MessageType.VideoChatExit && received -> VideoChatExitReceiver(messageRoomItem = it, member = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onVideoChatRequest = VideoChatSubscribeCheck(viewModel), onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.VideoChatExit -> VideoChatExitSender(messageRoomItem = it, shape = senderShape,
                                onVideoChatRequest = VideoChatSubscribeCheck(viewModel), onDeleteSendMessage = askDelete)
                            it.messageType is MessageType.VideoChatDeny && received -> renderVideoChatDenyReceiver(messageRoomItem = it, memberModel = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onVideoChatRequest = VideoChatSubscribeCheck(viewModel), onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.VideoChatDeny -> renderVideoChatDenySender(messageRoomItem = it, shape = senderShape,
                                onVideoChatRequest = VideoChatSubscribeCheck(viewModel), onDeleteSendMessage = askDelete)
                            it.messageType is MessageType.NewPhoto && received -> ChatNewPhotoReceiver(member = chat.target, messageRoomItem = it,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab, onClickNewPhoto = { MediaDialogShower(this@MessageRoomActivity)(0, it) })
                            // This bubble's delete callback passes an untyped number, which is
                            // cast to Int for askDelete.
                            it.messageType is MessageType.NewPhoto -> ChatNewPhotoSender(messageRoomItem = it, imageLoader = imageLoader, shape = senderShape,
                                onDeleteSendMessage = { msgNo -> askDelete(msgNo as Int) }, onClickNewPhoto = { MediaDialogShower(this@MessageRoomActivity)(0, it) })
                            it.messageType is MessageType.Expiration && received -> ChatExpiredReceiver(member = chat.target, messageRoomItem = it,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                            it.messageType is MessageType.Expiration -> ChatExpiredSender(messageRoomItem = it, shape = senderShape)
                            // Deletion is checked only after every typed case above, so a deleted
                            // photo, video or like still takes its type's bubble; only Text and
                            // AutoMsg reach the deleted bubbles.
                            it.isDelete && received -> ChatDeletedReceiver(member = chat.target, messageRoomItem = it, imageLoader = imageLoader,
                                shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                            it.isDelete -> ChatDeletedSender(messageRoomItem = it, shape = senderShape)
                            // Text and AutoMsg messages that are not deleted end here.
                            received -> ChatTextReceiver(messageRoomItem = it, showTranslation = translate, member = chat.target,
                                imageLoader = imageLoader, shape = receiverShape, onMoveProfileTab = ::openProfileTab)
                            else -> ChatTextSender(messageRoomItem = it, showTranslation = translate,
                                shape = senderShape, onDeleteSendMessage = askDelete)
                        }
                    }
                    // Keyed by the day string, so each date must appear as only one group.
                    item(key = day) { ChatDateGroupTitle(title = day) }
                }
                // The partner's card above the oldest message once every page is in (MessageChatScreen's TopContentView
                // at PageEnd: a page not full); tapped, her profile tab.
                chat.target?.takeIf { chat.page > 0 && chat.messages.size < chat.page * 50 }?.let { target ->
                    item(key = "target:" + target.memNo) {
                        // Shown when the loaded count falls short of page × 50, for example 73
                        // messages at page 2, since 73 < 100. The whole row width opens the
                        // profile tab.
                        Box(Modifier.fillMaxWidth().clickable(onClick = ::openProfileTab), contentAlignment = Alignment.Center) {
                            MessageChatTargetInfo(target = target, imageLoader = imageLoader, selected = false)
                        }
                    }
                }
            }
            // The partner's status (loadMemberStatus): a terminated, blocking, suspended or dormant partner
            // is told once in a dialog and locks the input; a partner I blocked closes the room (MemberStatusAction).
            val locked = room.isMemberUnavailable
            // Remembered in this composition, so leaving for the profile tab and coming back
            // resets it and shows the status dialog again.
            val statusSeen = remember { mutableStateOf(false) }
            // Keyed on the status, so the room closes once, when the status becomes
            // RecipientBlocked.
            LaunchedEffect(room.targetMemberStatusType) { if (room.targetMemberStatusType is MemberStatusType.RecipientBlocked) dispatchRemoveRoom(this@MessageRoomActivity) }
            // statusMessageRes is read with !! whenever a title is set, so the room model must set
            // both together.
            if (!statusSeen.value && room.statusTitleRes != null) ConfirmDialog(title = stringResource(room.statusTitleRes!!),
                bodyText = stringResource(room.statusMessageRes!!), dismissText = null, dismiss = { statusSeen.value = true }, confirm = { statusSeen.value = true })
            // The recommended messages row, while I have sent nothing in the room (MessageChatLoadPage's
            // RefreshKeywords): a tapped one is sent as an automatic message.
            val recommend = chat.page > 0 && with(MessageChatItemModel) { chat.messages.showRecommendMessage }
            // refreshChat runs each time recommend turns true. The row also needs an unlocked
            // input, the room's own switch and a closed GIF strip.
            LaunchedEffect(recommend) { if (recommend) viewModel.refreshChat() }
            if (recommend && !locked && room.showRecommendMessages && !searchMode.value) LazyRow(Modifier.padding(start = 12.dp)) {
                items(room.recommendMessagesV2) {
                    HoneyText(it.autoText, Modifier.padding(4.dp).clickable(onClick = AutoMessageClick(this@MessageRoomActivity, it)))
                }
            }
            // The GIF strip (MessageRoomTabs' search mode): featured GIFs, or those matching the
            // typed query; a picked one is sent and the strip closes.
            if (searchMode.value) {
                // Runs each time the GIF strip opens, since the effect enters composition only
                // while searchMode is true.
                LaunchedEffect(Unit) { viewModel.resetInput(false) }
                // The query callback clears the input text when the query differs from the room's
                // draft, then submits the query; the close callback resets the input.
                GifList(room, search.value, viewModel::loadInitialData, { query ->
                    if (query != viewModel.getDraftText()) viewModel.setInputText("")
                    viewModel.submitDraft(query)
                }, { viewModel.resetInput(false) }) {
                    GifSelectHandler(this@MessageRoomActivity, search, searchMode)(it)
                }
            }
            Row(Modifier.padding(8.dp, 10.dp), verticalAlignment = Alignment.CenterVertically) {
                // Speech to text: once the microphone is allowed, SpeechToTextScreen records (StartSpeechAction, its
                // SpeechRecognitionListener writes the heard text) and sends it as a speech message (sttResultHandler).
                val speech = remember { mutableStateOf(false) }
                // Stopping sets END; clearing and closing set WAIT and empty the text.
                val sttState = remember { mutableStateOf(RecodeState.WAIT) }
                val sttText = remember { mutableStateOf("") }
                // The microphone shows only with an unlocked input and a closed GIF strip; the
                // dialog opens only once the audio permissions are granted.
                if (!locked && !searchMode.value) Image(painterResource(R.drawable.speech_idle), "speech", Modifier.padding(8.dp, 10.dp)
                    .clickable { dispatchCheckPermissionOrRequest(permissionConstants.audioPermissions) { speech.value = true } })
                // Resets all three states, so the next opening starts from WAIT with no text.
                val closeSpeech = { speech.value = false; sttText.value = ""; sttState.value = RecodeState.WAIT }
                BaseDialog(show = speech.value, onDismiss = closeSpeech) {
                    // StartSpeechAction gets a listener that writes both the state and the heard
                    // text. The first plain lambda stops recognition and sets END, and the next
                    // clears the text back to WAIT. sttResultHandler gets closeSpeech, and the
                    // trailing lambda stops recognition before closing.
                    SpeechToTextScreen(sttState.value, sttText.value, StartSpeechAction(this@MessageRoomActivity, SpeechRecognitionListener(sttState, this@MessageRoomActivity, sttText)),
                        { dispatchStopSpeechRecognition(this@MessageRoomActivity); sttState.value = RecodeState.END }, { sttText.value = ""; sttState.value = RecodeState.WAIT },
                        sttResultHandler(this@MessageRoomActivity, closeSpeech)) { dispatchStopSpeechRecognition(this@MessageRoomActivity); closeSpeech() }
                }
                // The album and the camera (NewPhotoPermissionAction, CameraPermissionRequest): photos are sent once picked;
                // the video camera (VideoLauncher): a recorded video is sent as the album's are.
                if (!locked && !searchMode.value) {
                    // One SingleClickListener is remembered and shared by the album and camera
                    // actions.
                    val clicks = remember { SingleClickListener() }
                    val focus = LocalFocusManager.current
                    Image(painterResource(R.drawable.ic_media_album), "album", Modifier.padding(8.dp, 10.dp)
                        .clickable(onClick = NewPhotoPermissionAction(clicks, focus, this@MessageRoomActivity, roomState)))
                    Image(painterResource(R.drawable.ic_media_camera), "camera", Modifier.padding(8.dp, 10.dp)
                        .clickable(onClick = CameraPermissionRequest(clicks, focus, this@MessageRoomActivity, roomState)))
                    Image(painterResource(R.drawable.ic_video), "video", Modifier.padding(8.dp, 10.dp)
                        .clickable(onClick = VideoLauncher(this@MessageRoomActivity, roomState)))
                }
                // A locked input shows a disabled GIF icon with no click; otherwise the icon
                // toggles the strip.
                if (locked) Image(painterResource(R.drawable.ic_gif_disabled), "gif", Modifier.padding(8.dp, 10.dp))
                else Image(painterResource(if (searchMode.value) R.drawable.ic_gif_selected else R.drawable.ic_gif), "gif",
                    Modifier.padding(8.dp, 10.dp).clickable { searchMode.value = !searchMode.value })
                // The one input edits whichever state the mode selects, so the typed draft is kept
                // while searching and comes back when the strip closes.
                val field = if (searchMode.value) search else draft
                // The partner's status message, when set, replaces the hint.
                ChatInput(Modifier.weight(1f), value = field.value, onValueChange = { field.value = it }, enabled = !locked,
                    placeholder = stringResource(room.statusMessageRes ?: if (searchMode.value) R.string.message_search_hint else R.string.message_input_hint),
                    focusRequester = remember { FocusRequester() }, focusManager = LocalFocusManager.current)
                // Sending needs an unlocked input, a closed strip and a draft that
                // isNotBlankString accepts; otherwise the icon is inactive and takes no click.
                val canSend = !locked && !searchMode.value && draft.value.isNotBlankString()
                Image(painterResource(if (canSend) R.drawable.ic_send_active else R.drawable.ic_send_inactive), "send",
                    if (canSend) Modifier.padding(9.dp).clickable(onClick = SendMessageAction(this@MessageRoomActivity, draft, search)) else Modifier.padding(9.dp))
            }
        }
    }
}
