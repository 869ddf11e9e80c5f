/*
 * Keeps the profile edit screen's state in an Orbit container and turns the screen's actions into
 * state changes and server calls. Loading fills the state through ProfileLoader. Profile code
 * lists are stored in the SavedStateHandle by key, and getSavedProfileList reads them back,
 * filtering the sexuality list. Edits to items, introductions, voice and media change two things:
 * the displayed member model in result, and the pending change lists in editedProfileData. The
 * media and introduction helpers are function-valued properties run with an intent's SimpleSyntax
 * as receiver, so they reduce the same state as the intent that calls them. saveEditedProfile
 * validates that state, assembles one EditedProfileData from both parts, sends it as a JSON body
 * and reports the outcome through its callback.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.profile_v2.DelPhotoData
import com.zaldebex.global.common_model.profile_v2.DelVideoData
import com.zaldebex.global.common_model.profile_v2.PhotoVideoData
import com.zaldebex.global.common_model.profile_v2.UpdIntroduceData
import com.zaldebex.global.common_util.util.DetectLanguageState
import app.core.context.LanguageIdentificationUtil
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.context.FirebaseManager
import app.join.domain.GetPlaceAutocompleteUseCase
import app.join.domain.GetPlaceDetailUseCase
import app.join.domain.GetProfileCodesUseCase
import app.join.domain.LocationUpdateUseCase
import app.profile3.GetMemberInfoUseCase
import app.profile3.UserInfoLoader
import app.profile3.WeatherInfoUseCase
import app.profile4.MyProfileUseCase
import app.profile4.ProfileUpdateUseCase
import message.usecase.GetPhotoServerDataUseCase
import message.usecase.PostFileToServerUseCase
import message.usecase.VideoServerUseCase
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import android.media.MediaPlayer
import com.zaldebex.global.common_model.profile_v2.EditedProfileData
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMemberModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.common_model.profile_v2.InsIntroduceData
import com.zaldebex.global.common_model.profile_v2.InsPhotoData
import com.zaldebex.global.common_model.profile_v2.InsVideoData
import com.zaldebex.global.common_model.profile_v2.ProfileType
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.google.gson.Gson
import androidx.lifecycle.viewModelScope
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import app.core.context.AppConfig
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_model.message.VideoServerData
import app.core.context.ImagePartFactory
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel

/**
 * Every action goes through intent, so its reduces are applied in Orbit's order. The side-effect
 * type is Nothing, so the screen learns outcomes only from state or from callbacks it passes in.
 */
