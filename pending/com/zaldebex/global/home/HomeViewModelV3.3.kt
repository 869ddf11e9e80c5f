package com.zaldebex.global.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.UserLocationData
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_util.extension.launchSafely
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.extension.toYn
import com.zaldebex.global.core.model.core_home_model.MainProfileMemberModel
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import commonusecase.UpDownRepositoryTransComment
import commonusecase.UpDownRepositoryUpdateGps
import app.core.context.AppConfig
import app.core.context.DialogHelper
import homeusecase.UpDownRepositoryCheckMyProfile
import homeusecase.UpDownRepositoryCountryList
import homeusecase.UpDownRepositoryMainInfo
import homeusecase.UpDownRepositoryMainListNoneProfile
import homeusecase.UpDownRepositoryMainListV2
import homeusecase.UpDownRepositorySendRestoreDown
import homeusecase.UpDownRepositorySendUpDown
import app.di.ItemStateHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import memberusecase.UpDownRepositoryCheckBlockStatus
import memberusecase.UpDownRepositoryCheckMemberStatus
import memberusecase.UpDownRepositorySendBlock
import memberusecase.UpDownRepositorySendLikeCheckFree
import memberusecase.UpDownRepositorySendLikeInsV2
import memberusecase.UpDownRepositorySendReport
import memberusecase.UpDownRepositoryTranslateContent
import okhttp3.RequestBody
import org.json.JSONObject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import permission.PermissionRequester
import app.config.PermissionGroups
import playservices.PlayServicesChecker
import app.preferences.AppPreferences
import profile.content.ProfileContentIntroduces

