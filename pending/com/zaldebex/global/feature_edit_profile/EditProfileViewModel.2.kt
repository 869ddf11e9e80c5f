/*
 * Holds the edit-profile screen's state and turns user edits into state changes through intent and
 * reduce blocks. When it is built, it loads the member's profile, storing it both as the editable
 * result and as a comparison baseline. It also fetches the profile code groups into
 * savedStateHandle, where getSavedProfileList reads them back by key. Media edits replace entries
 * in photoVideoList, matched by index on upload and by orderNumber afterwards.
 * collectProfileUploads sends a list of photos and videos to the server one by one and hands each
 * result, or the first error, to the caller's collector. A residence change reloads the weather,
 * and the place search and detail calls wrap their one argument in a JSON request body.
 */
package com.zaldebex.global.feature_edit_profile

import android.media.MediaPlayer
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.net.PlacesClient
import com.zaldebex.global.common_model.main.CommonMyInfo
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_model.profile_v2.EditedProfileData
import com.zaldebex.global.common_model.profile_v2.InsIntroduceData
import com.zaldebex.global.common_model.profile_v2.InsPhotoData
import com.zaldebex.global.common_model.profile_v2.InsVideoData
import com.zaldebex.global.common_model.profile_v2.PhotoVideoData
import com.zaldebex.global.common_model.profile_v2.ProfileType
import com.zaldebex.global.common_util.extension.asBoolean
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.entities.common.AccessEntity
import com.zaldebex.global.core.entities.common.MemberEntity
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileElementModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMemberModel
import com.zaldebex.global.core.model.core_edit_profile_model.ProfileUpdateResultModel
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import app.core.context.AppConfig
import app.core.context.FirebaseManager
import app.core.context.LanguageIdentificationUtil
import app.core.context.MyInfoState
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.json.JSONArray
import org.json.JSONObject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import message.usecase.GetPhotoServerDataUseCase
import message.usecase.GetVideoServerDataUseCase
import message.usecase.PostFileToServerUseCase
import w9.GetMyProfileOpenUseCase
import w9.SendProfileUpdateUseCase
import l9.MyInfoMessageUseCase
import l9.UserInfoUseCase
import l9.WeatherInfoUseCase
import app.join.domain.GetPlaceAutocompleteUseCase
import app.join.domain.GetPlaceDetailUseCase
import app.join.domain.GetProfileCodesUseCase
import p9.LocationUpdateAbleUseCase

class EditProfileViewModel {
    private val tag: String = EditProfileViewModel::class.java.simpleName
    private var searchText: String = ""

    /**
     * Both loads start as soon as the view model is built. Each launches its own coroutine, so
     * they can finish in either order.
     */
    init {
        observeMyInfo()
        loadProfileCodes()
    }

    private val mutex = Mutex()

