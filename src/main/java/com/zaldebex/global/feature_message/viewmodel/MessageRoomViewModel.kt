/*
 * Runs a one-to-one message room. It loads the partner's data and paged message history into one
 * list, newest first, and re-emits that list through msgLiveData with a scroll hint after every
 * change. It sends text, GIF, photo, voice and theme items as a base64-encoded JSON request, and
 * keeps failed sends in preferences so they can be sent again. Every request body is copied from
 * commonParams, so ptrMemNo must be set before any call. getPtrData should finish before the first
 * getMsgList, because that first page adds a disabled-room row only when ptrData is already known.
 */
package com.zaldebex.global.feature_message.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import cache.TranslatedMsgCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.UserTzWtTpData
import com.zaldebex.global.common_model.message.LoadingFileData
import com.zaldebex.global.common_model.message.MessageThemeData
import com.zaldebex.global.common_model.message.MsgInsChkData
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.message.MsgListData
import com.zaldebex.global.common_model.message.MsgPtrData
import com.zaldebex.global.common_model.message.MsgPtrResponseData
import com.zaldebex.global.common_model.message.ResendMsgData
import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.common_model.message.SendMsgData
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_model.profile.ProfileCheckResponseData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.state.mutableResultState
import com.zaldebex.global.common_model.util.getUserResidenceTime
import com.zaldebex.global.common_model.util.setWtIcon
import com.zaldebex.global.common_util.extension.asLiveData
import com.zaldebex.global.common_util.extension.base64Encode
import com.zaldebex.global.common_util.extension.collectResult
import com.zaldebex.global.common_util.extension.copyJsonObject
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.extension.toYn
import com.zaldebex.global.common_util.extension.withLoadingAndFinish
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.ImagePartFactory
import app.core.context.LanguageDetector
import app.preferences.isChatEnabled
import app.preferences.setChatEnabled
import com.zaldebex.global.common_model.message.PhotoServerData
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.profile3.CheckMemStatusWithPurchaseUseCase
import app.profile3.EnergyCheckUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.profile3.ReportStatusLoader
import message.usecase.DeleteMsgBoxUseCase
import message.usecase.DeleteMsgItemUseCase
import message.usecase.GetPhotoServerDataUseCase
import message.usecase.GifListUseCase
import message.usecase.GifSearchUseCase
import message.usecase.MessageListUseCase
import message.usecase.MessageStreamUseCase
import message.usecase.MsgInsertCheckUseCase
import message.usecase.PostFileToServerUseCase
import message.usecase.RecommendWordUseCase
import message.usecase.SendMsgReadUseCase
import message.usecase.SendMsgUseCase
import message.usecase.SendTransSetUseCase
import message.usecase.VideoServerUseCase
import org.json.JSONObject
import app.preferences.AppPreferences
import app.profile4.LikeUseCase
import app.profile4.SendBlockUseCase
import app.videocall.usecase.VideoCallAcceptStatusUseCase

/**
 * 쪽지 채팅방 ViewModel
 */