class HomeViewModelV3(
    stateHandle: SavedStateHandle,
    private val application: Application,
    private val defaultDispatcher: CoroutineDispatcher,
    private val preferenceUtil: AppPreferences,
    private val checkMyProfileUseCase: UpDownRepositoryCheckMyProfile,
    private val getMainListV2UseCase: UpDownRepositoryMainListV2,
    private val getMainListNoneProfileUseCase: UpDownRepositoryMainListNoneProfile,
    private val checkMemberStatusUseCase: UpDownRepositoryCheckMemberStatus,
    private val getMainInfoUseCase: UpDownRepositoryMainInfo,
    private val sendUpDownUseCase: UpDownRepositorySendUpDown,
    private val sendRestoreDownUseCase: UpDownRepositorySendRestoreDown,
    private val sendLikeCheckFreeUseCase: UpDownRepositorySendLikeCheckFree,
    private val sendLikeInsV2UseCase: UpDownRepositorySendLikeInsV2,
    private val getTranslateContentUseCase: UpDownRepositoryTranslateContent,
    private val updateGpsUseCase: UpDownRepositoryUpdateGps,
    private val checkBlockStatusUseCase: UpDownRepositoryCheckBlockStatus,
    private val sendBlockUseCaseV3: UpDownRepositorySendBlock,
    private val sendReportUseCase: UpDownRepositorySendReport,
    private val getCountryListUseCase: UpDownRepositoryCountryList,
    private val transCommentUseCase: UpDownRepositoryTransComment,
) : AndroidViewModel(application), ContainerHost<HomeScreenV2State, HomeSideEffect> {

    override val container: Container<HomeScreenV2State, HomeSideEffect> =
        container(HomeScreenV2State())

    companion object {
        private val MALE_LIST: List<String> = listOf("m")
        private val FEMALE_LIST: List<String> = listOf("f")
        private val ALL_SEXES: List<String> = listOf("m", "f")
    }

    private var ambassador: Boolean = false
    private var pageIndex: Int = 0
    /**
     * Read once from the initial state, before any intent runs.
     */
    private var profileMemNo: Int? = container.stateFlow.value.currentMember?.memNo
    private var otherMemNo: Int? = container.stateFlow.value.restoreMember?.memNo
    /**
     * Falls back to 0 when no own info is loaded.
     */
    val memNo: Int = AppConfig.getMyInfo()?.member?.memNo ?: 0
    private val selectedMemberNos = ArrayList<String>()

    private val locationState = MutableStateFlow(Pair(0.0, 0.0))
    val locationStateFlow: StateFlow<Pair<Double, Double>> = locationState.asStateFlow()
    private val continentState = MutableStateFlow<List<String>>(emptyList())
    val continentStateFlow: StateFlow<List<String>> = continentState.asStateFlow()

    var searchText: String = ""; private set
    var continent: String = ""; private set

    init {
        ensurePermissions()
    }

    // The slider's upper end (second) stands for "no distance limit".
    private val defaultLocation = Pair(0f, 420f)
    /**
     * Bands are closed float ranges. A fractional value between them (for example 189.5) matches
     * none and falls through to the plain toInt() branch.
     */
    private val distanceRangeNear = 100f..189f
    private val distanceRangeMid = 190f..199f
    private val distanceRangeFar = 200f..419f

    private val MAX_DISTANCE = 24000
    private val STEP_SMALL = 10
    private val STEP_LARGE = 100

    private fun ensurePermissions() {
        checkPermissions()
    }

    /**
     * Records whether the first permission group is granted. PermissionsGranted is posted only
     * when it is, so a denial changes state but sends no side effect.
     */
    private fun checkPermissions(): Job = intent {
        val granted = PermissionRequester.hasPermissions(
            application.applicationContext,
            PermissionGroups(application.applicationContext).getPermissions().first
        )
        reduce { state.copy(isPermissionGranted = granted) }
        if (granted) {
            postSideEffect(HomeSideEffect.PermissionsGranted)
        }
    }

    /**
     * Stores the coordinates first so the UI sees them even if the GPS upload fails. onLocation
     * runs on success and from the error handler, so the follow-up happens either way.
     */
    private fun requestLocation(onLocation: () -> Unit) {
        val applicationContext = application.applicationContext
        DialogHelper.requestLocation(applicationContext, 1) { location: UserLocationData ->
            setLocation(Pair(location.latitude, location.longitude))
            viewModelScope.launchSafely(handler = CoroutineExceptionHandler { _, _ -> onLocation() }) {
                updateGpsUseCase(location)
                onLocation()
            }
        }
    }

    /** Sends the self introduction. */
    fun sendIntroduce(introduce: ProfileContentIntroduces): Job = intent {
        viewModelScope.launchSafely(handler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            val translated = getTranslateContentUseCase(introduce)
            reduce { state.copy(introduce = translated) }
        }
    }

    fun getCountryList() {
        getCountryListUseCase()
            .catch { }
            .onEach { countryList -> continentState.value = countryList }
            .launchIn(viewModelScope)
    }

    /** Converts a slider value into a distance value; the maximum means no limit (0). */
    private fun sliderToDistance(v: Float): Int = when {
        // The slider's top value maps to 0, which the list request reads as no distance limit. The
        // check runs before the ranges; 420 lies outside all of them, so it would otherwise fall
        // through to 420.
        v == defaultLocation.second -> 0
        // Near band: each slider step adds 10. Example: 150 gives 100 + (150 - 100) * 10 = 600.
        v in distanceRangeNear -> (100 + (v - distanceRangeNear.start) * STEP_SMALL).toInt()
        // Mid band: each step adds 100 from 1000. Example: 195 gives 1000 + 5 * 100 = 1500.
        v in distanceRangeMid -> (1000 + (v - distanceRangeMid.start) * STEP_LARGE).toInt()
        // Far band restarts at 2000 with steps of 100. Example: 300 gives 2000 + 100 * 100 =
        // 12000.
        v in distanceRangeFar -> (2000 + (v - distanceRangeFar.start) * STEP_LARGE).toInt()
        else -> v.toInt()
    }

    fun setLocation(location: Pair<Double, Double>) {
        locationState.value = location
    }

    /**
     * The list source depends on hasMyProfile as it is at this moment. When checkMyProfile has not
     * finished, this takes the profile-less path.
     */
    private fun refreshMainList() {
        if (container.stateFlow.value.hasMyProfile) {
            loadMainList()
        } else {
            loadMainListDelayed()
        }
    }

    /**
     * Used when the own profile exists. A first load restarts paging and clears the selection.
     * pageIndex advances only after the request returns, so a failed request leaves the same page
     * to retry.
     */
    private fun loadMainList(isFirst: Boolean = false): Job = intent {
        if (isFirst) {
            pageIndex = 0
            selectedMemberNos.clear()
        }
        val members = getMainListV2UseCase(
            pageIndex,
            filterBySexPreference(state.searchSexes),
            sliderToDistance(state.distance),
            searchText,
            continent
        )
        // Each successful load replaces members with the new page instead of appending to it.
        pageIndex++
        reduce { state.copy(status = HomeScreenV2Status.Idle, members = members) }
    }

    /**
     * Used when there is no own profile. The list shows Loading for 2 s before the request. Only
     * the page index is reset on a first load; the selection list is left as it is.
     */
    private fun loadMainListDelayed(isFirst: Boolean = false): Job = intent {
        reduce { state.copy(status = HomeScreenV2Status.Loading) }
        delay(2000L)
        viewModelScope.launchSafely(handler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            if (isFirst) {
                pageIndex = 0
            }
            val members = getMainListNoneProfileUseCase(pageIndex)
            reduce { state.copy(status = HomeScreenV2Status.Idle, members = members) }
        }
    }

    /** Uses the requested sexes, or the ones derived from the own profile when none are requested. */
    private fun filterBySexPreference(searchOtherSex: List<String>): List<String> {
        val gender = AppConfig.getMyInfo()?.member?.gender
        val wishSex = AppConfig.getMyInfo()?.access?.wishSex
        return if (searchOtherSex.isEmpty()) filterBySex(gender, wishSex) else searchOtherSex
    }

    /**
     * Maps the own sex and wishSex code to the sexes to search. Any unknown or null value, on
     * either side, searches both sexes.
     */
    private fun filterBySex(memberSex: String?, wishSex: String?): List<String> = when (memberSex) {
        "m" -> when (wishSex) {
            "b" -> MALE_LIST
            "a" -> FEMALE_LIST
            "d" -> ALL_SEXES
            else -> ALL_SEXES
        }
        "f" -> when (wishSex) {
            "c" -> FEMALE_LIST
            "a" -> MALE_LIST
            "d" -> ALL_SEXES
            else -> ALL_SEXES
        }
        else -> ALL_SEXES
    }

    /**
     * Special likes are always billed as "amb", whatever the subscription state. Otherwise an
     * active subscription gives "atpay" and everything else "free".
     */
    private fun itemUseSlct(specLikeYn: Boolean): String = when {
        specLikeYn -> "amb"
        isYes(ItemStateHolder.getItemInfo()?.subscribeInfo?.subscribeYn) -> "atpay"
        else -> "free"
    }

    private fun buildCommentParams(
        comment: String,
        aboutMePromptCode: Int,
        specLikeSlct: Int,
        specLikeStr: String,
        specLikeYn: Boolean
    ): RequestBody? {
        val itemUseSlct = itemUseSlct(specLikeYn)
        val state = container.stateFlow.value
        val memberData: MainProfileMemberModel =
            (if (!state.isRestoreMode) state.currentMember else state.restoreMember) ?: return null
        return JSONObject()
            .put("memSex", AppConfig.getMyInfo()?.member?.gender ?: "")
            .put("ptrMemNo", memberData.memNo)
            .put("ptrMemSex", memberData.gender)
            .put("procSlct", "y")
            .put("likeSlct", "f")
            .put("aboutMePromptCode", aboutMePromptCode)
            .put("aboutMeNo", specLikeSlct)
            .put("aboutMe", specLikeStr)
            .put("comment", comment)
            .put("commentLang", InitialConstants.getMySubStringLanguage())
            .put("specLikeYn", toYn(specLikeYn))
            .put("itemUseSlct", itemUseSlct)
            .put("restoreDownNo", if (state.isRestoreMode) state.restoreDownNo else null)
            .put("pageSlct", "a")
            .toJsonRequestBody()
    }

    fun setSearchFilters(searchText: String = "", continent: String = "") {
        this.searchText = searchText
        this.continent = continent
    }

    /** Reloads the main list, optionally from the first page. */
    fun reloadMainList(isRefresh: Boolean = false): Job = intent {
        viewModelScope.launchSafely(handler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            if (isRefresh) {
                pageIndex = 0
            }
            refreshMainList()
        }
    }

    fun sendComment(
        comment: String,
        aboutMePromptCode: Int,
        specLikeSlct: Int,
        aboutMe: String,
        specLikeYn: Boolean
    ) {
        // Special likes are not sent here. The view gets a side effect to confirm first, with a
        // separate one for ambassadors, and then sends the same body through sendCommentParams.
        val params = buildCommentParams(comment, aboutMePromptCode, specLikeSlct, aboutMe, specLikeYn) ?: return
        if (specLikeYn) {
            intent {
                postSideEffect(
                    if (isAmbassador()) HomeSideEffect.AmbassadorSpecialLike(params)
                    else HomeSideEffect.ConfirmSpecialLike(params)
                )
            }
        } else {
            sendCommentParams(params)
        }
    }

    /**
     * No error handler is passed here, so a failed send leaves status on Loading until
     * refreshUiState or another reduce resets it.
     */
    fun sendCommentParams(params: RequestBody) {
        intent {
            reduce { state.copy(status = HomeScreenV2Status.Loading) }
            viewModelScope.launchSafely {
                sendLikeInsV2UseCase(params)
                reduce { state.copy(status = HomeScreenV2Status.Idle) }
            }
        }
    }

    fun sendPhotoOrVideoComment(media: ReceiveLikesMediaModel, comment: String, upDown: Boolean) {
        val params = buildMediaCommentParams(media, comment, upDown) ?: return
        if (upDown) {
            intent {
                postSideEffect(
                    if (isAmbassador()) HomeSideEffect.AmbassadorSpecialLike(params)
                    else HomeSideEffect.ConfirmSpecialLike(params)
                )
            }
        } else {
            sendCommentParams(params)
        }
    }

    fun sendVoiceComment(media: ReceiveLikesMediaModel, comment: String, upDown: Boolean) {
        val params = buildVoiceCommentParams(media, comment, upDown) ?: return
        if (upDown) {
            intent {
                postSideEffect(
                    if (isAmbassador()) HomeSideEffect.AmbassadorSpecialLike(params)
                    else HomeSideEffect.ConfirmSpecialLike(params)
                )
            }
        } else {
            sendCommentParams(params)
        }
    }

    private fun buildMediaCommentParams(
        media: ReceiveLikesMediaModel,
        comment: String,
        upDown: Boolean,
    ): RequestBody? {
        // Any media type other than "photo" is sent as a video. The photo fields are left empty
        // strings and the video fields are filled from the same id and url.
        val isPhoto = media.type == "photo"
        val itemUseSlct = itemUseSlct(upDown)
        val state = container.stateFlow.value
        val memberData: MainProfileMemberModel =
            (if (!state.isRestoreMode) state.currentMember else state.restoreMember) ?: return null
        return JSONObject()
            .put("memSex", AppConfig.getMyInfo()?.member?.gender ?: "")
            .put("ptrMemNo", memberData.memNo)
            .put("ptrMemSex", memberData.gender)
            .put("procSlct", "y")
            .put("likeSlct", if (isPhoto) "b" else "c")
            .put("comment", comment)
            .put("commentLang", InitialConstants.getMySubStringLanguage())
            .put("photoNo", if (isPhoto) media.id else "")
            .put("photoUrl", if (isPhoto) media.url else "")
            .put("videoNo", if (isPhoto) "" else media.id)
            .put("videoUrl", if (isPhoto) "" else media.url)
            .put("videoImageUrl", if (!isPhoto) media.thumbnailUrl else "")
            .put("specLikeYn", toYn(upDown))
            .put("itemUseSlct", itemUseSlct)
            .put("restoreDownNo", if (state.isRestoreMode) state.restoreDownNo else null)
            .put("pageSlct", "a")
            .toJsonRequestBody()
    }

    private fun buildVoiceCommentParams(
        media: ReceiveLikesMediaModel,
        comment: String,
        upDown: Boolean,
    ): RequestBody? {
        val itemUseSlct = itemUseSlct(upDown)
        val state = container.stateFlow.value
        val memberData: MainProfileMemberModel =
            (if (!state.isRestoreMode) state.currentMember else state.restoreMember) ?: return null
        return JSONObject()
            .put("memSex", AppConfig.getMyInfo()?.member?.gender ?: "")
            .put("ptrMemNo", memberData.memNo)
            .put("ptrMemSex", memberData.gender)
            .put("procSlct", "y")
            .put("likeSlct", "e")
            .put("comment", comment)
            .put("commentLang", InitialConstants.getMySubStringLanguage())
            .put("voicePromptCode", media.promptCode)
            .put("voiceNo", media.id)
            .put("voiceUrl", media.url)
            .put("specLikeYn", toYn(upDown))
            .put("itemUseSlct", itemUseSlct)
            .put("restoreDownNo", if (state.isRestoreMode) state.restoreDownNo else null)
            .put("pageSlct", "a")
            .toJsonRequestBody()
    }

    fun submitComment(comment: String) {
        viewModelScope.launchSafely(handler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            intent {
                val translated = transCommentUseCase(comment)
                reduce { state.copy(translatedComment = translated) }
            }
        }
    }

    fun isAmbassador() = ambassador

    /** Sends the up/down decision for the member currently shown; requires an own profile. */
    fun sendUpDownAction(callback: (() -> Unit)?): Job = intent {
        val member = if (!state.isRestoreMode) state.currentMember else state.restoreMember
        if (member != null) {
            val memberNo = member.memNo
            if (state.hasMyProfile) {
                viewModelScope.launchSafely(handler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
                    sendUpDownUseCase(memberNo)
                    callback?.invoke()
                }
            } else {
                postSideEffect(HomeSideEffect.RequireProfile)
            }
        }
    }

    fun refreshUiState() {
        intent {
            reduce { state.copy(status = HomeScreenV2Status.Idle) }
        }
    }

    fun notifyMedia(isNotify: Boolean): Job = intent {
        reduce { state.copy(isMediaNotify = isNotify) }
    }

    fun notifyCommentResult(): Job = intent {
        reduce { state.copy(isCommentNotify = true) }
    }

    fun resetCommentResult() {
        intent {
            reduce { state.copy(isCommentNotify = false) }
        }
    }

    fun setRestoreMode(isRestoreMode: Boolean): Job = intent {
        reduce { state.copy(isRestoreMode = isRestoreMode) }
    }

    /** Reloads after a short delay. */
    fun reloadAfterDelay(): Job = intent {
        reduce { state.copy(status = HomeScreenV2Status.Loading) }
        delay(2000L)
        loadInitialData()
    }

    fun retryPermissionCheck(): Job = intent {
        reduce { state.copy(status = HomeScreenV2Status.Idle) }
        ensurePermissions()
    }

    fun loadInitialData(): Job = intent {
        viewModelScope.launchSafely(handler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            val mainInfo = getMainInfoUseCase()
            reduce { state.copy(mainInfo = mainInfo) }
        }
    }

    fun checkMemberStatus(): Job = intent {
        viewModelScope.launchSafely(handler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            val memberStatus = checkMemberStatusUseCase()
            reduce { state.copy(memberStatus = memberStatus) }
        }
    }

    /** Puts the restored member back in front of the list and sends the restore request. */
    fun restoreDown(): Job = intent {
        val member = state.restoreMember ?: return@intent
        val memberNos = state.memberNos ?: return@intent
        val updatedMemberNos = memberNos.toMutableList()
        updatedMemberNos.add(0, member.memNo)
        reduce { state.copy(memberNos = updatedMemberNos) }
        viewModelScope.launchSafely(handler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            sendRestoreDownUseCase(member.memNo)
            reduce { state.copy(restoreMember = null) }
        }
    }

    fun checkMyProfile(): Job = intent {
        // Errors are swallowed, so a failed check leaves hasMyProfile unchanged and no error state
        // is shown.
        viewModelScope.launchSafely(handler = CoroutineExceptionHandler { _, _ -> }) {
            val hasMyProfile = checkMyProfileUseCase()
            reduce { state.copy(hasMyProfile = hasMyProfile) }
        }
    }

    fun checkFreeLike(isSpecialLike: Boolean): Job = intent {
        viewModelScope.launchSafely(handler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            val isFree = sendLikeCheckFreeUseCase(isSpecialLike)
            reduce { state.copy(isFreeLike = isFree) }
        }
    }

    fun setProfileMemNo(memNo: Int?) {
        profileMemNo = memNo
    }

    fun setAmbassador(flag: Boolean) {
        ambassador = flag
    }

    fun requestLocationUpdate(): Job = intent {
        requestLocation { refreshMainList() }
    }

    /** Requests the location and, when asked for, reports that a GPS update was requested. */
    fun refreshIfTrue(isNeedGpsUpdate: Boolean?): Job = intent {
        requestLocationUpdate()
        if (isNeedGpsUpdate == true) {
            postSideEffect(HomeSideEffect.GpsUpdateRequested)
        }
    }

    /** Runs the callback unless Google Play services are unavailable. */
    fun checkPlayServicesThen(callback: () -> Unit): Job = intent {
        // Only the UNAVAILABLE result blocks the callback; every other availability result lets it
        // run.
        if (PlayServicesChecker.checkAvailability(application.applicationContext) != PlayServicesChecker.Availability.UNAVAILABLE) {
            callback()
        } else {
            reduce { state.copy(isPlayServicesUnavailable = true) }
        }
    }

    /**
     * Permissions are checked again only while the screen is idle, never during Loading or Error.
     */
    fun refreshIfUserReady() {
        if (container.stateFlow.value.status == HomeScreenV2Status.Idle) {
            ensurePermissions()
        }
    }

    private fun handleError(throwable: Throwable? = null): Job = intent {
        reduce { state.copy(status = HomeScreenV2Status.Error(throwable)) }
    }
}
