/*
 * Holds the state and network calls behind a partner's profile screen and its map. Each public
 * request launches in viewModelScope and goes through execute, which drives a use case's
 * ResultState flow and hands every state to callbacks. Callbacks left out write three shared
 * StateFlows, and callbacks that are passed write a LiveData for that call. Every request body
 * starts from params, so preference.memNo and a partner number go out each time. The map half
 * keeps zoom, bounds and selections, and sends replies to SharedFlows picked by zoom or cluster
 * type.
 */
package com.zaldebex.global.feature_profile

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.preferences.AppPreferences
import app.profile3.CheckMemStatusWithPurchaseUseCase
import app.profile3.EnergyCheckUseCase
import app.profile3.EnergyUseUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.profile3.ReportStatusLoader
import app.profile3.UpdateTranslatedIntroductionUseCase
import app.profile4.LikeUseCase
import app.profile4.MapLocationUseCase
import app.profile4.MapUserUseCase
import app.profile4.MsgBadgeUseCase
import app.profile4.PostProfileVisitInsUseCase
import app.profile4.ProfileOpenStateUseCase
import app.profile4.ProfileVisitCombinedUseCase
import app.profile4.SendBlockUseCase
import app.profile4.TranslateUseCase
import app.profile4.TranslatedMemInfoUseCase
import app.profile.BandGroup
import com.google.android.gms.maps.model.LatLng
import com.zaldebex.global.common_model.MapLocResponseData
import com.zaldebex.global.common_model.MapUserResponseData
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.RestApiCommonData
import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.common_model.profile.ProfilePhotoData
import com.zaldebex.global.common_model.profile.ProfileTotalData
import com.zaldebex.global.common_model.profile.ProfileVideoData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.extension.withLoadingAndFinish
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 프로필 탭 관련 뷰모델
 *
 * Each request publishes to its own LiveData, so observers of one call never see another call's
 * states; only the callbacks passed to execute reach each stream.
 */
