package com.zaldebex.global.ui.main.message.room

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile4.BlockMemberUseCase
import app.messagechat2.MessageChatFlowUseCase
import app.messagechat2.GetMessageChatMemberInfoUseCase
import app.messagechat2.MemberStatusUseCase
import app.messagechat2.MessageChatRepositoryHolder
import app.messagechat2.RecommendMessageUseCase
import app.messagechat2.MessageCheckUseCase
import app.messagechat2.UpdateMessageStateUseCase
import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.VideoServerData
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_util.extension.launchCoroutine as safeLaunch
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import com.zaldebex.global.core_data.usecase.message_chat.SendMessageUseCase
import app.core.context.AppConfig
import app.core.context.LanguageIdentificationUtil
import app.core.context.AppLogger
import app.core.context.ImagePartFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import messagebox.UnMatchRequest
import message.usecase.GifListUseCase
import message.usecase.GetPhotoServerDataUseCase
import message.usecase.GifSearchUseCase
import message.usecase.VideoServerUseCase
import message.usecase.PostFileToServerUseCase
import messageroom.MessageRoomSideEffect
import app.loadstate.MessageRoomState
import org.json.JSONArray
import org.json.JSONObject
import com.google.gson.Gson
import com.zaldebex.global.common_model.message.GifData
import com.zaldebex.global.core.entities.message_chat.MessageChatEtcEntity
import com.zaldebex.global.core.model.core_message_chat_model.toMessageChatEtcModel
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import app.choice.Choice
import com.zaldebex.global.common_model.message.MessageSendType
import org.orbitmvi.orbit.viewmodel.container
import app.choice.MessageSendChatState
import ptrusecase.GetPtrInfoMessageUseCase

/**
 * Screen state for one chat room, keyed by the "ptrNo" and "title" navigation arguments. Upload
 * and send work runs inside Orbit intents or viewModelScope, so it is cancelled when the ViewModel
 * is cleared.
 */