    // member와 access 정보를 수집하는 Flow
    fun getMyInfoFlow(): StateFlow<MyInfoState> = flow {
        // One request per upstream start. A code other than "1" gives Error(null), and a thrown
        // exception gives Error(e).
        try {
            val response = getMyInfoMessageUseCase()
            if (response.code == "1") {
                // If a "1" response lacks result, member or access, the !! throws inside the try.
                // That lands in the catch as Error(e), not as Success.
                emit(
                    MyInfoState.Success(
                        CommonMyInfo(
                            MemberEntity.toCommonMember(response.result!!.member!!),
                            AccessEntity.toCommonAccess(response.result!!.access!!)
                        )
                    )
                )
            } else {
                emit(MyInfoState.Error(null))
            }
        } catch (e: Exception) {
            emit(MyInfoState.Error(e))
        } finally {
            // Emitted after both the success and the error path, so collectors see Complete after
            // the outcome value.
            emit(MyInfoState.Complete)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = MyInfoState.Loading
    )

    /**
     * Loads the editable profile once. On failure the handler only clears loading, and result,
     * baseline and editedProfileData keep whatever they held before.
     */
    private fun observeMyInfo() {
        intent {
            viewModelScope.launchCoroutine(
                exceptionHandler = CoroutineExceptionHandler { _, _ ->
                    setLoading(false)
                }
            ) {
                // The same model is stored as both result and savedDataForCompareModified. Later
                // edits change result, and the stored copy stays as the baseline that
                // saveEditedProfile compares the voice against.
                val myProfileMemberModel = getMyProfileOpenUseCase()
                // editedProfileData is derived from the same model, so all three fields agree
                // right after loading.
                reduce {
                    state.copy(
                        result = myProfileMemberModel,
                        savedDataForCompareModified = myProfileMemberModel,
                        editedProfileData = toEditedProfileData(myProfileMemberModel)
                    )
                }
            }
        }
    }

    // 데이타 셋팅
    private fun loadProfileCodes() = viewModelScope.launchCoroutine {
        // Each code group is stored under its server key, and getSavedProfileList reads it back by
        // the same key. A key that was never stored gives an empty list.
        val result = getProfileCodesUseCase().result
        result.forEach { (key, data) ->
            savedStateHandle[key] = data
        }
    }

    /**
     * The entries removed depend on the first selected sex code. For "m", the entries where
     * isCodeM is true are dropped. For any other value, including null, the entries where isCodeB
     * is true are dropped. The input list is copied, so the list held in savedStateHandle stays
     * unchanged.
     */
    private fun filterSexualityList(
        data: List<ProfileCodeModel>,
        currentSex: MyProfileElementModel?
    ): List<ProfileCodeModel> {
        // Because a copy is filtered, each call starts from the full stored group. Switching the
        // selected sex and back brings removed entries back.
        val list = data.toMutableList()
        val sex = currentSex?.selected?.firstOrNull()

        // Example: the stored list is A (isCodeM), B (isCodeB) and C (neither). A first code of
        // "m" returns B and C. Any other first code returns A and C.
        if (sex == "m") {
            list.removeIf { entry -> entry.isCodeM() }
        } else {
            list.removeIf { entry -> entry.isCodeB() }
        }
        return list
    }

    /**
     * Only SEXUALITY is filtered, and only that key uses currentSex. Every other key returns the
     * stored group without filtering.
     */
    fun getSavedProfileList(key: String, currentSex: MyProfileElementModel? = null): List<ProfileCodeModel> =
        when (key) {
            "SEXUALITY" -> filterSexualityList(
                savedStateHandle.get<List<ProfileCodeModel>>(key) ?: emptyList(),
                currentSex
            )

            else -> savedStateHandle.get<List<ProfileCodeModel>>(key) ?: emptyList()
        }

    /**
     * A null data leaves editedProfileData alone. A non-null one is merged for that type through
     * copyWith. If editedProfileData is still null because the profile has not loaded, it stays
     * null.
     */
    fun updateProfileType(type: ProfileType, data: MyProfileElementModel?) {
        if (data != null) {
            intent {
                reduce { state.copy(editedProfileData = state.editedProfileData?.copyWith(type, data)) }
            }
        }

        // Changing residence also reloads the weather. This happens even when data is null and no
        // field is updated.
        if (type == ProfileType.RESIDENCE) {
            intent {
                viewModelScope.launchCoroutine(
                    exceptionHandler = CoroutineExceptionHandler { _, _ ->
                        setLoading(false)
                    }
                ) {
                    // If the weather call fails, the handler only clears loading, and the previous
                    // weatherInfo stays in state.
                    val weather = getWeatherInfoUseCase()
                    reduce { state.copy(weatherInfo = weather) }
                }
            }
        }
    }

    /**
     * Only records the chosen prompt, URL and local file in state; no upload happens here. A later
     * call replaces earlier voiceData. The constructor takes voiceFileInPath before promptCode,
     * unlike this parameter order.
     */
    fun uploadProfileVoice(
        profileCodeModel: ProfileCodeModel,
        url: String,
        promptCode: Long,
        voiceFileInPath: String
    ) {
        intent {
            reduce {
                state.copy(
                    voiceData = ProfileVoiceData(profileCodeModel, url, voiceFileInPath, promptCode)
                )
            }
        }
    }

    /**
     * isLoading is raised before any upload starts, and nothing in this method lowers it again.
     */
    suspend fun collectProfileUploads(
        list: List<PhotoVideoData>,
        collector: suspend (Any?) -> Unit
    ) {
        intent {
            reduce { state.copy(isLoading = true) }

            // apiKey JSONObject → RequestBody
            val apiKeyBody =
                JSONObject()
                    .put("apiKey", AppConfig.getMyInfo()?.access?.apiKey)
                    .toJsonRequestBody()

            val photoJob = StringBuilder()
            val videoJob = StringBuilder()

            // Uploads run one at a time in list order on the IO dispatcher, and each result is
            // emitted as it finishes. Items that are neither "photo" nor "video" are skipped. The
            // first failure stops the remaining uploads and goes to collector in place of a
            // result.
            flow<Any?> {
                // Each getPhotoServerData or getVideoServerData call suspends until it returns
                // before the next item starts. The collector receives results in list order.
                list.forEach { photoData ->
                    when (photoData.type) {
                        "photo" -> {
                            val uploaded = getPhotoServerData(apiKeyBody, photoData)
                            photoJob.append(photoData.awsFileName)
                            emit(uploaded)
                        }

                        "video" -> {
                            val uploaded = getVideoServerData(apiKeyBody, photoData)
                            videoJob.append(photoData.awsFileName)
                            emit(uploaded)
                        }
                    }
                }
            }.onEach { event ->
                Log.d(tag, "$event")
            }.flowOn(Dispatchers.IO)
                .catch { collector(it) }
                .collect { collector(it) }
        }
    }

    /**
     * Replaces the item at index, so index must be inside the current list. handlePhotoVideo then
     * matches by orderNumber, not by index.
     */
    fun uploadMediaItem(item: PhotoVideoData, index: Int) {
        // The placement and the loading flag change together in one reduce. handlePhotoVideo then
        // queues a separate intent that replaces every entry sharing the item's orderNumber,
        // including the one just set.
        intent {
            reduce {
                state.copy(
                    photoVideoList = state.photoVideoList.toMutableList().apply {
                        set(index, item)
                    },
                    isLoading = true
                )
            }

            // 파일 업로드
            handlePhotoVideo(item)
        }
    }

    /**
     * Only mediaIndex reaches state. The default null clears any selected media index.
     */
    fun updateProfileSetting(
        mediaIndex: Int? = null,
        step: Int = 1,
        isRegister: Boolean = false
    ) {
        intent {
            reduce {
                state.copy(
                    mediaIndex = mediaIndex,
                )
            }
        }
    }

    /**
     * Both fields are overwritten on every call, so calling with the defaults clears the selection
     * and closes the popup.
     */
    fun updateVisibility(mediaIndex: Int? = null, isPopupOpen: Boolean = false) {
        intent {
            reduce {
                state.copy(
                    mediaIndex = mediaIndex,
                    isPopupOpen = isPopupOpen
                )
            }
        }
    }

    /**
     * Replaces the whole introduce model in state. No request is sent here.
     */
    fun updateIntroduce(introduceModel: MyProfileIntroduceModel) {
        intent {
            reduce { state.copy(introduceModel = introduceModel) }
        }
    }

    /**
     * Stores the before and after models as a pair for later use. introduceModel itself is not
     * changed here.
     */
    fun replaceIntroduce(prevModel: MyProfileIntroduceModel, newModel: MyProfileIntroduceModel) {
        intent {
            reduce {
                state.copy(
                    prevModel = prevModel,
                    afterModel = newModel
                )
            }
        }
    }

    /**
     * filterNot removes every entry equal to item, not just the first. The remaining entries keep
     * their orderNumber values, and mediaIndex is overwritten, with null by default.
     */
    fun deletePhotoItem(
        item: PhotoVideoData,
        mediaIndex: Int? = null
    ) {
        intent {
            reduce {
                state.copy(
                    photoVideoList = state.photoVideoList.filterNot { it == item },
                    mediaIndex = mediaIndex
                )
            }
        }
    }

    /**
     * The copy carries the new number, so handlePhotoVideo overwrites whichever entry already
     * holds that orderNumber. Example: moving an item from 2 to 5 replaces the entry numbered 5
     * with this item. The entry still numbered 2 stays in the list.
     */
    fun updatePhotoOrder(item: PhotoVideoData, orderNumber: Int) {
        intent {
            handlePhotoVideo(item.copy(orderNumber = orderNumber))
        }
    }

    /**
     * Every list entry whose orderNumber equals the given item's is replaced. When no entry
     * matches, the list stays the same.
     */
    private fun handlePhotoVideo(type: PhotoVideoData) {
        intent {
            reduce {
                state.copy(
                    photoVideoList = state.photoVideoList.map {
                        if (it.orderNumber == type.orderNumber) type else it
                    }
                )
            }
        }
    }

    /**
     * Dropping voiceData returns state to having no recorded voice.
     */
    fun clearVoiceData() {
        intent {
            reduce { state.copy(voiceData = null) }
        }
    }

    private fun handleProfileUpdateResult(response: ProfileUpdateResultModel?) {
        // Event tracking is logged only for a response that marks a new profile. Entries go in
        // only when executeIfValid runs its block.
        if (response != null && response.newProfileYn.asBoolean) {
            // Collects only the entries that pass executeIfValid, in the order of
            // response.eventTracking. The array is sent even when no entry passed, so an empty
            // JSONArray can be logged.
            val events = ArrayList<JSONObject>()
            for (tracking in response.eventTracking) {
                tracking.executeIfValid {
                    events.add(
                        JSONObject().also {
                            it.put("track_type", tracking.track_type)
                            it.put("track_name", tracking.track_name)
                            it.put("track_value", tracking.track_value)
                        }
                    )
                }
            }
            firebaseManager.logEventTracking(JSONArray(events))
        }
    }

    /**
     * Stored in state so later place lookups can use the client given by the screen.
     */
    fun initPlacesClient(data: PlacesClient) {
        intent {
            reduce { state.copy(placesClient = data) }
        }
    }

    /**
     * Passes the use case result straight back to the caller without touching state.
     */
    suspend fun checkLocationUpdateAble() = getLocationUpdateAbleUseCase()

    /**
     * Each call sends its own request with the text as srchText. Nothing here throttles or caches
     * repeated searches, and state is not changed.
     */
    suspend fun searchPlaces(srchText: String) = getPlaceAutocompleteUseCase(
        JSONObject()
            .put("srchText", srchText)
            .toJsonRequestBody()
    )

    /**
     * The place id goes out unchanged, and the detail result is returned to the caller, not stored
     * in state.
     */
    suspend fun fetchPlaceDetail(placeId: String) = getPlaceDetailUseCase(
        JSONObject()
            .put("placeId", placeId)
            .toJsonRequestBody()
    )
}