class ProfileViewModel(
    app: Application,
    private val profileVisitUseCase: ProfileVisitCombinedUseCase,
    private val profileOpenStateUseCase: ProfileOpenStateUseCase,
    private val sendBlockUseCase: SendBlockUseCase,
    private val likeUseCase: LikeUseCase,
    private val ptrMemStatusUseCase: GetPtrMemStatusUseCase,
    private val checkMemStatusUseCase: CheckMemStatusWithPurchaseUseCase,
    private val reportStatusLoader: ReportStatusLoader,
    private val translateUseCase: TranslateUseCase,
    private val translatedMemInfoUseCase: TranslatedMemInfoUseCase,
    private val updateTranslatedIntroductionUseCase: UpdateTranslatedIntroductionUseCase,
    private val msgBadgeUseCase: MsgBadgeUseCase,
    private val postProfileVisitInsUseCase: PostProfileVisitInsUseCase,
    private val memStatusUseCase: GetPtrMemStatusUseCase,
    private val mapUserUseCase: MapUserUseCase,
    private val mapLocationUseCase: MapLocationUseCase,
    private val energyCheckUseCase: EnergyCheckUseCase,
    private val energyUseUseCase: EnergyUseUseCase,
    val preference: AppPreferences,
) : AndroidViewModel(app) {

    // 로딩 상태
    private val _loadingState = MutableStateFlow<ResultState<Any?>?>(null)

    // 요청 결과 상태 (성공 / 실패)
    private val _resultState = MutableStateFlow<ResultState<Any?>?>(null)

    // 데이터가 포함된 실패 상태
    private val _errorWithDataState = MutableStateFlow<ResultState<Any?>?>(null)

    /**
     * Default onStart for every execute call that passes none (getInfo, updateProfile,
     * deleteProfile, initProfileData, checkPtrStatus). StateFlow skips a value equal to the
     * current one, so back-to-back Loading states reach collectors once.
     */
    private val onLoading: suspend () -> Unit = {
        _loadingState.value = ResultState.Loading
    }

    /**
     * Default success sink, used by deleteProfile, saveProfile, updateProfile and checkPtrStatus's
     * siblings that pass no onSuccess. It shares _resultState with onError, so the latest finished
     * call of any of them overwrites the earlier one.
     */
    private val onSuccess: suspend (Any?) -> Unit = { data ->
        _resultState.value = ResultState.Success(data)
    }

    /**
     * Errors from calls without their own onError (getInfo, deleteProfile, saveProfile,
     * initProfileData) end up here in the same slot as successes.
     */
    private val onError: suspend (Throwable) -> Unit = { throwable ->
        _resultState.value = ResultState.Error(throwable)
    }

    /**
     * Kept in its own flow, so an error that carries server data does not replace the plain
     * success/error value in _resultState.
     */
    private val onErrorWithData: suspend (Pair<Throwable, Any?>) -> Unit = { pair ->
        _errorWithDataState.value = ResultState.ErrorWithData(pair.first, pair.second)
    }

    /**
     * Collects the request's states and hands each to its callback: Loading to onStart, Success,
     * Error and ErrorWithData to theirs, Finish to onFinish. Callbacks left out fall back to the
     * shared loading/result/error flows above (onFinish to nothing).
     */
    private suspend fun <T> execute(
        request: () -> Flow<ResultState<T>>,
        onStart: suspend () -> Unit = onLoading,
        onSuccess: suspend (T) -> Unit = this.onSuccess,
        onError: suspend (Throwable) -> Unit = this.onError,
        onErrorWithData: suspend (Pair<Throwable, T>) -> Unit = this.onErrorWithData,
        onFinish: suspend () -> Unit = {}
    ) {
        // The empty collect() is the terminal call that drives the flow. execute only returns once
        // that flow completes, so a suspend caller such as initProfileData resumes after the last
        // state.
        request().handleStatesWithDefaults(onStart, onSuccess, onError, onErrorWithData, onFinish).collect()
    }

    /** The request body each call sends: my member number and the partner's. */
    private fun params(id: String) = JSONObject().apply {
        // Each call builds a new JSONObject, so keys added later by mapParams or requestMapMarkers
        // never leak into another request.
        put("memNo", preference.memNo)
        // id is put as a string, e.g. params("42") gives {"memNo": <preference.memNo>, "ptrMemNo":
        // "42"}.
        put("ptrMemNo", id)
    }

    /**
     * Only getInfo's Success lands here; its Loading and errors go to the shared flows.
     */
    private val _res = MutableLiveData<ResultState<RestApiResponseData>>()
    val res: LiveData<ResultState<RestApiResponseData>> get() = _res

    /**
     * getProfile writes exactly one of _refreshResult and _profileResult, chosen by its refresh
     * flag, so a pull-to-refresh and a first load are observed apart.
     */
    private val _refreshResult = MutableLiveData<ResultState<RestApiResponseData>>()
    val refreshResult: LiveData<ResultState<RestApiResponseData>> get() = _refreshResult

    private val _profileResult = MutableLiveData<ResultState<RestApiResponseData>>()
    val profileResult: LiveData<ResultState<RestApiResponseData>> get() = _profileResult

    /**
     * The only stream typed RestApiCommonData; getDetail retypes its flow to fit it.
     */
    private val _detailResult = MutableLiveData<ResultState<RestApiCommonData>>()
    val detailResult: LiveData<ResultState<RestApiCommonData>> get() = _detailResult

    /**
     * updateProfile sends error, error-with-data and Finish here, while its Loading and Success
     * fall back to the shared flows.
     */
    private val _updateResult = MutableLiveData<ResultState<RestApiResponseData>>()
    val updateResult: LiveData<ResultState<RestApiResponseData>> get() = _updateResult

    /**
     * Receives only Finish from deleteProfile; every other state goes to the shared flows.
     */
    private val _deleteResult = MutableLiveData<ResultState<RestApiResponseData>>()
    val deleteResult: LiveData<ResultState<RestApiResponseData>> get() = _deleteResult

    /**
     * Receives only Loading from saveProfile.
     */
    private val _saveResult = MutableLiveData<ResultState<RestApiResponseData>>()
    val saveResult: LiveData<ResultState<RestApiResponseData>> get() = _saveResult

    /**
     * Returns the launched Job. viewModelScope runs on the main dispatcher, which is why callbacks
     * here set LiveData.value directly.
     */
    fun getInfo(id: String,
        handleCodeError: Boolean,
        onCodeErrorHandler: (Int) -> Unit = {}
    ) = viewModelScope.launch {
        execute(
            request = { ptrMemStatusUseCase(params(id).toJsonRequestBody()) },
            onSuccess = { data ->
                // Code -18 is handed to the caller instead of being published as a result
                if (handleCodeError && data.code.toInt() == -18) {
                    // With the default handler a -18 reply is dropped. With handleCodeError false
                    // the same reply is published to _res like any other.
                    onCodeErrorHandler(-18)
                } else {
                    _res.value = ResultState.Success(data)
                }
            }
        )
    }

    fun getProfile(id: String, refresh: Boolean) = viewModelScope.launch {
        // All five callbacks test refresh the same way, so a whole request's states stay in one
        // LiveData. Example: refresh=true sends Loading, Success and Finish to _refreshResult and
        // leaves _profileResult untouched.
        execute(
            request = { postProfileVisitInsUseCase.postProfileVisitIns(params(id).toJsonRequestBody()).withLoadingAndFinish() },
            onStart = {
                if (refresh) {
                    _refreshResult.value = ResultState.Loading
                } else {
                    _profileResult.value = ResultState.Loading
                }
            },
            onSuccess = {
                if (refresh) {
                    _refreshResult.value = ResultState.Success(it)
                } else {
                    _profileResult.value = ResultState.Success(it)
                }
            },
            onError = {
                if (refresh) {
                    _refreshResult.value = ResultState.Error(it)
                } else {
                    _profileResult.value = ResultState.Error(it)
                }
            },
            onErrorWithData = {
                if (refresh) {
                    _refreshResult.value = ResultState.ErrorWithData(it.first, it.second)
                } else {
                    _profileResult.value = ResultState.ErrorWithData(it.first, it.second)
                }
            },
            onFinish = {
                if (refresh) {
                    // Finish is set after the result. An observer that was inactive during the
                    // call only gets the latest value, Finish, on becoming active.
                    _refreshResult.value = ResultState.Finish
                } else {
                    _profileResult.value = ResultState.Finish
                }
            }
        )
    }

    fun getDetail(id: String) = viewModelScope.launch {
        execute(
            request = { checkMemStatusUseCase(params(id).toJsonRequestBody()).map {
                @Suppress("UNCHECKED_CAST")
                it as ResultState<RestApiCommonData>
            } },
            onSuccess = { _detailResult.value = ResultState.Success(it) },
            onError = { _detailResult.value = ResultState.Error(it) },
            onErrorWithData = { _detailResult.value = ResultState.ErrorWithData(it.first, it.second) },
            onFinish = { _detailResult.value = ResultState.Finish }
        )
    }

    fun updateProfile(id: String) = viewModelScope.launch {
        execute(
            request = { updateTranslatedIntroductionUseCase(params(id).toJsonRequestBody()).withLoadingAndFinish() },
            onError = { _updateResult.value = ResultState.Error(it) },
            onErrorWithData = { _updateResult.value = ResultState.ErrorWithData(it.first, it.second) },
            onFinish = { _updateResult.value = ResultState.Finish }
        )
    }

    /**
     * Only onFinish is given, so the shared flows carry this call's loading, success and errors.
     */
    fun deleteProfile(id: String) = viewModelScope.launch {
        execute(
            request = { sendBlockUseCase.sendBlock(params(id).toJsonRequestBody()) },
            onFinish = { _deleteResult.value = ResultState.Finish }
        )
    }

    fun saveProfile(id: String) = viewModelScope.launch {
        execute(
            request = { likeUseCase.fetchLike(params(id).toJsonRequestBody()) },
            onStart = { _saveResult.value = ResultState.Loading }
        )
    }

    // ── Profile screen (ProfileFragment) ─────────────────────────────────────

    val idParam = MutableLiveData<Int>()
    /**
     * setRequesterHashParm and setCompletePageParam write the private requesterHash and
     * completePage fields below, not these LiveData objects.
     */
    val requesterHashParm = MutableLiveData<Bundle>()
    val completePageParam = MutableLiveData<Bundle>()
    /**
     * Written by setFirstVideoIndex.
     */
    val visitTotalLiveData = MutableLiveData<Int>()
    val tabGroupState = TabGroupState()
    /**
     * Reading it, or userInfo, before initProfileData succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileTotalData: ProfileTotalData
    val userInfo get() = profileTotalData.profileInfo
    /**
     * Stays 0 until setProfileMemNo, and loadMemSexStatus and initProfileData would then send "0"
     * as ptrMemNo.
     */
    var profileMemNo = 0
        private set
    var hashType = ""
        private set
    var videoIndex = 0
        private set
    var randomVideoInfo: List<String> = emptyList()
    var randomMessageInfo: List<String> = emptyList()
    var randomCompile: List<List<String>> = emptyList()
    /**
     * Null until setRequesterHashParm, and nothing here clears it again; setHashType reads it.
     */
    private var requesterHash: Bundle? = null
    private var completePage: Bundle? = null
    private var eventTab = ""

    /** The screen's tab state: the pattern of lines shown and the groups built from it. */
    class TabGroupState {
        var patternList: List<String> = emptyList()
        var patternIndex = 0
        var isExplorePick = false
        var isGuideSkip = false
        var tabId = 0
        var content = ""
        var currentGroup: Array<BandGroup> = emptyArray()
        /**
         * Changes only through setBindBandGroup, which stores the caller's array reference, so
         * later edits to that array show here.
         */
        var bindBandGroup: Array<BandGroup> = emptyArray()
            private set

        fun setBindBandGroup(groups: Array<BandGroup>) {
            bindBandGroup = groups
        }
    }

    fun setProfileMemNo(memNo: Int) {
        profileMemNo = memNo
    }

    fun setRequesterHashParm(bundle: Bundle) {
        requesterHash = bundle
    }

    fun setCompletePageParam(bundle: Bundle) {
        completePage = bundle
    }

    /** "r" when the page was requested by another screen with its hash, else "" (opened directly). */
    fun setHashType() {
        // Must run after setRequesterHashParm to see its bundle. Called before it, hashType stays
        // "". Once a bundle is set, every later call gives "r".
        hashType = if (requesterHash == null) "" else "r"
    }

    fun setVideoIndex(index: Int, isCelebNews: Boolean) {
        videoIndex = index
        // The flag only ever turns on. A later call with isCelebNews false leaves isExplorePick
        // true.
        if (isCelebNews) tabGroupState.isExplorePick = true
    }

    fun setFirstVideoIndex(value: Int) {
        // The value goes to visitTotalLiveData; videoIndex is left unchanged.
        visitTotalLiveData.value = value
    }

    fun updateEventTab(contentId: String) {
        eventTab = contentId
    }

    /** Reloads the partner's member status into res; with handleCodeError a -18 reply is held back. */
    fun loadMemSexStatus(handleCodeError: Boolean) = getInfo(profileMemNo.toString(), handleCodeError)

    /**
     * Loads the partner's whole profile (a visit: the visit is recorded by the server) and hands
     * over to onInit once profileTotalData holds it. A failed load leaves it unset.
     */
    suspend fun initProfileData(onInit: suspend () -> Unit) {
        // Runs in the caller's coroutine, not viewModelScope, so cancelling the caller cancels the
        // load. onInit is called only after the assignment, so it can read userInfo safely.
        execute(
            request = { profileVisitUseCase.collectProfileVisit(false, false, params(profileMemNo.toString()).toJsonRequestBody()) },
            onSuccess = {
                profileTotalData = it
                onInit()
            }
        )
    }

    // ── Profile map (ProfileMapFragment, ClusterMarkerRenderer) ──────────────

    private val _mapCamera = MutableLiveData<Pair<Float, Pair<LatLng, LatLng>>>()
    /**
     * Set by requestMapMarkers before each marker request, as a pair of zoom and (south-west,
     * north-east) bounds.
     */
    val mapCamera: LiveData<Pair<Float, Pair<LatLng, LatLng>>> get() = _mapCamera
    /**
     * These SharedFlows have no replay. A state emitted with no subscriber is lost, and emit
     * suspends only once 8 states are queued for a slow subscriber.
     */
    val continentResult = MutableSharedFlow<ResultState<MapLocResponseData>>(extraBufferCapacity = 8)
    val countryResult = MutableSharedFlow<ResultState<MapLocResponseData>>(extraBufferCapacity = 8)
    val locationResult = MutableSharedFlow<ResultState<MapLocResponseData>>(extraBufferCapacity = 8)
    val detailUserResult = MutableSharedFlow<ResultState<MapUserResponseData>>(extraBufferCapacity = 8)
    val clusterUserResult = MutableSharedFlow<ResultState<MapUserResponseData>>(extraBufferCapacity = 8)
    val groupUserResult = MutableSharedFlow<ResultState<MapUserResponseData>>(extraBufferCapacity = 8)
    val allUserResult = MutableSharedFlow<ResultState<MapUserResponseData>>(extraBufferCapacity = 8)
    /**
     * Whole zoom levels only: updateCameraBounds truncates, e.g. 7.8 becomes 7.
     */
    var zoomLevel = 0
        private set
    var prevZoomLevel = 0
        private set
    /**
     * setBitmapCache swaps in the caller's map itself, so both sides share one HashMap.
     */
    var mapUserCache = HashMap<String, Bitmap>()
        private set
    /**
     * The map's partner number, separate from profileMemNo; mapParams sends this one.
     */
    private var ptrMemNo = 0
    /**
     * Null until updateCameraBounds. requestMapUsers then sends no bound keys at all.
     */
    private var cameraBounds: Pair<LatLng, LatLng>? = null
    /**
     * These four selections default to "" and are sent as empty strings until set.
     */
    private var continent = ""
    private var continentDetail = ""
    private var countryCode = ""
    private var locationCode = ""

    fun setPtrMemNo(memNo: Int) {
        ptrMemNo = memNo
    }

    fun setBitmapCache(cache: HashMap<String, Bitmap>) {
        mapUserCache = cache
    }

    fun selectContinent(value: String) { continent = value }
    fun selectContinentDetail(value: String) { continentDetail = value }
    fun selectCountry(value: String) { countryCode = value }
    fun selectLocation(value: String) { locationCode = value }

    /** Keeps the zoom and bounds the next requests are made for. */
    fun updateCameraBounds(zoom: Float, bounds: Pair<LatLng, LatLng>) {
        // Example: a level of 4 followed by zoom 7.8 leaves prevZoomLevel 4 and zoomLevel 7.
        // requestMapMarkers does not call this, so only this method feeds cameraBounds.
        prevZoomLevel = zoomLevel
        zoomLevel = zoom.toInt()
        cameraBounds = bounds
    }

    /**
     * The partner's status, for opening a profile from the map: the reply's code goes to onResult
     * as a PtrStatusData, a failed check as code "0".
     */
    fun checkPtrStatus(ptrMemNo: String, onResult: (PtrStatusData) -> Unit) = viewModelScope.launch {
        // The ptrMemNo argument shadows the field, so this request uses the argument. An error
        // that carries data goes to the shared flow and onResult is not called.
        execute(
            request = { memStatusUseCase(params(ptrMemNo).toJsonRequestBody()) },
            onSuccess = PtrStatusForwarder(onResult)::handleResponse,
            onError = { onResult(PtrStatusData("0")) }
        )
    }

    /**
     * Publishes the camera, then asks for the markers of its level: continents below zoom 3,
     * countries below 5, locations below 10, members themselves from 10 up.
     */
    fun requestMapMarkers(zoom: Float, bound: Pair<LatLng, LatLng>) = viewModelScope.launch {
        // The camera is published before the request, so the UI learns the new view without
        // waiting for the reply.
        _mapCamera.value = zoom to bound
        // put returns the same JSONObject, so the branch below adds type (and page) to this one
        // object.
        val param = mapParams(bound).put("zoom", zoom.toDouble())
        // These calls skip execute, so every state, Loading included, goes straight to the target
        // flow. Bounds are lower-inclusive: zoom 4.2 gives "a" into countryResult, and exactly 10
        // gives "c" with page 1 into detailUserResult.
        when {
            zoom < 3f -> mapLocationUseCase(param.put("type", "d").toJsonRequestBody()).castTo(continentResult)
            zoom < 5f -> mapLocationUseCase(param.put("type", "a").toJsonRequestBody()).castTo(countryResult)
            zoom < 10f -> mapLocationUseCase(param.put("type", "b").toJsonRequestBody()).castTo(locationResult)
            else -> mapUserUseCase(param.put("type", "c").put("page", 1).toJsonRequestBody()).castTo(detailUserResult)
        }
    }

    /**
     * The members of a tapped cluster: "d" a continent (all its members), "a" a country (the
     * group), "b" a location (the cluster itself), from page on.
     */
    fun requestMapUsers(type: String, page: Int, refresh: Boolean) = viewModelScope.launch {
        // Unlike requestMapMarkers, this uses the bounds kept by updateCameraBounds, not a passed
        // bound.
        val param = mapParams(cameraBounds).put("type", type).put("page", page).put("refresh", refresh)
            .put("continent", continent).put("continentDetail", continentDetail)
            .put("countryCode", countryCode).put("locationCode", locationCode)
        // Any type other than "d" or "a" goes to clusterUserResult, "b" and "c" included.
        val target = when (type) {
            "d" -> allUserResult
            "a" -> groupUserResult
            else -> clusterUserResult
        }
        // Returns only after the whole reply flow has been forwarded.
        mapUserUseCase(param.toJsonRequestBody()).castTo(target)
    }

    /**
     * With a null bound only memNo and ptrMemNo are sent.
     */
    private fun mapParams(bound: Pair<LatLng, LatLng>?) = params(ptrMemNo.toString()).apply {
        bound?.let {
            // first is sent as the south-west corner and second as the north-east, matching the
            // pair built for mapCamera.
            put("swLat", it.first.latitude).put("swLng", it.first.longitude)
            put("neLat", it.second.latitude).put("neLng", it.second.longitude)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> Flow<ResultState<*>>.castTo(target: MutableSharedFlow<ResultState<T>>) =
        collect { target.emit(it as ResultState<T>) }

    /**
     * 사진 목록 정렬 기준
     * 기본 기준이 같으면 대표(rprsnYn == "y") 사진을 앞에 둔다
     */
    class PhotoComparator(private val comparator: Comparator<ProfilePhotoData>) : Comparator<ProfilePhotoData> {
        override fun compare(o1: ProfilePhotoData, o2: ProfilePhotoData): Int {
            // The base comparator decides first, and the representative flag only breaks ties.
            val compare = comparator.compare(o1, o2)
            // compareValues orders false before true, so passing o2 first puts the item whose
            // rprsnYn is "y" ahead; the check is case-sensitive, so "Y" does not count as
            // representative.
            return if (compare != 0) compare else compareValues(o2.rprsnYn == "y", o1.rprsnYn == "y")
        }
    }

    /**
     * 동영상 목록 정렬 기준
     * 기본 기준이 같으면 대표(rprsnYn == "y") 동영상을 앞에 둔다
     */
    class VideoComparator(private val comparator: Comparator<ProfileVideoData>) : Comparator<ProfileVideoData> {
        override fun compare(o1: ProfileVideoData, o2: ProfileVideoData): Int {
            val compare = comparator.compare(o1, o2)
            // Worked case: the base gives 0, o1 is "y" and o2 is "n", so compareValues(false,
            // true) is -1 and o1 sorts first. Two "y" items, or a null rprsnYn on both, stay tied
            // at 0.
            return if (compare != 0) compare else compareValues(o2.rprsnYn == "y", o1.rprsnYn == "y")
        }
    }
}