class EditProfileViewModel(
    private val savedStateHandle: SavedStateHandle,
    val getMyProfileOpenUseCase: MyProfileUseCase,
    private val getProfileCodesUseCase: GetProfileCodesUseCase,
    internal val getPhotoServerData: GetPhotoServerDataUseCase,
    internal val postFileToServerUseCase: PostFileToServerUseCase,
    private val getVideoServerData: VideoServerUseCase,
    private val sendProfileUpdateUseCase: ProfileUpdateUseCase,
    private val languageIdentificationUtilV2: LanguageIdentificationUtil,
    private val getUserInfoUseCase: UserInfoLoader,
    private val getMyInfoMessageUseCase: GetMemberInfoUseCase,
    private val firebaseManager: FirebaseManager,
    internal val getWeatherInfoUseCase: WeatherInfoUseCase,
    private val getLocationUpdateAbleUseCase: LocationUpdateUseCase,
    private val getPlaceAutocompleteUseCase: GetPlaceAutocompleteUseCase,
    private val getPlaceDetailUseCase: GetPlaceDetailUseCase
) : ViewModel(), ContainerHost<EditProfileState, Nothing> {
    /**
     * Starts from a default EditProfileState. result and editedProfileData are nullable, which is
     * why the item updates use ?. on them until loading sets them.
     */
    override val container: Container<EditProfileState, Nothing> =
        container(EditProfileState())

    val TAG: String = EditProfileViewModel::class.java.simpleName

    /** Set when sending the profile failed (SendProfileErrorHandler). */
    var sendError = false

    /**
     * The two loads are independent: one runs in an intent and the other in viewModelScope, so
     * they may finish in either order.
     */
    init {
        loadInitialData()
        loadProfileCodes()
    }

    // 데이타 셋팅
    private fun loadProfileCodes() = viewModelScope.launchCoroutine {
        // Each entry pairs a code key with its list. Storing the list under that key is what lets
        // getSavedProfileList find it later by the same key.
        val result = getProfileCodesUseCase().result
        result.forEach { (key, data) ->
            savedStateHandle[key] = data
        }
    }

    /**
     * Drops one group of entries depending on the first selected sex code. For "m", entries
     * CodeCMatcher matches are removed. For any other value, including no selection or a null
     * currentSex, entries CodeBMatcher matches are removed.
     */
    private fun filterSexualityList(
        data: List<ProfileCodeModel>,
        currentSex: MyProfileElementModel?
    ): List<ProfileCodeModel> {
        // removeIf mutates in place, so it works on a copy and the list stored in the
        // SavedStateHandle stays whole for later calls.
        val list = data.toMutableList()
        val sex = currentSex?.selected?.firstOrNull()

        if (sex == "m") {
            list.removeIf { entry -> CodeCMatcher.isCodeC(entry) }
        } else {
            list.removeIf { entry -> CodeBMatcher.isCodeB(entry) }
        }
        return list
    }

    /**
     * A key that was never stored gives an empty list. Only "SEXUALITY" is filtered, and leaving
     * currentSex at null sends it down the non-"m" branch.
     */
    fun getSavedProfileList(key: String, currentSex: MyProfileElementModel? = null): List<ProfileCodeModel> =
        when (key) {
            "SEXUALITY" -> filterSexualityList(
                savedStateHandle.get<List<ProfileCodeModel>>(key) ?: emptyList(),
                currentSex
            )

            else -> savedStateHandle.get<List<ProfileCodeModel>>(key) ?: emptyList()
        }

    /** The job item's editor: its codes, custom ones ("100") with their texts, go in the profile the save sends. */
    fun updateJob(data: MyProfileElementModel) {
        // Only result's profile changes here, not editedProfileData. This is enough because the
        // save reads jobs and their custom texts from result. With a null result the call has no
        // effect.
        intent { reduce { state.copy(result = state.result?.let { it.copy(profile = it.profile.copy(job = data)) }) } }
    }

    /** Loads my profile into the edit state (ProfileLoader); the screen's back press reloads it. */
    fun loadInitialData() {
        intent { ProfileLoader(this@EditProfileViewModel, this).load() }
    }

    /** The edit sheet's save: the item of [type] takes [data]'s selection (nothing when [data] is null). */
    fun updateProfileType(type: ProfileType, data: MyProfileElementModel?) {
        // A null data skips the item update, but a RESIDENCE type still starts the weather step
        // below, which then receives null.
        if (data != null) {
            intent {
                // The save builds its request from result's profile, so the item is set there as well.
                reduce { state.copy(editedProfileData = state.editedProfileData?.copyWith(type, data), result = state.result?.withItem(type, data)) }
            }
        }

        if (type == ProfileType.RESIDENCE) {
            intent {
                // The weather work runs in viewModelScope rather than in the intent itself, so the
                // intent returns without waiting for it. Any exception only clears isLoading
                // through the handler.
                viewModelScope.launchCoroutine(
                    ceh = CoroutineExceptionHandler { _, _ ->
                        setLoading(false)
                    }
                ) {
                    WeatherCollectCoroutine(this@EditProfileViewModel, data, this@intent).collectIn()
                }
            }
        }
    }

    /**
     * The when is an expression, so it must cover every ProfileType entry. A new entry will not
     * compile until a branch is added here. Job is not among these types and goes through
     * updateJob instead.
     */
    private fun MyProfileMemberModel.withItem(type: ProfileType, data: MyProfileElementModel) = copy(profile = when (type) {
        ProfileType.SEXUALITY -> profile.copy(sexuality = data)
        ProfileType.RELATIONSHIP -> profile.copy(relationship = data)
        ProfileType.HEIGHT -> profile.copy(height = data)
        ProfileType.LANGUAGE -> profile.copy(language = data)
        ProfileType.ETHNICITY -> profile.copy(ethnicity = data)
        ProfileType.RELIGION -> profile.copy(religion = data)
        ProfileType.HEALTH -> profile.copy(health = data)
        ProfileType.HEALTHFREQUENCY -> profile.copy(healthFrequency = data)
        ProfileType.PERSONALITY -> profile.copy(personality = data)
        ProfileType.INTEREST -> profile.copy(interest = data)
        ProfileType.RESIDENCE -> profile.copy(residence = data)
    })

    /**
     * Validates the edit state, building the request first, and calls callback(false) without
     * sending if any check fails. Otherwise it sends the request and reports true once the server
     * call returns.
     */
    fun saveEditedProfile(callback: (Boolean) -> Unit) {
        intent {
            // Precondition: loading must already have set result, savedDataForCompareModified and
            // editedProfileData, or these !! throw inside the intent.
            val profile = state.result!!.profile
            // The saved voice is read from the comparison copy, not from result. A voice that was
            // removed (saved url present, voiceData null) therefore counts as changed, while none
            // before and none now counts as unchanged.
            val savedAudio = state.savedDataForCompareModified!!.media.firstOrNull { it.type == "audio" }
            // Order numbers are one-based screen positions. For example, the third slot, whatever
            // moves put it there, gets orderNumber 3.
            val orderedList = state.photoVideoList.mapIndexed { index, photoVideoData ->
                photoVideoData.copy(orderNumber = index + 1)
            }

            // 보이스 파일, 이미지, 비디오 변경 유무 확인
            val isVoiceChanged = savedAudio?.url != state.voiceData?.url

            // 새로 추가된 소개글(음수 번호)만 언어 판별 후 전송 데이터로 변환
            val introduces = state.result!!.profile.introduces
                .filter { it.introduceNo!! < 0 }
                .map { introduce ->
                    languageIdentificationUtilV2.detectLanguage(introduce.introduceOriginal.orEmpty()).collect(DetectStateCollector(this))
                    // map is inline, so this suspending collect runs in order, one introduction at
                    // a time. DetectStateCollector reduces the detection into languageState, and
                    // the next line reads it back from state.
                    val language = (state.languageState as? DetectLanguageState.Success)?.language?.takeIf { it != "auto" }
                    // Any state other than Success, or a detected "auto", falls back to
                    // InitialConstants.defaultLanguage. A missing promptCode is sent as 0.
                    InsIntroduceData(introduce.promptCode ?: 0, introduce.introduceOriginal.orEmpty(), language ?: InitialConstants.defaultLanguage)
                }

            // editedProfileData carries the pending update and delete lists that the introduction
            // and media helpers below built up during editing.
            val editedProfileData = state.editedProfileData!!
            val voiceData = state.voiceData
            // Prompt code and file name are sent only with a voice change. With "n" both go as 0
            // and "". A removed voice also sends 0 and "", but with delVoiceYn "y".
            val audioPromptCode = if (isVoiceChanged) voiceData?.promptCode ?: 0 else 0
            val audioUrl = if (isVoiceChanged) voiceData?.url ?: "" else ""

            // residence is the positional list that toEditedProfileData also reads. Position 6 is
            // sent as placeId.
            val residence = profile.residence.selected

            // Only media not already on the server are sent as new photos or videos. Items
            // already on the server are left out, even though their position may have moved.
            val photos = orderedList
                .filter { it.mediaType == "photo" && !it.isApiResponse }
                .map { InsPhotoData(it.imageUrl, it.orderNumber.toString()) }
            val videos = orderedList
                .filter { it.mediaType == "video" && !it.isApiResponse }
                .map { InsVideoData(it.imageUrl, it.thumbnail, it.orderNumber.toString()) }

            // Keeps the texts at the positions whose code is "100". For example, selected
            // ["3","100"] with texts ["Teacher","Baker"] gives ["Baker"]. A position past the end
            // of selected never matches.
            val customJobs = profile.job.translatedValue.filterIndexed { index, _ ->
                profile.job.selected?.getOrNull(index) == "100"
            }

            // The unchanged items are read as toEditedProfileData reads them; the save sends the
            // rest as they stand, blank where unanswered, so that findInfoError can report them.
            val data = toEditedProfileData(state.result!!).copy(
                voicePromptCode = audioPromptCode,
                voiceFileName = audioUrl,
                delVoiceYn = if (isVoiceChanged) "y" else "n",
                sexuality = profile.sexuality.selected?.firstOrNull(),
                sexualityPrtYn = profile.sexuality.isShowYn,
                mateSlct = profile.relationship.selected?.firstOrNull(),
                height = profile.height.selected?.firstOrNull(),
                ethnicity = profile.ethnicity.selected?.firstOrNull(),
                ethnicityPrtYn = profile.ethnicity.isShowYn,
                religion = profile.religion.selected?.firstOrNull(),
                religionPrtYn = profile.religion.isShowYn,
                healthFrequency = profile.healthFrequency.selected?.firstOrNull(),
                style = profile.personality.selected?.firstOrNull(),
                insIntroList = introduces,
                updIntroList = editedProfileData.updIntroList,
                delIntroList = editedProfileData.delIntroList,
                placeId = residence?.getOrNull(6),
                insPhotos = photos,
                insVideos = videos,
                delPhotos = editedProfileData.delPhotos,
                delVideos = editedProfileData.delVideos,
                jobs = profile.job.selected ?: emptyList(),
                jobDetail = customJobs,
                healthIntensityPrtYn = profile.healthIntensity.isShowYn ?: "n",
                favorFoodPrtYn = profile.favorFood.isShowYn ?: "n",
                bodyTypePrtYn = profile.bodyType.isShowYn ?: "n",
                starSignPrtYn = profile.starSign.isShowYn ?: "n"
            )

            // 사진 설명 유무 체크
            var hasError = if (state.photoVideoList.size >= 3 &&
                state.photoVideoList.count { it.mediaType == "photo" } >= 1 &&
                state.photoVideoList.none { it.viewType == "empty" }
            ) {
                // Passes when there are at least three slots, at least one photo and no "empty"
                // slot. For example, two photos and one video pass, but three videos fail.
                reduce { state.copy(isEmptyExplanState = false) }
                false
            } else {
                // Any one of these fails the media check: fewer than three media items, no photo
                // among them, or an empty slot. hasError then stays true, and later checks can
                // only add errors, never clear this one.
                reduce { state.copy(isEmptyExplanState = true) }
                true
            }

            // Clearing activateFieldList on a clean pass removes the field marks left by an
            // earlier failed attempt.
            if (!data.isInfoError()) {
                reduce { state.copy(activateFieldList = null) }
            } else {
                val errorFields = data.findInfoError()
                reduce { state.copy(activateFieldList = errorFields) }
                hasError = true
            }

            // 내 프로필 등록 전체 조건 체크
            if (state.result!!.profile.introduces.isNotEmpty()) {
                reduce { state.copy(enableState = true) }
            } else {
                // With no introductions at all, new or loaded, the enable flag drops and the save
                // fails.
                reduce { state.copy(enableState = false) }
                hasError = true
            }

            // All three checks run before this return, so the media flag, the error field
            // list and enableState are all set on every save attempt, even when the first check
            // has already failed.
            if (hasError) {
                // The failure reasons reach the screen only through the state fields set above.
                // The callback carries only the false.
                callback(false)
                return@intent
            }

            // isLoading goes on before the request is launched. Both the success path and the
            // handler set it back through setLoading.
            reduce { state.copy(isLoading = true) }

            // The request runs in viewModelScope outside the intent, so the intent finishes
            // without waiting. Any throw, including one from the request body's conversion, ends
            // in the handler, which reports false.
            viewModelScope.launchCoroutine(
                ceh = CoroutineExceptionHandler { _, _ ->
                    setLoading(false)
                    callback(false)
                }
            ) {
                // Gson writes data using the field names it takes from EditedProfileData. Success
                // here means the flow emitted once without throwing; the emitted value is not
                // read.
                sendProfileUpdateUseCase.updateProfile(JSONObject(Gson().toJson(data)).toJsonRequestBody()).first()
                setLoading(false)
                callback(true)
            }
        }
    }

    /**
     * Goes through a fresh intent, so a call from a viewModelScope coroutine is queued like any
     * other state change.
     */
    private fun setLoading(isLoading: Boolean) {
        intent {
            reduce { state.copy(isLoading = isLoading) }
        }
    }

    /**
     * Only isLoading is reset. Error fields, flags and the media list keep their values.
     */
    fun resetState() {
        intent {
            reduce {
                state.copy(
                    isLoading = false
                )
            }
        }
    }

    /**
     * Both indices must be in range, or Collections.swap throws inside the reduce. Since order
     * numbers are taken from positions at save time, a swap changes the order numbers that new
     * items are sent with.
     */
    fun swapMedia(first: Int, second: Int) {
        intent {
            reduce {
                val list = state.photoVideoList.toMutableList()
                Collections.swap(list, first, second)
                state.copy(photoVideoList = list)
            }
        }
    }

    /**
     * An out-of-range index leaves the list unchanged. Only the slot leaves the list: delPhotos
     * and delVideos are not touched here, unlike with removeMediaCoroutine.
     */
    fun removeMediaAt(index: Int) {
        intent {
            reduce {
                state.copy(
                    photoVideoList = state.photoVideoList.filterIndexed { i, _ -> i != index }
                )
            }
        }
    }

    /**
     * Writes selectedMediaIndex, a different field from the mediaIndex that selectMediaAt and
     * refreshMediaAt write.
     */
    fun onMediaSelected(index: Int) {
        intent {
            reduce { state.copy(selectedMediaIndex = index) }
        }
    }

    /**
     * No method in this class sets refreshProfile back to false.
     */
    fun refreshProfile() {
        intent { reduce { state.copy(refreshProfile = true) } }
    }

    /** Removes the introduce at [index]; one the server holds ([delIntroId] > -1) is sent for deletion on save. */
    fun removeIntroduce(delIntroId: Int, index: Int) {
        intent { RemoveIntroCoroutine(delIntroId, index).collectIn(this) }
    }

    internal val mutex = Mutex()

    /**
     * The sheet's photo: each picked photo takes a loading slot, is uploaded (UploadPhotosLoop, UploadFlowCollect) and
     * fills it; a failed upload drops the loading slot (PhotoListUpdate).
     */
    fun uploadPhotos(files: List<UploadFileData>) {
        intent {
            // One "loading" placeholder is added per picked file. Each finished upload then fills
            // the first remaining placeholder. For example, [A, B] with two files becomes [A, B,
            // loading, loading], then [A, B, P1, loading].
            reduce { state.copy(photoVideoList = state.photoVideoList + files.map { PhotoVideoData(viewType = "loading") }) }
            // When AppConfig has no key, org.json's put with a null value leaves "apiKey" out of
            // the body rather than sending null.
            val apiKeyBody = JSONObject().put("apiKey", AppConfig.getMyInfo()?.access?.apiKey).toJsonRequestBody()
            // A cold flow: UploadPhotosLoop runs only when the flow below is collected, and it
            // receives that flow's collector.
            val servers = flow { UploadPhotosLoop(this@EditProfileViewModel, files.toMutableList(), apiKeyBody, StringBuilder(), StringBuilder())(this) }
            try {
                // flowOn moves the upload work to Dispatchers.IO. The collect block stays in the
                // intent, so replacePhotoCoroutine's reduce is applied there, once per emitted
                // server answer.
                flow { UploadFlowCollect(servers, this@EditProfileViewModel)(this) }.flowOn(Dispatchers.IO).collect { (server, _) ->
                    val data = PhotoVideoData(imageUrl = server.encFileName.removeSuffix("^^"), mediaType = "photo")
                    replacePhotoCoroutine(-1, data)(this)
                }
            } catch (e: Throwable) {
                // After any failure, PhotoListUpdate runs once for each picked file, however many
                // uploads had already finished.
                files.forEach { _ -> PhotoListUpdate(null, false)(this) }
            }
        }
    }

    /**
     * The sheet's video: the video server is asked where the trimmed clip and its thumbnail go (its profile path), and
     * [successCallback] gets the clip and the server's answer (the screen hands them to postVideo).
     */
    fun uploadVideo(
        videoFileData: VideoFileReturnData,
        successCallback: suspend (Any?, Any?) -> Unit
    ): Job =
        viewModelScope.launch {
            intent {
                // Loading turned on here is turned off only by postVideo's final reduce.
                reduce { state.copy(isLoading = true) }
                // AppConfig values that are null leave their key out of the body, because
                // org.json's put drops a key when the value is null.
                val body = JSONObject().put("apiKey", AppConfig.getMyInfo()?.access?.apiKey).put("pMemNo", AppConfig.getMyInfo()?.member?.memNo)
                    .put("loadingId", videoFileData.loadingId).put("mediaPlayTime", videoFileData.videoTime).toJsonRequestBody()
                val uploaded = getVideoServerData.fetchVideoServerData(AppConfig.videoProfileUploadUrl, body)
                // Both arguments are untyped. The callback receives the same VideoFileReturnData
                // and whatever fetchVideoServerData returned.
                successCallback(videoFileData, uploaded)
            }
        }

    /** uploadVideo's answer: the thumbnail, then the clip, are posted where the server said (201 each); the clip then fills a slot as a video. */
    fun postVideo(file: VideoFileReturnData, server: VideoServerData) {
        intent {
            // Both posts run on Dispatchers.IO. all stops at the first failure, so if the
            // thumbnail post does not return 201, the clip is never posted.
            val posted = withContext(Dispatchers.IO) {
                listOf(
                    Triple(server.uploadImageUrl, server.uploadImageFields, ImagePartFactory.uploadFile("file", File(file.thumbnailPath), "image/jpeg")),
                    Triple(server.uploadVideoUrl, server.uploadVideoFields, ImagePartFactory.uploadFile("file", File(file.videoFilePath), "video/mp4"))
                ).all { (url, fields, part) ->
                    (postFileToServerUseCase.fetchVideoWithParams(url, HashMap(fields.convertToRequestBody()), part) as retrofit2.Response<*>).code() == 201
                }
            }
            // The video is built either way but appended, at the end of the list rather than into
            // a placeholder, only when both posts returned 201. isLoading is cleared in both
            // cases.
            val video = PhotoVideoData(imageUrl = server.encVideoName, thumbnail = server.encImageName, mediaType = "video")
            reduce { state.copy(isLoading = false, photoVideoList = if (posted) state.photoVideoList + video else state.photoVideoList) }
        }
    }

    /** The introduction screen's done for a new introduction: it is added, sent on save (IntroduceCollector). */
    fun addIntroduce(introduceModel: MyProfileIntroduceModel) {
        intent { IntroduceCollector(introduceModel).invokeCollect(this) }
    }

    /** The introduction screen's done for an edited one: [prevModel] becomes [newModel] (updateIntroduceCoroutine). */
    fun replaceIntroduce(prevModel: MyProfileIntroduceModel, newModel: MyProfileIntroduceModel) {
        intent { updateIntroduceCoroutine(prevModel, newModel)(this) }
    }

    suspend fun searchPlaces(srchText: String) = getPlaceAutocompleteUseCase(
        JSONObject()
            .put("srchText", srchText)
            .toJsonRequestBody()
    )

    suspend fun fetchPlaceDetail(placeId: String) = getPlaceDetailUseCase(
        JSONObject()
            .put("placeId", placeId)
            .toJsonRequestBody()
    )

    /** The voice record screen's done: the uploaded clip becomes my voice introduction, sent on save (AudioCoroutine). */
    fun uploadProfileVoice(profileCodeModel: ProfileCodeModel, url: String, voiceFileInPath: String, voiceTotalTime: Long) {
        intent { AudioCoroutine(profileCodeModel, url, voiceFileInPath, voiceTotalTime).collectIn(this) }
    }

    /** The sheet's delete: the slot at [index] leaves the list; one the server holds is sent for deletion on save. */
    fun removePhoto(index: Int) {
        intent { RemovePhotoCoroutine(index, this@EditProfileViewModel).collectIn(this) }
    }

    fun updateIntroduce(introduceModel: MyProfileIntroduceModel) {
        intent {
            reduce { state.copy(introduceModel = introduceModel) }
        }
    }

    fun deleteIntroduce(introduceModel: MyProfileIntroduceModel?) {
        intent {
            reduce { state.copy(introduceModel = introduceModel) }
        }
    }

    fun selectMediaAt(selectedMediaIndex: Int) {
        intent {
            reduce { state.copy(mediaIndex = selectedMediaIndex) }
        }
    }

    fun refreshMediaAt(index: Int) {
        intent {
            reduce { state.copy(mediaIndex = index, isLoading = false) }
        }
    }

    /**
     * Returns a block that runs with an intent's SimpleSyntax as receiver, as in
     * updateIntroduceCoroutine(prev, next)(this). It replaces the matching introduction by
     * introduceNo. A server-held introduction also gets language detection and an entry in the
     * pending update list.
     */
    private val updateIntroduceCoroutine = fun(prevModel: MyProfileIntroduceModel, afterModel: MyProfileIntroduceModel): (suspend SimpleSyntax<EditProfileState, *>.() -> Unit) = {
        // 1. Profile data について， 修正した自己紹介をupdate
        val introduces = this.state.result!!.profile.introduces.map { model ->
            afterModel.takeIf { model.introduceNo == prevModel.introduceNo } ?: model
        }.toMutableList()

        // 3. Before State reference & edit 自己紹介が，履歴リストに存在するのかによって区別
        val updIntroList = if (prevModel.introduceNo!! <= -1) state.editedProfileData!!.updIntroList!! else {
            // 2. detect API
            languageIdentificationUtilV2.detectLanguage(afterModel.introduceOriginal!!).collect(DetectStateCollector(this))

            // detectLanguage's outcome reaches this code only through languageState, which
            // DetectStateCollector reduced during the collect above.
            val lang = when (val detectState = this.state.languageState) {
                is DetectLanguageState.Success -> detectState.language
                else -> InitialConstants.defaultLanguage
            }
            // "auto" is not stored as a language; fall back to the default
            val afterLanguage = lang.takeIf { it != "auto" } ?: InitialConstants.defaultLanguage

            val updIntroList = state.editedProfileData!!.updIntroList!!.toMutableList()
            // The entry is updated in place when one with the same contentNo exists. Editing
            // introduction 12 twice therefore leaves one entry, holding the second text.
            val targetIndex = updIntroList.indexOfFirst { it.contentNo == afterModel.introduceNo }
            val after = afterModel.copy(introduceLanguage = afterLanguage).toIntroduceData()
            if (targetIndex != -1) updIntroList[targetIndex] = after else updIntroList.add(after)

            updIntroList
        }

        reduce(UpdateIntroduceReducer(introduces, updIntroList))
    }

    /**
     * Returns a block run with an intent's SimpleSyntax as receiver. A position of -1 fills a
     * loading placeholder. Any other position must be a valid index, and the item there is
     * replaced after being recorded for deletion.
     */
    private val replacePhotoCoroutine = fun(position: Int, data: PhotoVideoData): (suspend SimpleSyntax<EditProfileState, *>.() -> Unit) = {
        if (position == -1) {
            // Appending fills the first slot whose viewType is "loading"; if none exists the
            // index is -1, nothing matches, and the list is reduced unchanged.
            val addExplanIndex = state.photoVideoList.indexOfFirst { it.viewType == "loading" }
            // At most one index matches, so the list keeps its length and only that slot changes.
            val photoList = state.photoVideoList.mapIndexed { index, photoVideoData ->
                data.takeIf { index == addExplanIndex } ?: photoVideoData
            }

            reduce(AppendMediaListReducer(photoList))
        } else {
            // delListにadd
            removeMediaCoroutine(state.photoVideoList[position])(this)

            val photoList = state.photoVideoList.mapIndexed { index, photoVideoData ->
                data.takeIf { index == position } ?: photoVideoData
            }

            reduce(ReplaceMediaListReducer(photoList))
        }
    }

    /**
     * Only items the server holds are recorded, since local ones are never sent. Any mediaType
     * other than "video" goes to delPhotos. The same item passed twice is listed twice.
     */
    internal val removeMediaCoroutine = fun(data: PhotoVideoData): (suspend SimpleSyntax<EditProfileState, *>.() -> Unit) = {
        if (data.isApiResponse) { // データベースに登録されている写真を消すこと
            if (data.mediaType == "video") {
                val delVideoData = DelVideoData(data.mediaId.toInt(), data.orderNumber.toString())
                val list = state.editedProfileData!!.delVideos + delVideoData

                reduce(DelVideoListReducer(list))
            } else {
                val delPhotoData = DelPhotoData(data.mediaId.toInt(), data.orderNumber.toString())
                val list = state.editedProfileData!!.delPhotos + delPhotoData

                reduce(DelPhotoListReducer(list))
            }
        }
    }

    /**
     * Builds the request baseline from the member model, passing arguments by position, so their
     * order must match EditedProfileData's parameters. Single-choice items take the first selected
     * code, or "0" or "" when nothing is selected. A missing show flag becomes "y", the change
     * lists start empty and delVoiceYn is "n". Residence and birth place take their codes and
     * names from fixed positions of selected and translatedValue. Jobs split into ordinary codes
     * and "100" codes: ["3","100"] gives ["3"] and ["100"].
     */
    internal fun toEditedProfileData(member: MyProfileMemberModel): EditedProfileData {
        val audio = member.media.firstOrNull { it.type == "audio" }
        val profile = member.profile
        val residence = profile.residence.selected
        val residenceNames = profile.residence.translatedValue
        val birthPlace = profile.birthPlace.selected
        val birthPlaceNames = profile.birthPlace.translatedValue

        return EditedProfileData(
            audio?.promptCode ?: 0,
            audio?.url ?: "",
            "n",
            profile.sexuality.selected?.firstOrNull() ?: "",
            profile.sexuality.isShowYn ?: "y",
            profile.relationship.selected?.firstOrNull() ?: "",
            profile.height.selected?.firstOrNull() ?: "0",
            profile.language.selected ?: emptyList(),
            profile.ethnicity.selected?.firstOrNull() ?: "0",
            profile.ethnicity.isShowYn ?: "y",
            profile.religion.selected?.firstOrNull() ?: "0",
            profile.religion.isShowYn ?: "y",
            profile.health.selected ?: emptyList(),
            profile.healthFrequency.selected?.firstOrNull() ?: "0",
            profile.personality.selected?.firstOrNull() ?: "0",
            profile.interest.selected ?: emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            residence?.getOrNull(1) ?: "",
            residenceNames.getOrNull(1) ?: "",
            residence?.getOrNull(0) ?: "",
            residenceNames.getOrNull(0) ?: "",
            residence?.getOrNull(2) ?: "",
            residence?.getOrNull(3) ?: "",
            residence?.getOrNull(5) ?: "0",
            residence?.getOrNull(4) ?: "0",
            residence?.getOrNull(6) ?: "",
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            profile.smoke.selected?.firstOrNull() ?: "0",
            profile.smoke.isShowYn ?: "y",
            profile.drink.selected?.firstOrNull() ?: "0",
            profile.drink.isShowYn ?: "y",
            profile.child.selected?.firstOrNull() ?: "0",
            profile.child.isShowYn ?: "y",
            profile.childPlan.selected?.firstOrNull() ?: "0",
            profile.childPlan.isShowYn ?: "y",
            birthPlace?.getOrNull(1) ?: "",
            birthPlaceNames.getOrNull(1) ?: "",
            birthPlace?.getOrNull(0) ?: "",
            birthPlaceNames.getOrNull(0) ?: "",
            birthPlace?.getOrNull(2) ?: "",
            birthPlace?.getOrNull(3) ?: "",
            birthPlace?.getOrNull(4) ?: "",
            profile.birthPlace.isShowYn ?: "y",
            profile.education.selected?.firstOrNull() ?: "0",
            (profile.job.selected ?: emptyList()).filter { it != "100" },
            (profile.job.selected ?: emptyList()).filter { it == "100" },
            profile.job.isShowYn ?: "y",
            profile.healthIntensity.selected?.firstOrNull() ?: "0",
            profile.healthIntensity.isShowYn ?: "y",
            profile.favorFood.selected ?: emptyList(),
            profile.favorFood.isShowYn ?: "y",
            profile.bodyType.selected?.firstOrNull() ?: "0",
            profile.bodyType.isShowYn ?: "y",
            profile.starSign.selected?.firstOrNull() ?: "0",
            profile.starSign.isShowYn ?: "y"
        )
    }

    /**
     * MediaPlayer prepares the file synchronously and reports its duration in milliseconds. When
     * an Error is thrown, the result is 0.
     */
    internal fun measureAudioDuration(path: String): Long =
        try {
            val player = MediaPlayer()
            player.setDataSource(path)
            player.prepare()
            val duration = player.duration
            player.release()
            duration.toLong()
        } catch (e: Error) {
            0L
        }

    /**
     * Turns detectLanguage's emissions into state. Success and Reset are stored in languageState.
     * Any other state is ignored, so languageState keeps its earlier value.
     */
    class DetectStateCollector(private val scope: SimpleSyntax<EditProfileState, *>) : FlowCollector<DetectLanguageState> {
        override suspend fun emit(value: DetectLanguageState) {
            handleState(value)
        }

        private suspend fun handleState(state: DetectLanguageState) {
            when (state) {
                is DetectLanguageState.Success -> scope.reduce(SetDetectStateReducer(state))
                is DetectLanguageState.Reset -> scope.reduce(ResetDetectStateReducer)
                else -> {}
            }
        }

        /**
         * Implements the function type that reduce takes, so an instance can be passed to reduce
         * directly.
         */
        private class SetDetectStateReducer(
            private val languageState: DetectLanguageState
        ) : (SimpleContext<EditProfileState>) -> EditProfileState {
            override fun invoke(reduceScope: SimpleContext<EditProfileState>) = reduceScope.state.copy(languageState = languageState)
        }

        private object ResetDetectStateReducer : (SimpleContext<EditProfileState>) -> EditProfileState {
            override fun invoke(reduceScope: SimpleContext<EditProfileState>) = reduceScope.state.copy(languageState = DetectLanguageState.Reset)
        }
    }

    /**
     * Same effect as ReplaceMediaListReducer: the already-built list replaces photoVideoList as a
     * whole.
     */
    private class AppendMediaListReducer(private val photoList: List<PhotoVideoData>) : (SimpleContext<EditProfileState>) -> EditProfileState {
        override fun invoke(reduceScope: SimpleContext<EditProfileState>): EditProfileState {
            return reduceScope.state.copy(photoVideoList = photoList)
        }
    }

    private class ReplaceMediaListReducer(private val photoList: List<PhotoVideoData>) : (SimpleContext<EditProfileState>) -> EditProfileState {
        override fun invoke(reduceScope: SimpleContext<EditProfileState>) = reduceScope.state.copy(
            photoVideoList = photoList
        )
    }

    /**
     * Needs editedProfileData to be set. The list passed in replaces delPhotos entirely, so
     * callers pass the old list plus the new entry.
     */
    private class DelPhotoListReducer(private val list: List<DelPhotoData>) : (SimpleContext<EditProfileState>) -> EditProfileState {
        override fun invoke(reduceScope: SimpleContext<EditProfileState>) = reduceScope.state.copy(
            editedProfileData = reduceScope.state.editedProfileData!!.copy(delPhotos = list)
        )
    }

    /**
     * Like DelPhotoListReducer, but replaces delVideos entirely.
     */
    private class DelVideoListReducer(private val list: List<DelVideoData>) : (SimpleContext<EditProfileState>) -> EditProfileState {
        override fun invoke(reduceScope: SimpleContext<EditProfileState>) = reduceScope.state.copy(
            editedProfileData = reduceScope.state.editedProfileData!!.copy(delVideos = list)
        )
    }

    /**
     * Applies an introduction edit in one reduce, so the displayed list, the pending update list
     * and the modified flag change together. result, editedProfileData and
     * savedDataForCompareModified must all be set.
     */
    class UpdateIntroduceReducer(
        private val introduces: List<MyProfileIntroduceModel>,
        private val updIntroList: List<UpdIntroduceData>
    ) : (SimpleContext<EditProfileState>) -> EditProfileState {
        override fun invoke(reduceScope: SimpleContext<EditProfileState>): EditProfileState {
            // prevModified.introductionContent compares the saved snapshot with the new list
            // passed in, so the flag reflects the state after this update.
            val model = reduceScope.state.result!!.copy(profile = reduceScope.state.result!!.profile.copy(introduces = introduces))
            val prevModified = reduceScope.state.prevModified.copy(
                introductionContent = reduceScope.state.savedDataForCompareModified!!.profile.introduces != introduces
            )

            return reduceScope.state.copy(
                result = model,
                prevModified = prevModified,
                editedProfileData = reduceScope.state.editedProfileData!!.copy(
                    updIntroList = updIntroList
                )
            )
        }
    }
}
