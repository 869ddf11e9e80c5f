/*
 * Handles media uploads, ad-setting checks, user and member info loading and social-link login for
 * a screen, and reports mostly through caller callbacks. Each upload works in two steps. A setter
 * first builds a server-data URL. The upload method then asks that URL for per-file data and posts
 * the file to the upload URL and form fields it gets back. Photo lookups from concurrent callers
 * run one at a time under the mutex, while the event SharedFlows and the StateFlow from
 * observeMyInfo are exposed for observers.
 */
package com.zaldebex.global.feature_webview

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base2.PaymentViewModel
import app.core.context.AdConsentManager
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.ImagePartFactory
import app.core.context.MyInfoState
import message.usecase.GetPhotoServerDataUseCase
import message.usecase.PostFileToServerUseCase
import message.usecase.VideoServerUseCase
import app.profile3.CheckAdUseCase
import app.profile3.GetMemberInfoUseCase
import app.profile3.UserInfoLoader
import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.UserInfoResponseData
import com.zaldebex.global.common_model.CheckAdResponseData
import com.zaldebex.global.common_model.main.CommonMyInfo
import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_model.message.VideoServerData
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.encryptAes
import com.zaldebex.global.common_util.extension.handleResultState
import com.zaldebex.global.common_util.extension.launchAndHandle
import com.zaldebex.global.common_util.extension.asyncCoroutine
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.entities.common.AccessEntity
import com.zaldebex.global.core.entities.common.MemberEntity
import com.zaldebex.global.core.entities.common.MemberEntity.Companion.toCommonMember
import com.zaldebex.global.core_data.usecase.login.SocialLinkUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.core.events.UiEvent
import com.zaldebex.global.common_model.videocall.VideoCallData
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import org.json.JSONObject
import java.io.File
import java.util.Base64