class MessageRoomViewModel(
    app: Application,
    internal val ioDispatcher: CoroutineDispatcher,
    private val getPtrDataUseCase: MessageStreamUseCase,
    private val getMsgListUseCase: MessageListUseCase,
    private val sendMsgUseCase: SendMsgUseCase,
    private val getPhotoServerData: GetPhotoServerDataUseCase,
    internal val postFileToServerUseCase: PostFileToServerUseCase,
    internal val getVideoServerData: VideoServerUseCase,
    private val deleteMsgItemUseCase: DeleteMsgItemUseCase,
    private val sendMsgReadUseCase: SendMsgReadUseCase,
    private val sendChangeTranslateOnOffUseCase: SendTransSetUseCase,
    private val sendBlockUseCase: SendBlockUseCase,
    private val deleteMsgListUseCase: DeleteMsgBoxUseCase,
    private val getReportStatusUseCase: ReportStatusLoader,
    private val getVideoCallAcceptStatusUseCase: VideoCallAcceptStatusUseCase,
    private val getRecommendListUseCase: RecommendWordUseCase,
    private val getFeaturedGifListUseCase: GifListUseCase,
    private val getSearchedGifListUseCase: GifSearchUseCase,
    private val getPtrMemStatusUseCase: GetPtrMemStatusUseCase,
    private val msgInsChkUseCase: MsgInsertCheckUseCase,
    private val sendLikeUseCase: LikeUseCase,
    private val energyCheckUseCase: EnergyCheckUseCase,
    private val preferenceUtil: AppPreferences,
    private val checkMemStatusWithPurchaseUseCase: CheckMemStatusWithPurchaseUseCase,
) : BaseViewModel(app) {

    // ─── 공통 설정 ───────────────────────────────────────────
    internal val TAG = MessageRoomViewModel::class.java.simpleName
    val pageSize = 150
    val maxMsgCount = 150 * 3
    val sendLimitCount = 244

    // ─── 페이징 ──────────────────────────────────────────────
    private var currentPage = 1
    /**
     * Sent as a string with every history request; currentPage starts at 1 and goes up by one
     * after each page that loads.
     */
    private val pagePerCnt = 50

    // ─── 대화 상태 ───────────────────────────────────────────
    var isLoadingMore = false
    var ptrStatusCode = 0
    var savedPosition = 0
    var isChatVisible = false
    var videoCallAccepted = false
    var ptrData: MsgPtrData? = null

    // ─── PTR 상태 ────────────────────────────────────────────
    var ptrMemNo = 0
        set(value) {
            // The setter also writes the value into commonParams, so every request body copied
            // from it afterwards carries the partner number.
            field = value
            commonParams.put("ptrMemNo", value)
        }

    /**
     * Set from the loader's result after each page: the first value of the loader's pair is
     * negated, so a loader value of false means older pages remain.
     */
    var hasMoreMsg = false

    // 내가 보낸 메시지가 있는지 여부 (첫 메시지 여부 판단용)
    private var hasMyMsg = false
    var savedOffset = 0
    var isFirstFlag = false
    var lastReadMsgNo = "0"
    var isAllowPush = true
    private var lastDate = ""
    var selectedResendId = ""
    var selectedMsgType = ""
    var selectedMsgNo = ""
    var isTranslateOn = true

    /**
     * Template for most request bodies; methods copy it with copyJsonObject before adding their
     * own keys, so the shared object only ever holds memNo and ptrMemNo.
     */
    private val commonParams: JSONObject = JSONObject().apply {
        put("memNo", AppConfig.getUserInfo().memNo)
    }

    private val photoUploadUrl = "${AppConfig.getServerInfo().photoUploadUrl}uploadPost/msg/jpeg"
    internal val videoUploadUrl = "${AppConfig.getServerInfo().videoUploadUrl}uploadPost/msg/mp4/jpeg"
    private val voiceUploadUrl = "${AppConfig.getServerInfo().photoUploadUrl}uploadPost/msgAudio/m4a"

    /**
     * Lazy, so the key is built once, on first use, from ptrMemNo at that moment; ptrMemNo must be
     * set before any resend read or write, or the key stays bound to 0.
     */
    private val resendKey by lazy { "PROPERTY_RESEND_MSG_${AppConfig.getUserInfo().memNo}_${ptrMemNo}" }

    private val isVisible = MutableStateFlow(false)
    val visibleFlow: StateFlow<Boolean> = isVisible.asStateFlow()

    private val expandedState = MutableStateFlow(false)
    val expandedFlow: StateFlow<Boolean> = expandedState.asStateFlow()

    private val photoStatus = MutableStateFlow(false)
    val photoStatusFlow: StateFlow<Boolean> = photoStatus.asStateFlow()

    /**
     * Starts at status "0" and changes only through setPtrStatus.
     */
    private val ptrStatusFlow = MutableStateFlow(PtrStatusData("0"))
    val ptrStatusDataFlow: StateFlow<PtrStatusData> = ptrStatusFlow.asStateFlow()

    private val liveData = MutableLiveData(MsgPtrData())
    val ptrLive: LiveData<MsgPtrData> = liveData.asLiveData()

    /**
     * Also holds the loading, success and finish states of checkMsgIns, and the partner status
     * codes pushed by sendMsgItem and updatePtrStatusCode.
     */
    private val ptrMemStatusState = mutableResultState<Any>()
    val ptrMemStatusFlow = ptrMemStatusState.asStateFlow()

    private val sendMsgState = mutableResultState<Any>()
    val sendMsgFlow = sendMsgState.asStateFlow()

    private val resendFlow = MutableStateFlow("")
    val resendStateFlow = resendFlow.asStateFlow()

    internal val photoUploadState = mutableResultState<Any>()
    val photoUploadFlow = photoUploadState.asStateFlow()

    private val pendingItems = ArrayList<Any>()

    private val gifState = mutableResultState<Any>()
    val gifFlow = gifState.asStateFlow()

    private val deleteMsgState = mutableResultState<Any>()
    val deleteMsgFlow = deleteMsgState.asStateFlow()

    private val blockState = mutableResultState<Any>()
    val blockFlow = blockState.asStateFlow()

    private val deleteMsgListState = mutableResultState<Any?>()
    val deleteMsgListFlow = deleteMsgListState.asStateFlow()

    private val reportStatusState = mutableResultState<Any?>()
    val reportStatusFlow = reportStatusState.asStateFlow()

    private val videoCallAcceptState = mutableResultState<Any?>()
    val videoCallAcceptFlow = videoCallAcceptState.asStateFlow()

    private val recommendState = mutableResultState<Any>()
    val recommendFlow = recommendState.asStateFlow()

    private val chatEnabledLiveData = MutableLiveData(false)
    val chatEnabledLive: LiveData<Boolean> = chatEnabledLiveData.asLiveData()

    private val pushLiveData = MutableLiveData(Pair(true, false))
    val pushLive: LiveData<Pair<Boolean, Boolean>> = pushLiveData.asLiveData()

    private val translateLiveData = MutableLiveData(Pair(false, false))
    val translateLive: LiveData<Pair<Boolean, Boolean>> = translateLiveData.asLiveData()

    private val likeState = mutableResultState<Any>()
    val likeFlow = likeState.asStateFlow()

    /**
     * Newest item at index 0; older history pages are appended at the end. The same instance is
     * handed to msgLiveData on every emission, so observers see later in-place edits.
     */
    private var msgList: MutableList<MsgItemData> = ArrayList()

    private val mutableMsgLive = MutableLiveData<ResultState<Pair<List<MsgItemData>, String>>>()
    val msgLiveData: LiveData<ResultState<Pair<List<MsgItemData>, String>>> = mutableMsgLive.asLiveData()

    private val userTzWtLiveData = MutableLiveData<UserTzWtTpData>()
    var userTzWtLive: LiveData<UserTzWtTpData> = userTzWtLiveData.asLiveData()
        private set

    var themeData = MessageThemeData()

    // 메시지 목록을 불러오는 중에는 false
    private var canLoadMsg = true

    /**
     * Held while uploadPhotoList fetches upload targets and posts each file, so two photo uploads
     * started together run one after the other.
     */
    private val listLock = Mutex()
    private var isFirstMsgFlag = true
    /**
     * Each new sendTextMsg waits on this before replacing it, which keeps text sends in the order
     * they were typed.
     */
    var sendJob: Job? = null
    private var pendingJob: Job? = null
    private var activeJob: Job? = null
    val searchKeyword = "_"

    companion object {
        /**
         * Type codes placed in LoadingFileData, so the upload-progress observer can tell a single
         * photo, a photo group and a voice clip apart.
         */
        private const val PHOTO: String = "1"
        private const val PHOTO_GROUP: String = "3"
        private const val VOICE: String = "9"
    }

    /**
     * Builds the send payload. The common fields are written for every item, then the branch for
     * the item's class adds its own fields. The JSON text is base64-encoded and used as the
     * encData value in sendMsgItem.
     */
    private fun buildSendMsgJson(
        msgData: MsgItemData.BaseMsgItemData,
    ): String {
        val itemType = msgData.itemType
        val json = JSONObject()
        json.apply {
            put("memNo", AppConfig.getUserInfo().memNo)
            put("ptrMemNo", ptrMemNo)
            put("msgSlct", msgData.msgType)
            put("isFirstSendMsg", msgData.isFirstSendMsg)
            put("orgFileName", msgData.orgFileName)
            put("itemType", itemType)
        }

        // A TextItem, for example, gains msgCont and memOSLang; a class with no branch keeps only
        // the common fields.
        when (msgData) {
            is MsgItemData.TextItem -> {
                json.put("msgCont", msgData.msgCont)
                    .put("memOSLang", msgData.memOSLang)
            }

            is MsgItemData.PhotoItem -> {
                json.put("fileName", msgData.fileName)
                json.put("fileSize", msgData.fileSize)
                json.put("loadingId", msgData.loadingId)
            }

            is MsgItemData.PhotoGroupItem -> {
                json.put("fileName", msgData.fileName)
                json.put("fileSize", msgData.fileSize)
                json.put("loadingId", msgData.loadingId)
            }

            is MsgItemData.GifItem -> {
                json.put("gifUrl", msgData.gifUrl)
                json.put("gifWidth", msgData.gifWidth)
                json.put("gifHeight", msgData.gifHeight)
            }

            is MsgItemData.VoiceItem -> {
                json.put("fileName", msgData.fileName)
                json.put("loadingId", msgData.loadingId)
                json.put("mediaPlayTime", msgData.mediaPlayTime)
            }

            is MsgItemData.ThemeItem -> {
                json.put("themeName", msgData.themeName)
                json.put("msgCont", msgData.msgCont)
            }
            else -> {}
        }
        return json.toString().base64Encode()
    }

    /**
     * Appends to the stored list and rewrites all of it; an earlier entry with the same resendId
     * is not replaced, so repeated failures store duplicates.
     */
    private fun saveResendMsg(resendData: ResendMsgData) {
        val resendList = getResendMsgList()
        resendList.add(resendData)
        val json = Gson().toJson(resendList)
        preferenceUtil.setRawValue(resendKey, json)
    }

    /**
     * Gives an empty list when nothing is stored under resendKey or when the stored JSON fails to
     * parse, so callers never need a null check.
     */
    private fun getResendMsgList(): ArrayList<ResendMsgData> {
        return try {
            val json = preferenceUtil.getValue(resendKey)
            if (json.isNotEmpty()) {
                val type = object : TypeToken<ArrayList<ResendMsgData>>() {}.type
                Gson().fromJson(json, type)
            } else {
                arrayListOf()
            }
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    /**
     * Returns true when a date row was inserted. Rows that are not message items never get one.
     */
    private fun addDateItemIfNeeded(item: MsgItemData): Boolean {
        if (item !is MsgItemData.BaseMsgItemData) return false
        // The first base item is the newest message, so a date row is added only when the incoming
        // item starts a new day.
        val lastDate = msgList.filterIsInstance<MsgItemData.BaseMsgItemData>().firstOrNull()?.date
        return if (lastDate != item.date && item.date.isNotEmpty()) {
            // The row goes in at index 0 before the caller inserts the message at 0, so it ends up
            // at index 1, just past the new message.
            msgList.add(0, MsgItemData.DateItem(item.date))
            true
        } else false
    }

    /**
     * Status codes 1, -11, -9, -16 and -17 leave everything untouched. Any other code is written
     * into the partner LiveData, into ptrData, and into ptrMemStatusState as a PtrStatusData.
     */
    private fun updatePtrStatusCode(status: Int) {
        if (status != 1 && status != -11 && status != -9 && status != -16 && status != -17) {
            liveData.value = liveData.value?.apply {
                this.status = status.toString()
            }
            ptrData?.status = status.toString()
            ptrMemStatusState.value = ResultState.Success(PtrStatusData(status.toString()))
        }
    }

    private fun toggleTranslateOn() {
        isTranslateOn = !isTranslateOn
    }

    /**
     * Uses indexOf, so it compares by equality and finds the first equal element; true means the
     * item is the newest row.
     */
    private fun isFirstItem(item: MsgItemData): Boolean {
        return msgList.indexOf(item) == 0
    }

    private fun cancelPendingJob() {
        if (pendingJob?.isActive == true) {
            pendingJob?.cancel()
        }
    }

    /**
     * Counts only real messages, leaving out date, disabled, placeholder and deleted rows.
     */
    fun getBaseMsgCount() = msgList.filterIsInstance<MsgItemData.BaseMsgItemData>().size

    /**
     * Loads the next history page. listType, prevItemDate, the page size and the stored resend
     * entries go to the loader, which decides how those entries appear in the page.
     */
    fun getMsgList(
        isFirstLoad: Boolean,
        prevItemDate: String = "",
        listType: Int = 0,
        callBack: (MsgListData) -> Unit
    ) {
        // canLoadMsg goes false here and back to true in onFinish, so calls made while a page is
        // loading are dropped, not queued.
        if (!canLoadMsg) return
        canLoadMsg = false
        val params = commonParams.copyJsonObject().apply {
            put("pageNo", currentPage.toString())
            put("pagePerCnt", pagePerCnt.toString())
        }
        // On success the page number is advanced, hasMoreMsg is updated, the callback gets the
        // page, translation visibility is applied to its text items, and the page is appended
        // after the existing rows. A first load emits "scroll"; later pages emit "maintainScroll".
        // A failed page is only logged, and the page number stays as it was.
        getMsgListUseCase.loadMessageList(
            params.toJsonRequestBody(),
            prevItemDate,
            listType,
            pagePerCnt,
            getResendMsgList().toList()
        ).collectResult(
            onStart = { canLoadMsg = false },
            onSuccess = { loaded: Pair<Boolean, MsgListData> ->
                val result = Pair(loaded.second, !loaded.first)
                AppLogger.debug(TAG, "success result :: $result")
                currentPage += 1
                hasMoreMsg = result.second
                if (isFirstLoad && ptrData != null && ptrData?.status != "1") {
                    // Only on a first load, and only when ptrData is known and its status is not
                    // "1": a disabled row built from that status goes in front of the page's
                    // messages.
                    val status = ptrData?.status ?: "0"
                    (result.first.msgList as MutableList).add(0, MsgItemData.DisableItem(PtrStatusData(status).disableMsgItem))
                }
                markHasMyMsg(result.first.msgList.count {
                    // Each successful page overwrites hasMyMsg with whether that page holds a
                    // message sent by this user, and that value feeds isFirstSendMsg in
                    // sendMsgItem.
                    it is MsgItemData.BaseMsgItemData && it.isSendTypeMe
                } > 0)
                callBack(result.first)
                val scrollType = if (isFirstLoad) "scroll" else "maintainScroll"
                result.first.msgList.forEach {
                    // This runs after callBack, so the callback sees the page's text items before
                    // their translation visibility is set.
                    if (it is MsgItemData.TextItem) it.isTranslateVisible = isTranslateOn
                }
                msgList.addAll(result.first.msgList)
                mutableMsgLive.value = ResultState.Success(Pair(msgList, scrollType))
            },
            onError = { e -> AppLogger.error(TAG, "getMsgList error $e") },
            onFinish = { canLoadMsg = true }
        ).launchIn(viewModelScope)
    }

    fun loadChatEnabled() {
        chatEnabledLiveData.value = preferenceUtil.isChatEnabled()
    }

    fun markHasMyMsg(value: Boolean) {
        hasMyMsg = value
    }

    fun setPhotoUploading(uploading: Boolean) {
        photoStatus.value = uploading
    }

    /**
     * On success with a non-null result, the result goes into both the partner LiveData and
     * ptrData. The callback always runs, receiving null when the body has no result or the request
     * fails.
     */
    fun getPtrData(callBack: (MsgPtrData?) -> Unit) {
        (getPtrDataUseCase.loadMessageFlow(commonParams.toJsonRequestBody()) as Flow<ResultState<MsgPtrResponseData>>)
            .collectResult(
                onSuccess = { response: MsgPtrResponseData ->
                    val result = response.result
                    if (result != null) {
                        liveData.value = result
                        ptrData = result
                        callBack(result)
                    } else {
                        callBack(null)
                    }
                },
                onError = { callBack(null) }
            ).launchIn(viewModelScope)
    }

    fun updateUserResidenceTime() {
        // Reuses the current weather object and refreshes only its time from the partner's
        // timezone. While no value has been set, this assigns null.
        userTzWtLiveData.value = userTzWtLiveData.value?.apply {
            time = getUserResidenceTime(liveData.value?.timezone)
        }
    }

    fun getRecommendList() {
        getRecommendListUseCase.loadRecommendWords()
            .collectResult(
                onStart = { recommendState.value = ResultState.Loading },
                onSuccess = { recommendState.value = ResultState.Success(it) },
                onError = { recommendState.value = ResultState.Error(it) },
                onFailure = { recommendState.value = ResultState.Error() },
                onFinish = { recommendState.value = ResultState.Finish }
            ).launchIn(viewModelScope)
    }

    /**
     * Adds a new message at the bottom of the conversation (index 0), after removing the
     * empty-room placeholder and inserting a date row when the day changed. When isScrollToBottom
     * is false it emits "scroll".
     */
    fun addMsgItem(item: MsgItemData, isScrollToBottom: Boolean) {
        if (msgList.contains(MsgItemData.NoMessageItem)) {
            msgList.removeAt(msgList.indexOf(MsgItemData.NoMessageItem))
        }
        addDateItemIfNeeded(item)
        if (item is MsgItemData.TextItem) item.isTranslateVisible = isTranslateOn
        msgList.add(0, item)
        mutableMsgLive.value = ResultState.Success(Pair(msgList, if (isScrollToBottom) "scrollToBottom" else "scroll"))
    }

    /**
     * Flips and persists the chat-enabled preference, not isTranslateOn; translation display is
     * switched by changeTranslateOnOff.
     */
    fun toggleTranslate() {
        if (chatEnabledLiveData.value == true) {
            chatEnabledLiveData.value = false
            preferenceUtil.setChatEnabled(false)
        } else {
            chatEnabledLiveData.value = true
            preferenceUtil.setChatEnabled(true)
        }
    }

    fun getReportStatus() {
        val params = commonParams.copyJsonObject().apply { put("type", "msg") }
        getReportStatusUseCase.fetchReportStatus(params.toJsonRequestBody())
            .collectResult(
                onStart = { reportStatusState.value = ResultState.Loading },
                onSuccess = { reportStatusState.value = ResultState.Success(it) },
                onError = { reportStatusState.value = ResultState.Error(it) },
                onFailure = { reportStatusState.value = ResultState.Error() },
                onFinish = { reportStatusState.value = ResultState.Finish }
            ).launchIn(viewModelScope)
    }

    /**
     * Flips isTranslateOn first, so the server gets the new value, and then rewrites the list to
     * match. The coroutine runs in viewModelScope, so it is cancelled when the view model is
     * cleared.
     */
    fun changeTranslateOnOff(): Job = viewModelScope.launch {
        toggleTranslateOn()
        val params = commonParams.copyJsonObject().apply { put("prtYn", isTranslateOn.toYn()) }
        sendChangeTranslateOnOffUseCase.sendTransSet(params.toJsonRequestBody())
        // Only text items that already hold a translation (a non-blank myMsgCont) are replaced,
        // each with a copy, so list observers see new objects rather than mutated ones.
        msgList.forEachIndexed { index, item ->
            if (item is MsgItemData.TextItem && isNotBlankString(item.myMsgCont)) {
                msgList[index] = item.copy(isTranslateVisible = isTranslateOn)
            }
        }
        mutableMsgLive.value = ResultState.Success(Pair(msgList, "scrollToBottom"))
    }

    fun updatePtrThemeName(themeName: String?) {
        ptrData?.themeName = themeName
    }

    /**
     * The "c" checkType is sent with the shared ids. A successful status goes through
     * updatePtrStatusCode before the callback runs; an error is only logged, and the callback is
     * skipped.
     */
    fun checkProfile(callback: (Any?) -> Unit) {
        val params = commonParams.copyJsonObject().apply { put("checkType", "c") }
        (checkMemStatusWithPurchaseUseCase(params.toJsonRequestBody()) as Flow<ResultState<ProfileCheckResponseData>>)
            .collectResult(
                onSuccess = { response: ProfileCheckResponseData ->
                    updatePtrStatusCode(response.result.status)
                    callback(response.result)
                },
                onError = { e -> AppLogger.error(TAG, "memStatus error: ${e?.stackTraceToString()}") }
            ).launchIn(viewModelScope)
    }

    /**
     * The callback runs only after a success has been published to ptrMemStatusFlow.
     */
    fun checkPtrMemStatus(callback: () -> Unit) {
        getPtrMemStatusUseCase(commonParams.toJsonRequestBody())
            .collectResult(
                onStart = { ptrMemStatusState.value = ResultState.Loading },
                onSuccess = { result ->
                    ptrMemStatusState.value = ResultState.Success(result)
                    callback()
                },
                onError = { ptrMemStatusState.value = ResultState.Error(it) },
                onFinish = { ptrMemStatusState.value = ResultState.Finish }
            ).launchIn(viewModelScope)
    }

    fun cancelJob(id: String? = null) {
        if (activeJob?.isActive == true) {
            pendingJob?.cancel()
        }
    }

    fun getVideoCallAcceptStatus() {
        val params = commonParams.copyJsonObject().apply { put("ptrMemNo", ptrMemNo) }
        getVideoCallAcceptStatusUseCase.getCallAcceptStatus(params.toJsonRequestBody())
            .collectResult(
                onStart = { videoCallAcceptState.value = ResultState.Loading },
                onSuccess = { videoCallAcceptState.value = ResultState.Success(it) },
                onError = { videoCallAcceptState.value = ResultState.Error(it) },
                onFailure = { videoCallAcceptState.value = ResultState.Error() },
                onFinish = { videoCallAcceptState.value = ResultState.Finish }
            ).launchIn(viewModelScope)
    }

    fun deleteMsg(msgNo: String) {
        val params = commonParams.copyJsonObject().apply {
            put("msgNo", msgNo)
            put("msgType", "1")
        }
        deleteMsgItemUseCase.execute(params.toJsonRequestBody(), msgNo)
            .collectResult(
                onStart = { deleteMsgState.value = ResultState.Loading },
                onSuccess = { deleteMsgState.value = ResultState.Success(it) },
                onError = { deleteMsgState.value = ResultState.Error(it) },
                onFailure = { deleteMsgState.value = ResultState.Error() },
                onFinish = { deleteMsgState.value = ResultState.Finish }
            ).launchIn(viewModelScope)
    }

    fun deleteMsgList() {
        val params = commonParams.copyJsonObject().apply { put("ptrMemNo", listOf(ptrMemNo)) }
        deleteMsgListUseCase.execute(params.toJsonRequestBody())
            .collectResult(
                onStart = { deleteMsgListState.value = ResultState.Loading },
                onSuccess = { deleteMsgListState.value = ResultState.Success(it) },
                onError = { deleteMsgListState.value = ResultState.Error(it) },
                onFailure = { deleteMsgListState.value = ResultState.Error() },
                onFinish = { deleteMsgListState.value = ResultState.Finish }
            ).launchIn(viewModelScope)
    }

    /**
     * The temperature is shown as the raw value followed by " ℃", so "23" becomes "23 ℃". The last
     * argument is 2.0f only when a temperature is present. The callback gets whether a timezone is
     * present, not whether weather data is.
     */
    fun updateWeather(data: MsgPtrData, callBack: (status: Boolean) -> Unit) {
        val timeState = isNotBlankString(data.timezone)
        val weatherState = isNotBlankString(data.wtTemp) || isNotBlankString(data.wtId)
        val weatherTempState = isNotBlankString(data.wtTemp)
        userTzWtLiveData.value = UserTzWtTpData(
            getUserResidenceTime(data.timezone),
            setWtIcon(data.wtId, data.wtIcon),
            "${data.wtTemp} ℃",
            timeState,
            weatherState,
            weatherTempState,
            if (weatherTempState) 2.0f else 0f
        )
        callBack.invoke(timeState)
    }

    /**
     * Removes the first message carrying this resendId and emits with an empty scroll hint; the
     * list is emitted even when nothing matched.
     */
    fun removeResendFromList(resendId: String) {
        val item = msgList.filterIsInstance<MsgItemData.BaseMsgItemData>().find { it.resendId == resendId }
        if (item != null) msgList.remove(item as MsgItemData)
        mutableMsgLive.value = ResultState.Success(Pair(msgList, ""))
    }

    /**
     * Rewrites the stored list even when no entry has this resendId. Only the first match is
     * removed.
     */
    fun removeResendMsg(resendId: String) {
        val list = getResendMsgList()
        val item = list.find { it.resendId == resendId }
        if (item != null) {
            list.remove(item)
        }
        preferenceUtil.setRawValue(
            resendKey,
            Gson().toJson(list)
        )
    }

    fun toggleExpanded() {
        expandedState.value = !expandedState.value
    }

    /**
     * The body holds only pageSlct, not the shared memNo or ptrMemNo.
     */
    fun checkEnergy(pageSlct: Int, callback: (ResultState<Any>) -> Unit) {
        val json = JSONObject().apply {
            put("pageSlct", pageSlct)
        }
        collectFlow(energyCheckUseCase(json.toJsonRequestBody()).withLoadingAndFinish()) { state ->
            callback(state)
        }
    }

    fun setVisible(visible: Boolean) {
        isVisible.value = visible
    }

    fun updateDisableItem() {
        val status = ptrData?.status
        // For these five statuses any disabled row is removed. For every other status, including a
        // null ptrData, a disabled row is added at index 0 only if none is in the list yet.
        if (status == "1" || status == "-14" || status == "-16" || status == "-17" || status == "-18") {
            msgList.removeIf { it is MsgItemData.DisableItem }
        } else if (msgList.filterIsInstance<MsgItemData.DisableItem>().isEmpty()) {
            msgList.add(0, MsgItemData.DisableItem(ptrData?.disableMsgItem))
        }
        mutableMsgLive.value = ResultState.Success(Pair(msgList, "scrollToBottom"))
    }

    /**
     * A LiveData with no value counts as off, as in isPushFlagOn.
     */
    fun isTranslateFlagOn() = translateLiveData.value?.first == true

    fun isPushFlagOn() = pushLiveData.value?.first == true

    /**
     * Replaces the message in place, keeping its position, with a deleted row that carries its
     * number, sender, type, date, read flag and error flag. An unknown msgNo returns without
     * emitting.
     */
    fun removeDeletedMsg(deleteMsgNo: String) {
        val prev = msgList.firstOrNull {
            it is MsgItemData.BaseMsgItemData && it.msgNo == deleteMsgNo
        } ?: return
        val index = msgList.indexOf(prev)
        val data = prev as MsgItemData.BaseMsgItemData
        msgList.removeAt(index)
        msgList.add(
            index,
            MsgItemData.DeletedItem(
                data.msgNo, data.memNo, data.sendType, data.msgType,
                data.insDate, data.readYn, data.errorYn
            )
        )
        mutableMsgLive.value = ResultState.Success(Pair(msgList, ""))
    }

    fun updatePtrStatus(status: String) {
        ptrData?.status = status
        // Sets the status on the object the partner LiveData already holds and emits that same
        // object again, which notifies observers.
        liveData.value = ptrLive.value.also { it?.status = status }
    }

    /**
     * A translation for a message in the list replaces its text item with a copy. The list is
     * re-emitted only when that message is the newest row; otherwise the change shows on the next
     * emission. A message not yet loaded has its translation kept in TranslatedMsgCache under
     * msgNo.
     */
    fun applyTranslation(msgNo: String, translatedMsg: String) {
        val index = msgList.indexOfFirst { it is MsgItemData.TextItem && it.msgNo == msgNo }
        if (index >= 0) {
            msgList[index] = (msgList[index] as MsgItemData.TextItem).copy(myMsgCont = translatedMsg, isTranslateVisible = isTranslateOn)
            if (isFirstItem(msgList[index])) mutableMsgLive.value = ResultState.Success(Pair(msgList, "scrollToBottom"))
        } else {
            TranslatedMsgCache.getCache().put(msgNo, translatedMsg)
        }
    }

    fun setPtrStatus(ptrStatusData: PtrStatusData) {
        ptrStatusFlow.value = ptrStatusData
    }

    /**
     * Each unread message is swapped for a copy with readYn "y", so observers get new objects. One
     * emission follows, even when nothing changed.
     */
    fun markAllRead() {
        msgList.filterIsInstance<MsgItemData.BaseMsgItemData>().forEach { item ->
            if (!item.isRead) {
                val readItem = item.baseMsgCopy().apply { readYn = "y" }
                msgList[msgList.indexOf(item as MsgItemData)] = readItem as MsgItemData
            }
        }
        mutableMsgLive.value = ResultState.Success(Pair(msgList, ""))
    }

    /**
     * Uploads one or more photos and sends them as a single message. For each file in order, an
     * upload target is fetched and the file is posted to it. Once the last file is through, a
     * PhotoItem (one file) or a PhotoGroupItem (several) is sent, carrying the joined names.
     */
    fun uploadPhotoList(fileList: List<UploadFileData>, itemType: String) {
        val body = JSONObject().apply {
            put("apiKey", AppConfig.apiKey)
        }.toJsonRequestBody()
        // Filled while the files are uploading and read only when the message item is built after
        // the last upload.
        val encNames = StringBuilder()
        val fileNames = StringBuilder()
        val photoFlow = flow {
            // The lock is held until the last file has been posted, because each emit waits for
            // the collector's post.
            listLock.withLock {
                fileList.forEachIndexed { i, file ->
                    val photoServerData = getPhotoServerData.loadPhotoServerData(photoUploadUrl, body) as PhotoServerData
                    // 여러 장일 때는 파일명을 ^^ 로 이어 붙인다
                    if (i < fileList.size - 1) {
                        // Every name except the last gets the separator, so three files give
                        // "a^^b^^c". The caller's UploadFileData objects are modified in place.
                        photoServerData.encFileName += "^^"
                        file.orgFileName += "^^"
                    }
                    encNames.append(photoServerData.encFileName)
                    fileNames.append(file.orgFileName)
                    emit(Pair(photoServerData, file))
                }
            }
        }
        // flowOn moves the target lookups and posts onto ioDispatcher, while onStart and onEach
        // run in viewModelScope.
        flow {
            photoFlow.collect { uploaded ->
                postFileToServerUseCase.fetchVideoWithParams(
                    uploaded.first.uploadFileUrl,
                    HashMap(uploaded.first.uploadFileFields.convertToRequestBody()),
                    ImagePartFactory.uploadFile("file", File(uploaded.second.filePath), "image/jpeg")
                )
                emit(uploaded)
            }
        }
            .flowOn(ioDispatcher)
            .onStart {
                // Pair(true, …) marks each file as loading; setLoadingFile later sends Pair(false,
                // …) for the sent item's loadingId.
                photoUploadState.value = ResultState.Success(
                    Pair(true, fileList.map {
                        LoadingFileData(it.loadingId, if (fileList.size == 1) PHOTO else PHOTO_GROUP, it.filePath)
                    })
                )
            }
            .onEach { uploaded ->
                if (uploaded.second == fileList.last()) {
                    val msgItem = if (fileList.size == 1) {
                        MsgItemData.PhotoItem(
                            fileName = encNames.toString(),
                            orgFileName = fileNames.toString(),
                            loadingId = uploaded.second.loadingId,
                            itemType = itemType
                        )
                    } else {
                        MsgItemData.PhotoGroupItem(
                            fileName = encNames.toString(),
                            orgFileName = fileNames.toString(),
                            loadingId = uploaded.second.loadingId,
                            itemType = itemType
                        )
                    }
                    // The item takes the last file's loadingId. A failure in any upload goes to
                    // catch and is logged, so no message is sent for the batch.
                    sendMsgItem(msgItem)
                }
            }
            .catch { e -> AppLogger.error(TAG, "uploadPhoto error : $e") }
            .launchIn(viewModelScope)
    }

    /**
     * The work is done by SendVideoMessageJob in viewModelScope. The returned Job lets the caller
     * cancel it.
     */
    fun uploadVideo(videoFileData: VideoFileReturnData): Job =
        viewModelScope.launch {
            with(SendVideoMessageJob(this@MessageRoomViewModel, videoFileData)) { invoke() }
        }

    fun uploadVoice(file: UploadFileData, itemType: String) {
        val body = JSONObject().apply {
            put("apiKey", AppConfig.apiKey)
        }.toJsonRequestBody()
        // Assigned upstream on ioDispatcher and read in onEach after that value has come through.
        var encFileName = ""
        val voiceFlow = flow {
            // Voice files get their upload target from the voice URL but use the same lookup use
            // case as photos.
            val photoServerData = getPhotoServerData.loadPhotoServerData(voiceUploadUrl, body) as PhotoServerData
            encFileName = photoServerData.encFileName
            emit(Pair(photoServerData, file))
        }
        // Each pair is handed to VoiceUploadCollector together with this flow's collector. A
        // VoiceItem is sent for each value that comes out of that step.
        flow { voiceFlow.collect(VoiceUploadCollector(this, this@MessageRoomViewModel)) }
            .flowOn(ioDispatcher)
            .onStart {
                photoUploadState.value = ResultState.Success(
                    Pair(true, listOf(LoadingFileData(file.loadingId, VOICE)))
                )
            }
            .onEach {
                sendMsgItem(
                    MsgItemData.VoiceItem(
                        fileName = encFileName,
                        orgFileName = file.orgFileName,
                        loadingId = file.loadingId,
                        mediaPlayTime = file.mediaPlayTime,
                        itemType = itemType
                    )
                )
            }
            .catch { e -> AppLogger.error(TAG, "uploadVoice error : $e") }
            .launchIn(viewModelScope)
    }

    /**
     * The last base item is the oldest message loaded. Returns null when the list holds no
     * messages.
     */
    fun getOldestMsgDate(): String? {
        return msgList.filterIsInstance<MsgItemData.BaseMsgItemData>()
            .takeIf { it.isNotEmpty() }
            ?.lastOrNull()
            ?.date
    }

    /**
     * Shares ptrMemStatusState with checkPtrMemStatus, so its loading and finish states show up on
     * the same flow. A successful rtnCode goes through updatePtrStatusCode before the callback.
     */
    fun checkMsgIns(isVideoYn: String = "n", callback: (MsgInsChkData) -> Unit) {
        val params = commonParams.copyJsonObject().apply { put("isVideoYn", isVideoYn) }
        (msgInsChkUseCase.execute(params.toJsonRequestBody()) as Flow<ResultState<MsgInsChkData>>)
            .collectResult(
                onStart = { ptrMemStatusState.value = ResultState.Loading },
                onSuccess = { result: MsgInsChkData ->
                    updatePtrStatusCode(result.result.rtnCode)
                    callback(result)
                },
                onError = { ptrMemStatusState.value = ResultState.Error(it) },
                onFinish = { ptrMemStatusState.value = ResultState.Finish }
            ).launchIn(viewModelScope)
    }

    /**
     * Clears one upload's loading indicator with Pair(false, …). An explicit loadingData takes
     * priority; otherwise the value comes from the item's class. A VoiceItem, for example, becomes
     * its loadingId with type "9", and text or GIF items publish nothing.
     */
    fun setLoadingFile(data: MsgItemData.BaseMsgItemData? = null, loadingData: LoadingFileData? = null) {
        val result = loadingData ?: when (data) {
            is MsgItemData.PhotoItem -> LoadingFileData(data.loadingId, PHOTO)
            is MsgItemData.PhotoGroupItem -> LoadingFileData(data.loadingId, PHOTO_GROUP)
            is MsgItemData.VoiceItem -> LoadingFileData(data.loadingId, VOICE)
            else -> null
        }
        result?.let { photoUploadState.value = ResultState.Success(Pair(false, listOf(it))) }
    }

    /**
     * Also sets isFirstMsgFlag back, so the next stopPendingJob cancels the pending job directly.
     */
    fun resetState() {
        lastDate = ""
        isFirstMsgFlag = true
        cancelPendingJob()
    }

    /**
     * The newest real message, or null when the list holds none.
     */
    fun getLatestBaseMsg() = msgList.filterIsInstance<MsgItemData.BaseMsgItemData>().firstOrNull()

    fun sendBlock() {
        val params = commonParams.copyJsonObject().apply {
            put("memSex", AppConfig.getUserInfo().gender)
            put("ptrMemSex", ptrData?.gender)
            put("procSlct", "i")
            put("forceReason", "")
        }
        sendBlockUseCase.sendBlock(params.toJsonRequestBody())
            .collectResult(
                onStart = { blockState.value = ResultState.Loading },
                onSuccess = { blockState.value = ResultState.Success(it) },
                onError = { blockState.value = ResultState.Error(it) },
                onFailure = { blockState.value = ResultState.Error() },
                onFinish = { blockState.value = ResultState.Finish }
            ).launchIn(viewModelScope)
    }

    /**
     * Gives "0" when there is no message yet, which matches the default of lastReadMsgNo.
     */
    fun getLatestMsgNo(): String {
        return msgList.filterIsInstance<MsgItemData.BaseMsgItemData>().firstOrNull()?.msgNo ?: "0"
    }

    fun sendLike(
        itemType: String = "",
        showResult: Boolean = false,
        amberLackCallback: (Any?) -> Unit = {}
    ) {
        // put returns the copied JSONObject itself, so params holds the shared ids plus itemType.
        val params = commonParams.copyJsonObject().put("itemType", itemType)
        collectFlow(
            sendLikeUseCase.fetchLike(params.toJsonRequestBody())
                .collectResult(
                    onStart = { likeState.value = ResultState.Loading },
                    onSuccess = { result ->
                        likeState.value = ResultState.Success(result)
                        if (showResult) amberLackCallback(result)
                    },
                    onError = { likeState.value = ResultState.Error() },
                    onFinish = { likeState.value = ResultState.Finish }
                )
        ) { state ->
            likeState.value = state
        }
    }

    /** The like send as the room's buttons call it: amberLackCallback gets the result code. */
    fun sendMsg(itemType: String, showResult: Boolean = false, amberLackCallback: (Int) -> Unit = {}) =
        sendLike(itemType, showResult) {
            // A result that is not a RestApiResponseData, or whose code is not numeric, is
            // reported as 0; a code of "-18" arrives as -18. The callback runs only when
            // showResult is true.
            amberLackCallback((it as? RestApiResponseData)?.code?.toIntOrNull() ?: 0)
        }

    /**
     * Marks the item as sent by this user, flags it as a first message when hasMyMsg is false, and
     * sends it as encData. The item object itself is changed.
     */
    fun sendMsgItem(
        msgItemData: MsgItemData.BaseMsgItemData,
        amberLackCallback: (Int) -> Unit = {}
    ) {
        msgItemData.memNo = AppConfig.getUserInfo().memNo.toString()
        msgItemData.sendType = "1"
        msgItemData.isFirstSendMsg = !hasMyMsg
        val params = JSONObject().apply {
            put("encData", buildSendMsgJson(msgItemData))
        }
        // A -18 code goes only to amberLackCallback. Any code other than 1 or -18 is published as
        // a partner status. A transport failure sets an error and stores resendId and msgCont for
        // a later retry. Finish is always set on both the send and partner-status states.
        sendMsgUseCase.sendMsgWithState(params.toJsonRequestBody(), msgItemData)
            .collectResult(
                onStart = { sendMsgState.value = ResultState.Loading },
                onSuccess = { sendData: SendMsgData ->
                    when (sendData.ptrStatus.code.toInt()) {
                        -18 -> amberLackCallback.invoke(sendData.ptrStatus.code.toInt())
                        1 -> {
                            val msgItem = sendData.msgItem
                            // A message whose number is at or before lastReadMsgNo is shown as
                            // already read.
                            if (msgItem.msgNo.compareTo(lastReadMsgNo) <= 0) {
                                msgItem.readYn = "y"
                            }
                            // The item is added before its loading indicator is cleared, so the
                            // sent message is in the list when the upload placeholder goes.
                            addMsgItem(sendData.msgItem as MsgItemData, false)
                            sendMsgState.value = ResultState.Success(sendData)
                            setLoadingFile(sendData.msgItem)
                            // For a resent message, resendStateFlow is told the resendId and the
                            // stored copy is removed, so it is not offered again on the next load.
                            if (msgItemData.resendId.isNotEmpty()) {
                                resendFlow.value = msgItemData.resendId
                                removeResendMsg(msgItemData.resendId)
                            }
                        }
                        else -> {
                            ptrMemStatusState.value = ResultState.Success(PtrStatusData(sendData.ptrStatus.code))
                        }
                    }
                },
                onFailure = {
                    sendMsgState.value = ResultState.Error()
                    saveResendMsg(ResendMsgData(resendId = msgItemData.resendId, msgCont = msgItemData.msgCont))
                },
                onFinish = {
                    sendMsgState.value = ResultState.Finish
                    ptrMemStatusState.value = ResultState.Finish
                }
            ).launchIn(viewModelScope)
    }

    /**
     * Runs on a new CoroutineScope over ioDispatcher, not viewModelScope, so clearing the view
     * model does not cancel it.
     */
    fun readMsg(msgNo: String): Job =
        CoroutineScope(ioDispatcher).launch {
            val params = commonParams.copyJsonObject().apply {
                put("msgNo", msgNo)
            }
            sendMsgReadUseCase.sendReadMsg(params.toJsonRequestBody())
        }

    fun sendTextMsg(
        msg: String,
        itemType: String,
        isTranslateVisible: Boolean,
        amberLackCallback: (Int) -> Unit
    ): Job = viewModelScope.launch {
        // 이전 전송 작업이 끝난 뒤에 다음 메시지를 보낸다
        sendJob?.join()
        // The join above waits only for language detection and the launch of sendMsgItem, not for
        // its network call, which runs separately in viewModelScope. If detection fails, the text
        // is sent without memOSLang.
        sendJob = LanguageDetector.detectLanguageState(msg)
            .collectResult(
                onSuccess = { lang ->
                    sendMsgItem(
                        MsgItemData.TextItem(
                            msgCont = msg,
                            memOSLang = lang.toString(),
                            itemType = itemType,
                            isTranslateVisible = isTranslateVisible
                        ),
                        amberLackCallback
                    )
                },
                onError = {
                    sendMsgItem(
                        MsgItemData.TextItem(
                            msgCont = msg,
                            itemType = itemType,
                            isTranslateVisible = isTranslateVisible
                        ),
                        amberLackCallback
                    )
                }
            )
            .launchIn(this)
    }

    fun setTranslateFlags(a: Boolean, b: Boolean) {
        translateLiveData.value = Pair(a, b)
    }

    fun setPushFlags(a: Boolean, b: Boolean) {
        pushLiveData.value = Pair(a, b)
    }

    /**
     * The choice depends on isFirstMsgFlag, which resetState sets to true.
     */
    fun stopPendingJob() {
        if (isFirstMsgFlag) {
            cancelPendingJob()
        } else {
            cancelJob()
        }
    }
}