@HiltViewModel
class MessageRoomViewModel @Inject constructor(
    private val sendMessageUseCase: SendMessageUseCase,
    internal val sendMessageCheckUseCase: MessageCheckUseCase,
    internal val sendBlockUseCaseV3: BlockMemberUseCase,
    internal val getMessageChatMemberInfoUseCase: GetMessageChatMemberInfoUseCase,
    private val unMatchUseCase: UnMatchRequest,
    internal val getMessageChatMemberStatusUseCase: MemberStatusUseCase,
    private val getPtrInfoMessageUseCase: GetPtrInfoMessageUseCase,
    private val getRecommendMessagesUseCase: MessageChatRepositoryHolder,
    internal val getRecommendMessagesV2UseCase: RecommendMessageUseCase,
    private val languageIdentificationUtil: LanguageIdentificationUtil,
    internal val getFeaturedGifListUseCase: GifListUseCase,
    private val getSearchedGifListUseCase: GifSearchUseCase,
    private val getMessageChatEnableTranslateUseCase: MessageChatFlowUseCase,
    private val updateMessageChatTranslateUseCase: UpdateMessageStateUseCase,
    private val getPhotoServerData: GetPhotoServerDataUseCase,
    internal val postFileToServerUseCase: PostFileToServerUseCase,
    private val getVideoServerData: VideoServerUseCase,

    savedStateHandle: SavedStateHandle
): ViewModel(), ContainerHost<MessageRoomState, MessageRoomSideEffect> {

    internal var unreadCount: Int = 0

    private var chatItem: MessageChatItemModel? = null
    private var member: MemberModel? = null

    private val TAG = MessageRoomViewModel::class.java.simpleName

    override val container: Container<MessageRoomState, MessageRoomSideEffect> =
        container(MessageRoomState.empty)

    /**
     * checkNotNull throws IllegalStateException while the ViewModel is being constructed if the
     * navigation argument is missing.
     */
    internal val ptrNo: Int = checkNotNull(savedStateHandle["ptrNo"])
    private val title: String = checkNotNull(savedStateHandle["title"])

    /**
     * The stream starts as true, meaning translation is enabled, until the use case emits. It
     * stays collected for 50 seconds after the last subscriber leaves, so a short configuration
     * change does not restart it.
     */
    val uiState: StateFlow<Boolean> = getMessageChatEnableTranslateUseCase.observeMessages(ptrNo)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(50000L), true)

    /**
     * Guards history loading against concurrent sends.
     */
    internal val sendMutex = Mutex()

    private var inputText = ""
    private var draftText = "_"

    // Serializes photo and video uploads
    private val loadingMutex = Mutex()

    init {
        loadRoomInfo()
        observeRoomEvents()
    }

    private fun observeRoomEvents() {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
            }
        }
    }

    private fun loadRoomInfo() {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
                // The partner's header and status, as the room opens.
                loadMemberTarget(this@intent)
                loadMemberStatus(this@intent)
            }
        }
    }

    fun getMember(): MemberModel? {
        return member
    }

    fun getChatItem(): MessageChatItemModel? {
        return chatItem
    }

    /**
     * A null value keeps the previous draft, but the intent still runs.
     */
    fun submitDraft(value: String?) {
        if (value != null) {
            draftText = value
        }
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
                // The GIFs matching the draft (the search query), from the page inputText names.
                sendMutex.withLock {
                    getSearchedGifListUseCase.searchGifs(draftText, inputText)
                        .onStart { ClearDraftCollectLambda(this@intent) }
                        .catch { err -> ErrorCollectLambda(this@intent, err) }
                        .collect { gif -> GifResetCollectLambda(this@MessageRoomViewModel, this@intent, gif as GifData) }
                }
            }
        }
    }

    fun requestWithCallback(ptrNum: Int, kind: Int, successCallback: () -> Unit) {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
                // The send check for this kind of message: only its code 1 goes on to the callback.
                handleResponseCodeLambda(ptrNum, kind, successCallback, this@intent)
            }
        }
    }

    /** A video chat with the partner: the send check for the request, then its confirm. */
    fun onVideoChatSubscribeCheck() = requestWithCallback(ptrNo, MessageType.VideoChatRequest.id) {
        intent { postSideEffect(MessageRoomSideEffect.VideoChatConfirm) }
    }

    fun refreshChat() {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
                // The recommended messages (api/v2/msg/recsV2) for the row above the input.
                loadRecommendList(this@intent)
            }
        }
    }

    fun refreshMembers() {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
                loadMemberStatus(this@intent)
            }
        }
    }

    /**
     * Input and draft go back to their initial values first. Then either an empty intent runs,
     * when fetchData is true, or loadInitialData runs, when it is false.
     */
    fun resetInput(fetchData: Boolean) {
        inputText = ""
        // "_" matches the initial value of draftText, not an empty string. Code comparing drafts
        // must treat "_" as the reset state.
        draftText = "_"

        if (fetchData)
            intent(registerIdling = false) {
            }
        else
            loadInitialData()
    }

    fun loadChatHistory(nextPage: Int) {
        intent(registerIdling = false) {
            // The side effect is posted under sendMutex. A history page request therefore waits
            // for any send that holds the same lock.
            sendMutex.withLock {
                postSideEffect(MessageRoomSideEffect.LoadChatHistory(nextPage))
            }
        }
    }

    suspend fun sendLoadingMessage(
        type: MessageType,
        list: List<UploadFileData>,
        userNo: Long,
        userId: String,
        loadingId: Int
    ) {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
                // The loading bubble of the photos or video about to be uploaded (userNo: its time,
                // userId: the upload's loadingId, loadingId: its local number).
                SendLoadingMessageLambda(this@MessageRoomViewModel, userNo, list.map { it.filePath }, type, loadingId, this@intent, userId)(this)
            }
        }
    }

    fun sendMessage(
        message: String,
        messageType: MessageType,
        data: GifFormatData? = null,
        images: List<String>? = null,
        loadingKey: String? = null,
        loadingId: Int? = null,
        autoSlct: Int? = null,
    ) {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch send@{
                // The send check comes first (v2/msg/ins/chk, through handleResponseCodeLambda): only its
                // code 1 lets the message go; another answer is shown by the room.
                // A check or a send that fails on the way (no connection) or is not stored leaves the
                // message failed: it goes to the room's failed messages (resend or delete).
                var passed = false
                val check = runCatching { handleResponseCodeLambda(ptrNo, messageType.id, { passed = true }, this@intent) }.getOrNull()
                if (check != null && !passed) return@send
                // The room's fields go to v2/msg/ins as one JSON string (a recommended message
                // keeps its autoSlct); a stored message comes back with its number and date and
                // is handed to the chat list as the sent state.
                // A GIF goes with its url and size, photos with their files, in msgEtc.
                val etc = JSONObject()
                data?.let { etc.put("gifUrl", it.url).put("gifWidth", it.width).put("gifHeight", it.height) }
                images?.let { etc.put("photoUrl", it.firstOrNull()).put("photoUrlList", JSONArray(it)) }
                // An upload's message carries its loadingId, so its loading bubble gives way to it.
                loadingKey?.let { etc.put("loadingId", it) }
                val encData = JSONObject().put("ptrMemNo", ptrNo).put("msgType", messageType.id).put("msgCont", message)
                    .put("autoSlct", autoSlct).put("msgEtc", etc)
                val sent = if (check == null) null else runCatching { sendMessageUseCase.sendMessage(SendMessageUseCase.Params(encData.toString())) }.getOrNull()
                val result = sent?.result
                val stored = sent?.code == 1 && result?.msgNo != null
                val insDate = result?.insDate.takeIf { stored } ?: (System.currentTimeMillis() / 1000)
                val item = MessageChatItemModel(messageType, message, ptrNo, insDate,
                    MessageChatItemModel.formatChatDate(insDate), MessageChatItemModel.formatInsDate(insDate), false,
                    result?.msgEtc ?: Gson().fromJson(etc.toString(), MessageChatEtcEntity::class.java).toMessageChatEtcModel(),
                    if (stored) result!!.msgNo!! else (System.currentTimeMillis() % 1000000000).toInt(), MessageSendType.Sender, AppConfig.getUserInfo().memNo, "", "", false)
                if (stored) reduce { state.copy(sendMessageCount = state.sendMessageCount + 1, sendChatState = MessageSendChatState(Choice.Specified.INSTANCE, item)) }
                else reduce { state.copy(sendChatState = MessageSendChatState(Choice.Unspecified.INSTANCE, item)) }
            }
        }
    }

    /** The send of a text or a GIF as the room's input hands it on: no images, no loading item. */
    fun sendMessageWithDefaults(message: String, messageType: MessageType, gifFormatData: GifFormatData? = null, autoSlct: Int? = null) =
        sendMessage(message, messageType, data = gifFormatData, autoSlct = autoSlct)

    fun sendVideoPacket(videoPacket: MessageSendChatState) {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
                // A video's send state goes to the chat list as the room's sendChatState (as a sent
                // message's does): a failed one replaces its loading bubble in the failed messages. The
                // lock (AppendMessageLambda's) puts it after a loading bubble still being placed.
                sendMutex.withLock { reduce { state.copy(sendChatState = videoPacket) } }
            }
        }
    }

    fun setDraftText(text: String) {
        draftText = text
    }

    fun setInputText(text: String) {
        inputText = text
    }

    fun setUnreadCount(unreadCount: Int) {
        this.unreadCount = unreadCount
    }

    /**
     * Both values may be null. The getters return whatever was set last, and null before the first
     * call.
     */
    fun setChatContext(
        chatItem: MessageChatItemModel?,
        member: MemberModel?,
    ) {
        this.chatItem = chatItem
        this.member = member
    }

    fun checkBlock() {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
                SendBlockLambda(this@MessageRoomViewModel, this@intent)
            }
        }
    }

    fun observeTranslation() {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
            }
        }
    }

    fun updateTranslateEnabled(enabled: Boolean) {
        // This runs outside an intent, so it does not go through the Orbit container.
        viewModelScope.safeLaunch {
            updateMessageChatTranslateUseCase(getPtrNo(), enabled)
        }
    }

    suspend fun uploadPhotos(
        list: List<UploadFileData>,
        header: String,
        loadingKey: String,
    ) {
        val json = JSONObject()
        // When myInfo or access is null, org.json's put with a null value removes the key, so the
        // body is sent without apiKey.
        json.put("apiKey", AppConfig.apiKey)
        val requestBody = json.toJsonRequestBody()

        // Uploaded photos as (server data, local file) pairs; empty when any upload fails
        val uploaded = try {
            // The photos are uploaded one after another while holding loadingMutex, so a video
            // upload cannot interleave with them. The first non-201 response throws, and toList
            // never returns a partial list. Either every file is uploaded, or the catch below
            // yields an empty list.
            flow {
                loadingMutex.withLock {
                    for (file in list) {
                        val photoServerData = getPhotoServerData.loadPhotoServerData(AppConfig.messagePhotoUploadUrl, requestBody) as PhotoServerData
                        val filePart = ImagePartFactory.uploadFile("file", File(file.filePath), "image/jpeg")
                        val response = postFileToServerUseCase.fetchVideoWithParams(
                            photoServerData.uploadFileUrl,
                            HashMap(photoServerData.uploadFileFields.convertToRequestBody()),
                            filePart
                        ) as retrofit2.Response<*>
                        if (response.code() != 201) {
                            throw Throwable("photo upload response code is not 201")
                        }
                        emit(photoServerData to file)
                    }
                }
            }.flowOn(Dispatchers.IO).toList()
        } catch (e: Throwable) {
            emptyList()
        }

        var images = uploaded.map { it.first.encFileName }
        val orgFileNames = uploaded.map { it.second.orgFileName }
        val message = "[$header]"
        // Both zero and one files map to NewPhoto. Only two or more files produce NewMultiPhoto.
        val messageType = if (list.size <= 1) MessageType.NewPhoto else MessageType.NewMultiPhoto
        // If the upload failed, or the input list was empty, the message carries the local file
        // paths instead of server file names. For example, with two files and a 500 response on
        // the first, images holds both local paths and orgFileNames stays empty.
        if (uploaded.isEmpty()) {
            images = list.map { it.filePath }
            // A failed upload is not sent: it goes to the failed messages, replacing its loading bubble.
            if (list.isNotEmpty()) {
                val etc = JSONObject().put("photoUrl", images.firstOrNull()).put("photoUrlList", JSONArray(images)).put("loadingId", loadingKey)
                val insDate = System.currentTimeMillis() / 1000
                val item = MessageChatItemModel(messageType, message, ptrNo, insDate,
                    MessageChatItemModel.formatChatDate(insDate), MessageChatItemModel.formatInsDate(insDate), false,
                    Gson().fromJson(etc.toString(), MessageChatEtcEntity::class.java).toMessageChatEtcModel(),
                    (System.currentTimeMillis() % 1000000000).toInt(), MessageSendType.Sender, AppConfig.getUserInfo().memNo, "", "", false)
                sendVideoPacket(MessageSendChatState(Choice.Unspecified.INSTANCE, item))
                return
            }
        }
        sendMessage(message, messageType, images = images, loadingKey = loadingKey)
    }

    suspend fun uploadVideo(video: VideoFileReturnData) {
        // This call returns as soon as the coroutine is launched. Callers do not wait for the
        // upload to finish, even though the function is suspend.
        viewModelScope.safeLaunch {
            loadingMutex.withLock {
                try {
                    val json = JSONObject()
                    json.put("apiKey", AppConfig.apiKey)
                    json.put("pMemNo", getPtrNo())
                    json.put("loadingId", video.loadingId)
                    json.put("mediaPlayTime", video.videoTime)
                    json.put("smtpId", AppConfig.getAutoLoginKey())
                    json.put("smtpSlct", "a")
                    val requestBody = json.toJsonRequestBody()
                    val videoServerData = getVideoServerData.fetchVideoServerData(AppConfig.videoMessageUploadUrl, requestBody) as VideoServerData

                    val videoPart = ImagePartFactory.uploadFile("file", File(video.videoFilePath), "video/mp4")
                    // The thumbnail uses the same "file" field name and the same upload URL and
                    // fields as the video. The two requests differ only in the part's content.
                    val thumbnailPart = ImagePartFactory.uploadFile("file", File(video.thumbnailPath), "image/jpeg")

                    val videoFlow = flow { uploadVideoFile(this, videoServerData, videoPart) }.catch { emit(it.message.orEmpty()) }
                    val thumbnailFlow = flow { uploadThumbnail(this, videoServerData, thumbnailPart) }.catch { emit(it.message.orEmpty()) }

                    // The video and thumbnail uploads run at the same time. Each flow's catch
                    // turns an exception into its message, so first() always gets exactly one
                    // value, and a failure never cancels the other upload.
                    val videoResult = async { videoFlow.first() }
                    val thumbnailResult = async { thumbnailFlow.first() }

                    val videoStatus = videoResult.await()
                    val thumbnailStatus = thumbnailResult.await()
                    // Success requires both status markers. Any other value is a failure's message
                    // (uploadVideoFile and uploadThumbnail throw on a code other than 201), which may be empty.
                    if (videoStatus == "PostingVideoDone" && thumbnailStatus == "PostingThumbNailDone") {
                        AppLogger.log(TAG, "Video and Thumbnail Upload Complete")
                    } else {
                        AppLogger.log(TAG, "videoFailed $videoStatus / $thumbnailStatus")
                        intent(registerIdling = false) {
                            invokeTyped(video)
                        }
                    }
                } catch (e: Exception) {
                    // Only failures before the two uploads reach this catch, such as
                    // getVideoServerData or building a file part. Upload failures are already
                    // turned into status strings above. The loading bubble gives way to a failed video.
                    intent(registerIdling = false) {
                        invokeTyped(video)
                    }
                }
            }
        }
    }

    fun loadMemberInfo() {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
                loadMemberTarget(this@intent)
            }
        }
    }

    /** Leaves the room: the match with the partner ends (unMatch), then [onLeft] runs. */
    fun leaveRoom(onLeft: () -> Unit) {
        viewModelScope.safeLaunch {
            if (unMatchUseCase.unMatch(ptrNo).code == "1") onLeft()
        }
    }

    fun getDraftText(): String {
        return draftText
    }

    fun loadInitialData() {
        intent(registerIdling = false) {
            viewModelScope.safeLaunch {
                LoadGifsLambda(this@MessageRoomViewModel, this@intent)
            }
        }
    }

    fun getInputText(): String {
        return inputText
    }

    fun getUnreadCount(): Int {
        return unreadCount
    }

    fun getTitle(): String {
        return title
    }

    fun getPtrNo(): Int {
        return ptrNo
    }

}