class WebViewViewModel(
    app: Application,
    private val ioDispatcher: CoroutineDispatcher,
    private val checkAdUseCase: CheckAdUseCase,
    private val getUserInfoUseCase: UserInfoLoader,
    private val getVideoServerData: VideoServerUseCase,
    private val getPhotoServerData: GetPhotoServerDataUseCase,
    private val postFileToServerUseCase: PostFileToServerUseCase,
    private val getMyInfoMessageUseCase: GetMemberInfoUseCase,
    private val socialLinkUseCase: SocialLinkUseCase
) : PaymentViewModel(app) {
    /**
     * Held for a whole uploadPhotos batch, including each file's upload, because emit inside
     * withLock suspends until the downstream upload of that item has finished.
     */
    private val mutex = Mutex()
    /**
     * Both URLs stay empty until setVideoUploadUrl or setPhotoUploadUrl runs, so those setters
     * must be called before uploading.
     */
    private var videoUploadUrl = ""
    private var photoUploadUrl = ""
    /**
     * With replay 0, a value emitted while nobody collects is dropped; extraBufferCapacity 1 only
     * lets one value wait for a slow collector without suspending the emitter.
     */
    private val uiEvent = MutableSharedFlow<UiEvent.ViolationDetected>(extraBufferCapacity = 1)
    private val videoCallEvent = MutableSharedFlow<Pair<VideoCallData, Boolean>>(extraBufferCapacity = 1)
    private val videoCallEndEvent = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 1)
    private val errorMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val networkError = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * The getters hand out read-only SharedFlow views, so only this class can emit.
     */
    fun getUiEvent(): SharedFlow<UiEvent.ViolationDetected> = uiEvent
    fun getVideoCallEvent(): SharedFlow<Pair<VideoCallData, Boolean>> = videoCallEvent
    fun getVideoCallEndEvent(): SharedFlow<Pair<String, String>> = videoCallEndEvent
    fun getErrorMessage(): SharedFlow<String> = errorMessage
    fun getNetworkError(): SharedFlow<Unit> = networkError

    /**
     * The callback can fire several times: once with true for each file uploaded in order, then at
     * most once with false when a lookup or upload fails, which ends the batch.
     */
    fun uploadPhotos(fileList: List<UploadFileData>, callback: (Boolean, Pair<String, String>) -> Unit) {
        //파일 제목 라스트에 ^^ 붙여서 이동
        val apiKey = AppConfig.myInfo?.access?.apiKey
        val apiObj = JSONObject().apply {
            // Android's JSONObject drops the key when the value is null, so with no myInfo or
            // access the body has no apiKey.
            put("apiKey", apiKey)
        }
        val requestBody = apiObj.toJsonRequestBody()

        val getPhotoServerDataFlow = flow {
            // The same requestBody and photoUploadUrl are used for every file's server-data
            // lookup.
            mutex.withLock {
                var encResp = StringBuilder()
                var orgResp = StringBuilder()

                fileList.forEachIndexed { index, photoFileData ->
                    val photoServerData = getPhotoServerData.loadPhotoServerData(photoUploadUrl, requestBody) as PhotoServerData

                    //마지막이 아닐경우 마지막에 ^^붙여서 보내주어야함
                    if (index < fileList.size - 1) {
                        // Every name except the last gets the separator, so files a, b, c give
                        // a^^, b^^, c. The suffix is written into the passed UploadFileData
                        // objects themselves.
                        photoServerData.encFileName += "^^"
                        photoFileData.orgFileName += "^^"
                    }
                    encResp.append(photoServerData.encFileName)
                    orgResp.append(photoFileData.orgFileName)
                    emit(Pair(photoServerData, photoFileData))
                }
            }
        }

        val uploadFlow = flow {
            // Collects the lookups in sequence, so file n+1 is looked up only after file n's
            // upload has finished or thrown.
            getPhotoServerDataFlow.collect {
                val serverData = it.first
                val fileData = it.second
                val uploadImage = ImagePartFactory.uploadFile("file", File(fileData.filePath), "image/jpeg")
                val requestBody = HashMap<String, Any>(serverData.uploadFileFields.convertToRequestBody())
                // Posts the file with the form fields the server-data response supplied, as a
                // multipart image/jpeg part named file.
                val videoReturn = postFileToServerUseCase.fetchVideoWithParams(serverData.uploadFileUrl, requestBody, uploadImage) as retrofit2.Response<*>
                // Only 201 counts as success; any other code, 200 included, throws and ends the
                // remaining files.
                if (videoReturn.code() == 201) {
                    emit(it)
                } else {
                    throw Throwable("photo upload response code is not 201")
                }
            }
        }.flowOn(Dispatchers.IO)

        // Failures reach the callback on a fresh IO coroutine, not on the collector.
        collectFlow(
            uploadFlow.catch {
                CoroutineScope(Dispatchers.IO).launch {
                    callback.invoke(false, Pair("", ""))
                }
            }
        ) {
            // Reads the whole image into memory and Base64-encodes it, so the callback gets the
            // encoded server name, with ^^ if it is not last, plus the file contents.
            val imageData = File(it.second.filePath).readBytes()
            Base64.getEncoder().encodeToString(imageData).let { data ->
                callback.invoke(true, Pair(it.first.encFileName, data))
            }
        }
    }

    /**
     * Fetches video server data from videoUploadUrl, uploads the thumbnail, and then uploads the
     * video. On success it passes the Base64 thumbnail and the pair of encrypted video and image
     * names; any failure gives false with empty strings.
     */
    fun uploadVideoFile(
        videoFileData: VideoFileReturnData,
        successCallback: (Boolean, String, Pair<String, String>) -> Unit
    ) = viewModelScope.launch {
        val requestBodyObject = JSONObject().apply {
            put("apiKey", AppConfig.myInfo?.access?.apiKey)
            // memNo is also left out when myInfo or member is null.
            put("pMemNo", AppConfig.myInfo?.member?.memNo)
            put("loadingId", videoFileData.loadingId)
            put("mediaPlayTime", videoFileData.videoTime)
            put("smtpId", AppConfig.deviceModel)
            put("smtpSlct", "a")
        }.toJsonRequestBody()

        // The fetch result arrives as a ResultState and is routed to the success or error branch
        // below.
        viewModelScope.launchAndHandle(
            apiCall = { getVideoServerData.fetchVideoServerData(videoUploadUrl, requestBodyObject) },
            result = { resultState ->
                resultState.handleResultState(
                    success = { data -> (data as VideoServerData).let {
                        // Cold flow: nothing is sent until it is collected inside the thumbnail's
                        // success handler.
                        val uploadVideoFlow = flow {
                            val uploadVideo = ImagePartFactory.uploadFile("file", File(videoFileData.videoFilePath), "video/mp4")
                            val requestBody = HashMap<String, Any>(it.uploadVideoFields.convertToRequestBody())
                            val videoReturn = postFileToServerUseCase.fetchVideoWithParams(it.uploadVideoUrl, requestBody, uploadVideo) as retrofit2.Response<*>
                            // As with photos, only 201 is accepted before moving on.
                            if (videoReturn.code() == 201) {
                                emit("PostingVideoDone")
                            } else {
                                throw Throwable("video upload response code is not 201")
                            }
                        }

                        // Built from the same VideoServerData as the video flow, but with its
                        // image URL and fields.
                        val uploadImageFlow = flow {
                            val uploadImage = ImagePartFactory.uploadFile("file", File(videoFileData.thumbnailPath), "image/jpeg")
                            val requestBody = HashMap<String, Any>(it.uploadImageFields.convertToRequestBody())
                            val videoReturn = postFileToServerUseCase.fetchVideoWithParams(it.uploadImageUrl, requestBody, uploadImage) as retrofit2.Response<*>
                            if (videoReturn.code() == 201) {
                                emit("PostingThumbNailDone")
                            } else {
                                throw Throwable("thumbnail upload response code is not 201")
                            }
                        }

                        //썸네일을 먼저 업로드한 뒤 영상을 업로드
                        collectFlow(
                            uploadImageFlow.catch {
                                // When the thumbnail fails the video flow is never collected, so
                                // the video is not sent.
                                CoroutineScope(Dispatchers.IO).launch {
                                    successCallback.invoke(false, "", Pair("", ""))
                                }
                            }
                        ) { state ->
                            collectFlow(
                                uploadVideoFlow.catch {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        successCallback.invoke(false, "", Pair("", ""))
                                    }
                                }
                            ) { state2 ->
                                val imageData = File(videoFileData.thumbnailPath).readBytes()
                                // Runs only after both uploads have returned 201.
                                Base64.getEncoder().encodeToString(imageData).let { data ->
                                    successCallback.invoke(true, data, Pair(it.encVideoName, it.encImageName))
                                }
                            }
                        }
                    } },
                    error = {
                        AppLogger.instance.error(CoroutineScope::class.java.simpleName, "getVideoServerData error catch : $it")
                        successCallback.invoke(false, "", Pair("", ""))
                    }
                )
            }
        )
    }

    /**
     * The callback runs once per emitted value whether applying the ad units succeeds or not, and
     * also when the flow throws. A flow that completes without emitting never calls it.
     */
    fun checkAdStatus(callback: () -> Unit) {
        collectFlow(
            checkAdUseCase().catch {
                callback.invoke()
            }
        ) { isAdUsed ->
            try {
                // A response of another type fails this cast, which is logged and still reaches
                // callback in finally.
                AdConsentManager.applyAdUnits((isAdUsed as CheckAdResponseData).result)
            } catch (e: Exception) {
                AppLogger.instance.error(WebViewViewModel::class.java.simpleName, "check ad error ")
            } finally {
                callback.invoke()
            }
        }
    }

    /**
     * Only Success states reach the callback with data; other states are ignored.
     */
    fun fetchUserInfo(callback: (UserInfoData?) -> Unit) {
        collectFlow(
            getUserInfoUseCase.fetchUserInfo().catch {
                callback.invoke(null)
            }
        ) { state ->
            try {
                if (state is ResultState.Success<*>) {
                    // If the cast or the callback itself throws, the catch below calls the
                    // callback again with null.
                    callback.invoke((state.data as UserInfoResponseData).result)
                }
            } catch (e: Exception) {
                AppLogger.instance.error(WebViewViewModel::class.java.simpleName, "userInfo error ")
                callback.invoke(null)
            }
        }
    }

    fun setPhotoUploadUrl(_uploadType: String) {
        // Appends uploadPost, the type and the extension, e.g. a base of X/ and type T give
        // X/uploadPost/T/jpeg.
        photoUploadUrl = AppConfig.serverInfo.photoUploadUrl + "uploadPost/" + _uploadType + "/jpeg"
    }

    fun setVideoUploadUrl(_uploadType: String) {
        // Same form as the photo URL, but ending in /mp4/jpeg for a video plus its thumbnail.
        videoUploadUrl = AppConfig.serverInfo.videoUploadUrl + "uploadPost/" + _uploadType + "/mp4/jpeg"
    }

    /**
     * Exactly one callback runs for the codes handled below. Any other code calls none of them,
     * and an exception in the use case calls error.
     */
    fun loginWithSocialLink(
        loginPlatform: String,
        token: String,
        countryCode: String,
        phoneNumber: String,
        success: (String) -> Unit,         // 로그인 성공
        fail: (String?) -> Unit,            // 로그인 성공하지만, 실패 메시지 전달
        error: () -> Unit,       // 예외 처리
        existAccount: () -> Unit              // 이미 가입된 회원
    ) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            error.invoke()
        }
        // asyncCoroutine is the wrapper that launches, so the handler sees the thrown error.
        viewModelScope.asyncCoroutine(ceh = coroutineExceptionHandler) {
            // The token is AES-encrypted before it leaves the device; only the platform and the
            // encrypted token go into the params.
            val params = SocialLinkUseCase.Params(
                newMemSlct = loginPlatform,
                newMemPw = token.encryptAes()
            )
            val data: RestApiResponseData = socialLinkUseCase.socialLink(params)
            when (data.code) {
                // 로그인 성공
                "1" -> {
                    success.invoke(loginPlatform)
                }
                // 로그인 성공하지만, 실패 메시지 전달
                "0" -> {
                    fail.invoke(data.description)
                }
                // 이미 가입된 회원
                "-3" -> {
                    existAccount.invoke()
                }
            }
        }
    }

    /**
     * Each call builds a new StateFlow. It starts at Idle, runs the fetch when first subscribed,
     * and stops 5 s after the last subscriber leaves. A later subscriber then triggers a new
     * fetch.
     */
    fun observeMyInfo(): StateFlow<MyInfoState> {
        return flow {
            emit(MyInfoState.Loading)
            try {
                val response = getMyInfoMessageUseCase()
                if (response.code == "1") {
                    // A null result, member or access throws NullPointerException here, which the
                    // catch turns into Fail(e).
                    MyInfoState.Success(
                        myInfo = CommonMyInfo(
                            member = response.result!!.member!!.toCommonMember(),
                            access = AccessEntity.toCommonAccess(response.result!!.access!!)
                        )
                    ).also {
                        emit(it)
                    }
                } else {
                    // A non-"1" code carries no exception, so observers see Fail with null.
                    emit(MyInfoState.Fail(null))
                }
            } catch (e: Exception) {
                emit(MyInfoState.Fail(e))
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            MyInfoState.Idle
        )
    }
}
