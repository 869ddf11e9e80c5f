/*
 * Runs the home screen's member card feed as an Orbit container over HomeScreenV2State, with side
 * effects typed as Any so the UI receives HomeSideEffect, HomeScreenEvent and list events on one
 * channel. Construction checks the location permission. A location request stores coordinates,
 * sends a GPS update and then loads the main list: the filtered list when the own profile exists,
 * otherwise the no-profile list after a two-second wait. Loaded lists pass through handleModel,
 * and onRefresh takes the next member number from the list and fetches that member's main info.
 * Likes, comments, up/down and restore requests target state.data, or passedProfileData while
 * isPassedProfile is set, and failures end in a Fail status.
 */
package com.zaldebex.global.home

import android.app.Application
import kotlinx.coroutines.launch
import id.ProfileChecked
import app.config.CodeState
import com.zaldebex.global.core.model.core_profile_model.TranslateLikeContsModel
import com.zaldebex.global.core.model.core_home_model.CheckProfileModel
import com.zaldebex.global.common_util.extension.toBooleanFlag
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.UserLocationData
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_model.HomeFilterData
import com.zaldebex.global.common_model.home.CountryListData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.extension.toYn
import com.zaldebex.global.core.model.core_home_model.MainProfileMemberModel
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import app.profile3.GetTransCommentUseCase
import app.profile3.UpdateGpsUseCase
import app.core.context.AppConfig
import app.core.context.requestAddress
import app.request.CheckProfileUseCase
import app.request.CountryListUseCase
import app.request.MainInfoUseCase
import app.request.MainListNoneProfileUseCase
import app.request.MainListFilteredUseCase
import app.request.RestoreDownPageUseCase
import app.request.UpDownRepository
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
import app.profile4.CheckBlockUseCase
import app.profile4.MemberStatusUseCase
import app.profile4.BlockMemberUseCase
import app.profile4.LikeCheckFreeUseCase
import app.profile4.LikeInsUseCase
import app.profile3.ReportUseCase
import app.profile4.TranslateContentUseCase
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
import androidx.lifecycle.ViewModel
import app.core.context.AppLogger
import com.zaldebex.global.common_util.extension.asyncCoroutine
import com.zaldebex.global.core.model.core_home_model.MainListModel
import sideeffect.ClearErrorAction
import sideeffect.HomeSideEffect
import sideeffect.ListLoaded
import sideeffect.RefreshDone
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Use cases marked internal or public can be reached from code in the same module, including the
 * helper objects this view model passes itself to, such as LikeFlowLauncher,
 * MemberProfileCoroutine and RestoreDownWorkflow.
 */
class HomeViewModelV3(
    stateHandle: SavedStateHandle,
    private val application: Application,
    private val defaultDispatcher: CoroutineDispatcher,
    private val preferenceUtil: AppPreferences,
    val checkMyProfileUseCase: CheckProfileUseCase,
    private val getMainListV2UseCase: MainListFilteredUseCase,
    private val getMainListNoneProfileUseCase: MainListNoneProfileUseCase,
    internal val checkMemberStatusUseCase: MemberStatusUseCase,
    private val getMainInfoUseCase: MainInfoUseCase,
    internal val sendUpDownUseCase: UpDownRepository,
    internal val sendRestoreDownUseCase: RestoreDownPageUseCase,
    internal val sendLikeCheckFreeUseCase: LikeCheckFreeUseCase,
    internal val sendLikeInsV2UseCase: LikeInsUseCase,
    private val getTranslateContentUseCase: TranslateContentUseCase,
    private val updateGpsUseCase: UpdateGpsUseCase,
    private val checkBlockStatusUseCase: CheckBlockUseCase,
    private val sendBlockUseCaseV3: BlockMemberUseCase,
    private val sendReportUseCase: ReportUseCase,
    private val getCountryListUseCase: CountryListUseCase,
    private val transCommentUseCase: GetTransCommentUseCase,
) : AndroidViewModel(application), ContainerHost<HomeScreenV2State, Any> {

    /**
     * Starts from a default HomeScreenV2State, and every intent below reduces this one state. The
     * side effect type is Any, so events of unrelated types can share the container.
     */
    override val container: Container<HomeScreenV2State, Any> =
        container(HomeScreenV2State())

    companion object {
        // Sex filter values sent as memSex; filterBySex picks one of these three lists.
        private val MALE_LIST: List<String> = listOf("m")
        private val FEMALE_LIST: List<String> = listOf("f")
        private val ALL_SEXES: List<String> = listOf("m", "f")
    }

    /**
     * Chooses AmbassadorSpecialLike over ConfirmSpecialLike when a special like is confirmed; it
     * changes only through setAmbassador.
     */
    private var ambassador: Boolean = false
    /**
     * Reset to 0 on first loads and refreshes, and raised by one after each completed
     * loadMainList(isFirst) intent.
     */
    var pageIndex: Int = 0
    /**
     * Read once from the container's starting state, so it does not follow later state changes. It
     * must stay below the container property, because initializers run in declaration order and
     * the container would not exist yet.
     */
    private var profileMemNo: Int? = container.stateFlow.value.data?.memNo
    /**
     * Read once at construction like profileMemNo, and not updated afterwards.
     */
    private var otherMemNo: Int? = container.stateFlow.value.passedProfileData?.memNo
    /**
     * The own member number, 0 when no member info is held. It keys the stored filter data and is
     * the sender in up/down requests.
     */
    val memNo: Int = AppConfig.getMyInfo()?.member?.memNo ?: 0
    /**
     * Sent as the exclusion list with both list requests. Only loadMainList(true) clears it; the
     * delayed no-profile load keeps it.
     */
    private val selectedMemberNos = ArrayList<String>()

    /**
     * Latitude first, longitude second, (0.0, 0.0) until setLocation runs. List requests read its
     * value at the moment they are built.
     */
    private val locationState = MutableStateFlow(Pair(0.0, 0.0))
    val locationStateFlow: StateFlow<Pair<Double, Double>> = locationState.asStateFlow()
    /**
     * Holds one entry per country in load order, so a continent repeats when several countries
     * share it.
     */
    private val continentState = MutableStateFlow<List<String>>(emptyList())
    val continentStateFlow: StateFlow<List<String>> = continentState.asStateFlow()
    /** The countries the home filter offers, as getCountryList loads them. */
    internal val countryListState = MutableStateFlow<List<CountryListData>>(emptyList())
    val countryListFlow: StateFlow<List<CountryListData>> = countryListState.asStateFlow()

    /**
     * Written only by setSearchFilters.
     */
    var searchText: String = ""; private set
    var continent: String = ""; private set

    /**
     * Runs before the properties declared further down are initialized. Nothing reached from here
     * may read defaultLocation, the distance ranges or the step constants.
     */
    init {
        ensurePermissions()
    }

    // The slider's upper end (second) stands for "no distance limit".
    private val defaultLocation = Pair(0f, 420f)
    /**
     * Slider values of 100 to 189 map to 100 to 990 in steps of STEP_SMALL.
     */
    private val distanceRangeNear = 100f..189f
    /**
     * Slider values of 190 to 199 map to 1000 to 1900 in steps of STEP_LARGE.
     */
    private val distanceRangeMid = 190f..199f
    /**
     * Slider values of 200 to 419 map to 2000 to 23900 in steps of STEP_LARGE.
     */
    private val distanceRangeFar = 200f..419f

    private val MAX_DISTANCE = 24000
    /**
     * Distance added per slider step in the near range.
     */
    private val STEP_SMALL = 10
    private val STEP_LARGE = 100

    /**
     * Reached from init, retryPermissionCheck and refreshIfUserReady.
     */
    private fun ensurePermissions() {
        checkPermissions()
    }

    /**
     * Only the first element of the location permission pair is checked.
     */
    private fun checkPermissions(): Job = intent {
        val granted = PermissionRequester.hasPermissions(
            application.applicationContext,
            PermissionGroups(application.applicationContext).locationPermissions.first
        )
        // Records the result even when permission is denied, so the UI can react.
        reduce { state.copy(hasLocationPermission = granted) }
        if (granted) {
            // When permission is denied nothing is posted, so the next step depends on the UI
            // reading hasLocationPermission.
            postSideEffect(HomeSideEffect.PermissionsGranted)
        }
    }

    private fun requestLocation(onLocation: () -> Unit) {
        val applicationContext = application.applicationContext
        // Coordinates are stored before the GPS update is sent, so list requests use the new
        // position even if the update fails.
        requestAddress(applicationContext, 1) { location: UserLocationData ->
            setLocation(Pair(location.latitude, location.longitude))
            // onLocation runs after the GPS update flow completes; if that flow fails, the
            // exception handler calls it instead, so the list still refreshes.
            viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, _ -> onLocation() }) {
                with(location) { updateGpsUseCase(gpsLCode, latitude, longitude, gpsLName, gpsMName, gpsDetail1, gpsDetail2).collect {} }
                onLocation()
            }
        }
    }

    /** Sends the self introduction. */
    fun sendIntroduce(introduce: ProfileContentIntroduces): Job = intent {
        // The content's member is the card's, whose answer it is.
        val contentMemNo = state.displayProfileData?.memNo ?: 0
        // Null fields fall back to 0 or an empty string. Each translation the flow emits replaces
        // state.introduce, and failures end in handleError's Fail status.
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            getTranslateContentUseCase.translateContent(introduce.introduceNo ?: 0, contentMemNo, introduce.introduceLanguage ?: "", introduce.introduceOriginal ?: "")
                .collect { translated -> reduce { state.copy(introduce = translated) } }
        }
    }

    /**
     * Failures are swallowed by catch, so both lists keep their previous values. Each emission
     * replaces the continent list and the country list together.
     */
    fun getCountryList() {
        getCountryListUseCase.getCountryList()
            .catch { }
            .onEach { countryList ->
                continentState.value = countryList.result.map { it.continent }
                countryListState.value = countryList.result
            }
            .launchIn(viewModelScope)
    }

    /** Converts a slider value into a distance value; the maximum means no limit (0). */
    private fun sliderToDistance(v: Float): Int = when {
        // The slider's top value, 420, means no limit and yields 0.
        v == defaultLocation.second -> 0
        // For example, 150 gives 100 + (150 - 100) * 10 = 600.
        v in distanceRangeNear -> (100 + (v - distanceRangeNear.start) * STEP_SMALL).toInt()
        // For example, 195 gives 1000 + 5 * 100 = 1500.
        v in distanceRangeMid -> (1000 + (v - distanceRangeMid.start) * STEP_LARGE).toInt()
        // For example, 250 gives 2000 + 50 * 100 = 7000. Values outside every range, such as 0 or
        // 189.5, are simply truncated, giving 0 and 189.
        v in distanceRangeFar -> (2000 + (v - distanceRangeFar.start) * STEP_LARGE).toInt()
        else -> v.toInt()
    }

    /**
     * Also used by requestLocation. Callers may set coordinates directly, and the next list
     * request will use them.
     */
    fun setLocation(location: Pair<Double, Double>) {
        locationState.value = location
    }

    private fun refreshMainList() {
        // The choice reads the container's state at call time, so it follows the latest result of
        // checkMyProfile or checkProfile.
        if (container.stateFlow.value.hasMyProfile) {
            loadMainList()
        } else {
            loadMainListDelayed()
        }
    }

    /**
     * With isFirst set, paging and the exclusion list restart before the request is built.
     */
    private fun loadMainList(isFirst: Boolean = false): Job = intent {
        if (isFirst) {
            pageIndex = 0
            selectedMemberNos.clear()
        }
        // Each successful load replaces the list with the new page instead of appending to it.
        collectMainList(false)
        // collect suspends until the list flow completes, so the page index rises only after a
        // load that did not throw.
        pageIndex++
    }

    private fun loadMainListDelayed(isFirst: Boolean = false): Job = intent {
        // Loading is shown for the whole two-second wait and stays until handleModel or
        // handleError changes it.
        reduce { state.copy(status = HomeScreenV2Status.Loading) }
        delay(2000L)
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            if (isFirst) {
                pageIndex = 0
            }
            // Uses the current coordinates and exclusions but no stored filters. Results pass
            // through handleModel with refresh false, so success posts ListLoaded.
            getMainListNoneProfileUseCase.getMainListNoneProfile(locationState.value.first, locationState.value.second, selectedMemberNos)
                .collect { model -> handleModel(model, false) }
        }
    }

    /** Uses the requested sexes, or the ones derived from the own profile when none are requested. */
    private fun filterBySexPreference(searchOtherSex: List<String>): List<String> {
        val gender = AppConfig.getMyInfo()?.member?.gender
        val wishSex = AppConfig.getMyInfo()?.access?.wishSex
        // For example, with nothing requested, own gender "m" and wishSex "a", the result is
        // FEMALE_LIST.
        return if (searchOtherSex.isEmpty()) filterBySex(gender, wishSex) else searchOtherSex
    }

    /**
     * Any gender other than "m" or "f", including null, and any unlisted wishSex give both sexes.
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
     * A special like is tagged "amb" whatever the subscription. Otherwise a subscription flagged
     * yes gives "atpay", and anything else gives "free".
     */
    private fun itemUseSlct(specLikeYn: Boolean): String = when {
        specLikeYn -> "amb"
        isYes(ItemStateHolder.currentItemInfo()?.subscribeInfo?.subscribeYn) -> "atpay"
        else -> "free"
    }

    private fun buildCommentParams(
        comment: String,
        aboutMePromptCode: Int,
        specLikeSlct: Int,
        specLikeStr: String,
        specLikeYn: Boolean
    ): RequestBody? {
        // Decided before the target is looked up, from the special-like flag alone.
        val itemUseSlct = itemUseSlct(specLikeYn)
        val state = container.stateFlow.value
        // Without a target member the builder returns null, and sendComment then does nothing.
        val memberData: MainProfileMemberModel =
            (if (!state.isPassedProfile) state.data else state.passedProfileData) ?: return null
        // org.json drops a key when put is given null. So restoreDownNo is sent only while a
        // passed profile is shown, and likeSlct is fixed to "f" for text comments.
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
            .put("specLikeYn", specLikeYn.toYn())
            .put("itemUseSlct", itemUseSlct)
            .put("restoreDownNo", if (state.isPassedProfile) state.restoreDownNo else null)
            .put("pageSlct", "a")
            .toJsonRequestBody()
    }

    /**
     * Both arguments default to empty, so setting one clears the other.
     */
    fun setSearchFilters(searchText: String = "", continent: String = "") {
        this.searchText = searchText
        this.continent = continent
    }

    /** Reloads the main list, optionally from the first page. */
    fun reloadMainList(isRefresh: Boolean = false): Job = intent {
        // A refresh resets only the page index; the exclusion list is kept. refreshMainList then
        // chooses the path from hasMyProfile.
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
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
        // A missing target member ends the call silently.
        val params = buildCommentParams(comment, aboutMePromptCode, specLikeSlct, aboutMe, specLikeYn) ?: return
        // A special like is not sent here. The prepared body travels in the side effect, and the
        // send waits for a later call.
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

    /** A failed send goes to LikeFlowLauncher's ErrorHandler (the error event, the buttons enabled again); the status leaves Loading. */
    fun sendCommentParams(params: RequestBody) {
        // Status goes to Loading before the send starts.
        intent {
            reduce { state.copy(status = HomeScreenV2Status.Loading) }
            viewModelScope.asyncCoroutine {
                LikeFlowLauncher(this@HomeViewModelV3, params, this@intent).launch()
                // Reached only after LikeFlowLauncher.launch() returns.
                reduce { state.copy(status = HomeScreenV2Status.Idle) }
            }
        }
    }

    /**
     * upDown is the special-like flag here, handled exactly as in sendComment.
     */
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

    /**
     * Same flow as sendPhotoOrVideoComment, with a voice request body.
     */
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
        // Any type other than "photo" is treated as a video.
        val isPhoto = media.type == "photo"
        val itemUseSlct = itemUseSlct(upDown)
        val state = container.stateFlow.value
        val memberData: MainProfileMemberModel =
            (if (!state.isPassedProfile) state.data else state.passedProfileData) ?: return null
        // Photo fields are filled for photos and video fields for videos; the fields of the other
        // kind go out as empty strings. likeSlct is "b" for a photo and "c" for a video.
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
            .put("specLikeYn", upDown.toYn())
            .put("itemUseSlct", itemUseSlct)
            .put("restoreDownNo", if (state.isPassedProfile) state.restoreDownNo else null)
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
            (if (!state.isPassedProfile) state.data else state.passedProfileData) ?: return null
        // Voice comments use likeSlct "e" and carry the media's prompt code, number and URL.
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
            .put("specLikeYn", upDown.toYn())
            .put("itemUseSlct", itemUseSlct)
            .put("restoreDownNo", if (state.isPassedProfile) state.restoreDownNo else null)
            .put("pageSlct", "a")
            .toJsonRequestBody()
    }

    fun submitComment(comment: String) {
        // The translation request carries only the comment text, and its result is stored in state
        // rather than posted as an event.
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            intent {
                transCommentUseCase(JSONObject().put("comment", comment).toJsonRequestBody())
                    .collect { translated -> reduce { state.copy(translatedComment = translated.result.transComment) } }
            }
        }
    }

    fun isAmbassador() = ambassador

    /** Sends the up/down decision for the member currently shown; requires an own profile. */
    fun sendUpDownAction(callback: (() -> Unit)?): Job = intent {
        // A missing member ends the intent without posting anything or invoking the callback.
        val member = if (!state.isPassedProfile) state.data else state.passedProfileData
        if (member != null) {
            val memberNo = member.memNo
            // Without an own profile the request is not sent, and the UI is asked to require one.
            if (state.hasMyProfile) {
                viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
                    // A match answers the up with result 2 (UpDownCollector posts it); the callback shows the next card.
                    sendUpDownUseCase.sendUpDown(memNo, AppConfig.getMyInfo()?.member?.gender ?: "", memberNo, member.gender, "y", itemUseSlct(false),
                        if (state.isPassedProfile) state.restoreDownNo else null, "a").collect(UpDownCollector(this@intent, isUp = true))
                    // Runs only after the up/down flow completes without throwing; on failure,
                    // handleError sets Fail and the callback is skipped.
                    callback?.invoke()
                }
            } else {
                postSideEffect(HomeSideEffect.RequireProfile)
            }
        }
    }

    /** Sends the down for the member currently shown (MemberProfileCoroutine). */
    fun sendDownAction(): Job = intent {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            // All of the down logic lives in MemberProfileCoroutine; only its exceptions are
            // handled here.
            MemberProfileCoroutine(this@intent, this@HomeViewModelV3)()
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

    /**
     * Switches which member the request builders target and whether they send restoreDownNo.
     */
    fun setRestoreMode(isRestoreMode: Boolean): Job = intent {
        reduce { state.copy(isPassedProfile = isRestoreMode) }
    }

    /** Reloads after a short delay. */
    fun reloadAfterDelay(): Job = intent {
        reduce { state.copy(status = HomeScreenV2Status.Loading) }
        delay(2000L)
        // loadInitialData makes no request when state.firstItem is null, and then the Loading
        // status set here stays.
        loadInitialData()
    }

    fun retryPermissionCheck(): Job = intent {
        reduce { state.copy(status = HomeScreenV2Status.Idle) }
        ensurePermissions()
    }

    fun loadInitialData(): Job = intent {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            // Returns quietly when the state has no first item.
            val memberNo = state.firstItem ?: return@asyncCoroutine
            // Passes refresh false to ProfileCollector, unlike onRefresh, which passes its own
            // flag.
            getMainInfoUseCase.getMainInfo(memberNo).collect(ProfileCollector(false, this@HomeViewModelV3, this@intent))
        }
    }

    fun checkMemberStatus(): Job = intent {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            // Needs state.data; without it no request is made. The response code is stored as
            // memberStatus.
            val memberNo = state.data?.memNo ?: return@asyncCoroutine
            checkMemberStatusUseCase(memberNo).collect { memberStatus -> reduce { state.copy(memberStatus = memberStatus.code) } }
        }
    }

    /** Puts the restored member back in front of the list and sends the restore request; a refusal (RestoreDownWorkflow) takes it out again. */
    fun restoreDown(): Job = intent {
        // Needs both a passed profile and a loaded list.
        val member = state.passedProfileData ?: return@intent
        val memberNos = state.list ?: return@intent
        val updatedMemberNos = memberNos.toMutableList()
        // The member goes to the front. For example, list [7, 9] with passed member 3 becomes [3,
        // 7, 9].
        updatedMemberNos.add(0, member.memNo)
        reduce { state.copy(list = updatedMemberNos) }
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            // The workflow gets the updated list so a refusal can take the member back out.
            RestoreDownWorkflow(this@HomeViewModelV3, member, this@intent, updatedMemberNos).invokeWithScope(this)
            // The passed profile is cleared only if the workflow returned without throwing.
            reduce { state.copy(passedProfileData = null) }
        }
    }

    fun checkMyProfile(): Job = intent {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, _ -> }) {
            // Errors are ignored here, so hasMyProfile keeps its previous value when the check
            // fails.
            checkMyProfileUseCase.checkProfile().collect { model -> reduce { state.copy(hasMyProfile = model.code == "1") } }
        }
    }

    fun checkFreeLike(isSpecialLike: Boolean): Job = intent {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }) {
            // The response code is compared as the number 1 here, not the string "1". A special
            // like never counts as free.
            sendLikeCheckFreeUseCase.checkLikeFree("a").collect { model -> reduce { state.copy(isFreeLike = !isSpecialLike && model.code == 1) } }
        }
    }

    fun setProfileMemNo(memNo: Int?) {
        profileMemNo = memNo
    }

    fun setAmbassador(flag: Boolean) {
        ambassador = flag
    }

    fun requestLocationUpdate(): Job = intent {
        // The list refreshes after the location arrives and the GPS update finishes or fails.
        requestLocation { refreshMainList() }
    }

    /** Requests the location and, when asked for, reports that a GPS update was requested. */
    fun refreshIfTrue(isNeedGpsUpdate: Boolean?): Job = intent {
        // Starts a separate intent and does not wait for it, so the side effect below is posted
        // before any location arrives.
        requestLocationUpdate()
        if (isNeedGpsUpdate == true) {
            postSideEffect(HomeSideEffect.GpsUpdateRequested)
        }
    }

    /** Runs the callback unless Google Play services are unavailable. */
    fun checkPlayServicesThen(callback: () -> Unit): Job = intent {
        // Any availability other than UNAVAILABLE runs the callback, inside this intent's
        // coroutine.
        if (PlayServicesChecker.checkAvailability(application.applicationContext) != PlayServicesChecker.Availability.UNAVAILABLE) {
            callback()
        } else {
            reduce { state.copy(isPlayServicesUnavailable = true) }
        }
    }

    fun refreshIfUserReady() {
        // Reads the status when called. In Loading, Success or Fail the permission check is
        // skipped.
        if (container.stateFlow.value.status == HomeScreenV2Status.Idle) {
            ensurePermissions()
        }
    }

    /**
     * Launches its own intent, so exception handlers that run outside an intent can call it.
     */
    private fun handleError(throwable: Throwable? = null): Job = intent {
        reduce { state.copy(status = HomeScreenV2Status.Fail(throwable)) }
    }

    /** The shared error handling for handlers outside the view model: the status fails. */
    fun handleErrorStatic(throwable: Throwable) {
        handleError(throwable)
    }

    /**
     * 예외처리
     */
    private class ErrorHandler(private val viewModel: HomeViewModelV3) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Drops the exception itself. ReduceFail sets Fail without a throwable, clears the list
         * and ends refreshing.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.intent {
                reduce(ReduceFail)
            }
        }
    }

    /**
     * 메인 리스트 예외처리
     */
    private class ReloadErrorHandler(private val viewModel: HomeViewModelV3) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.intent {
                // Same state change as ErrorHandler, followed by a ClearErrorAction event.
                // loadMainList(refresh) uses this handler.
                reduce(ReduceFail)
                postSideEffect(ClearErrorAction())
            }
        }
    }

    private suspend fun countryListError(collector: FlowCollector<*>, e: Throwable) {
        // Logs a fixed message under FlowCollector's simple name; the exception's details are not
        // included.
        AppLogger.log(FlowCollector::class.java.simpleName, "getCountryList error ")
    }

    private class UpdateGpsErrorHandler(private val onError: () -> Unit) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Any exception in the coroutine triggers onError.
            onError()
        }
    }

    /**
     * Reducer objects are functions of the SimpleContext, passed to reduce in place of a lambda.
     * This one clears the list and shows Loading.
     */
    private object ReduceLoading : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            return context.state.copy(list = null, status = HomeScreenV2Status.Loading)
        }
    }

    /**
     * Produces the same state as ReduceLoading.
     */
    private object ShowLoadingReducer : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            return context.state.copy(list = null, status = HomeScreenV2Status.Loading)
        }
    }

    private object ReduceFail : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            return context.state.copy(
                list = null,
                status = HomeScreenV2Status.Fail(),
                isRefresh = false
            )
        }
    }

    /**
     * Produces the same state as ReduceFail and is visible within the module.
     */
    internal object ClearErrorReducer : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            return context.state.copy(
                list = null,
                status = HomeScreenV2Status.Fail(),
                isRefresh = false
            )
        }
    }

    private class ReduceLoaded(private val model: MainListModel) :
        (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            // Replaces the whole list with the page received and clears both error fields.
            return context.state.copy(
                list = model.result,
                status = HomeScreenV2Status.Success,
                errorMessage = null,
                isRefresh = false,
                errorCode = null
            )
        }
    }

    /**
     * Produces the same state as ReduceFail; handleModel applies it for code "0".
     */
    private object ReduceToFail : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
        override fun invoke(context: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
            return context.state.copy(
                list = null,
                status = HomeScreenV2Status.Fail(),
                isRefresh = false
            )
        }
    }

    // 응답 코드 "1"은 성공, "0"은 실패
    private suspend fun SimpleSyntax<HomeScreenV2State, Any>.handleModel(
        model: MainListModel,
        refresh: Boolean
    ) {
        // Codes other than "1" and "0" change nothing and post nothing, so a Loading status set
        // earlier stays.
        when (model.code) {
            "1" -> {
                reduce(ReduceLoaded(model))
                // refresh picks which event reports the success.
                if (refresh) postSideEffect(RefreshDone)
                else postSideEffect(ListLoaded)
            }

            "0" -> {
                reduce(ReduceToFail)
                postSideEffect(ClearErrorAction())
            }
        }
    }

    /**
     * 메인 리스트
     */
    private suspend fun SimpleSyntax<HomeScreenV2State, Any>.collectMainList(refresh: Boolean) {
        // Filters are stored per member number, so a member with no info (memNo 0) reads the
        // filters stored under 0.
        val filterData = preferenceUtil.getFilterData(memNo)
        val commonFilterData = filterData.commonFilterData
        // A missing home filter falls back to HomeFilterData defaults.
        val homeFilterData = filterData.homeFilterData ?: HomeFilterData()
        // For a distance pair of (0f, 420f), the minimum 0 lies outside every range and gives 0,
        // and the maximum 420 means no limit and gives 0.
        getMainListV2UseCase.getMainListFiltered(
            memLatitude = locationState.value.first,
            memLongitude = locationState.value.second,
            mateSelectList = commonFilterData.marriageType.toList(),
            memSex = filterBySexPreference(commonFilterData.gender.toList()),
            countryList = homeFilterData.country.toList(),
            minAge = commonFilterData.age.first,
            maxAge = commonFilterData.age.second,
            minDistance = sliderToDistance(homeFilterData.distance.first),
            maxDistance = sliderToDistance(homeFilterData.distance.second),
            exPtrMemNoList = selectedMemberNos
        ).collect { model ->
            handleModel(model, refresh)
        }
    }

    /**
     * Shares its name with the view model's loadMainList(isFirst); this version is reached with a
     * SimpleSyntax receiver and a refresh flag.
     */
    private suspend fun SimpleSyntax<HomeScreenV2State, Any>.loadMainList(refresh: Boolean) {
        if (refresh) {
            // The list is cleared and Loading is shown for two seconds before the request.
            reduce(ReduceLoading)
            delay(2000)
        }
        // Failures go to ReloadErrorHandler, which sets Fail and posts ClearErrorAction.
        viewModelScope.asyncCoroutine(ceh = ReloadErrorHandler(this@HomeViewModelV3)) {
            collectMainList(refresh)
        }
    }

    private suspend fun updateGps(data: UserLocationData, onDone: () -> Unit) {
        with(data) {
            updateGpsUseCase(
                gpsLCode, latitude, longitude, gpsLName, gpsMName,
                gpsDetail1, gpsDetail2
            ).collect {
                // Called once per emitted value, so a flow that emits nothing never calls it.
                onDone()
            }
        }
    }

    fun onRefresh(isRefresh: Boolean) = intent {
        // Failures anywhere below, including removeAt on an empty list, end in
        // LoadExceptionHandler's Fail status, which keeps the list.
        viewModelScope.launch(LoadExceptionHandler(this@HomeViewModelV3)) {
            // Does nothing when no list is loaded.
            val currentList = state.list ?: return@launch
            if (isRefresh) {
                // A refresh drops the member just shown. For example, [5, 8] becomes [8], and 8 is
                // fetched next.
                val listed = currentList.toMutableList().apply { removeAt(0) }
                reduce { state.copy(list = listed) }
            }

            // Reads the state again after the reduce above, so it sees the shortened list.
            if (!state.list.isNullOrEmpty()) {
                (state.list?.firstOrNull() as? Int)?.let { memNo ->
                    getMainInfoUseCase.getMainInfo(memNo)
                        .collect(ProfileCollector(isRefresh, this@HomeViewModelV3, this@intent))
                }
            } else if (isRefresh) {
                // A refresh that empties the list loads a new page.
                refreshMainList()
            } else {
                // Without a refresh, an empty list just marks the screen as loaded.
                reduce { state.copy(status = HomeScreenV2Status.Success) }
            }
        }
    }

    /**
     * A blank comment clears the translation; otherwise the comment is sent for translation.
     */
    fun setComment(comment: String) = intent {
        // A blank comment posts an empty translation and sends no request.
        if (comment.isEmpty() || comment.isBlank()) {
            postSideEffect(HomeScreenEvent.TransInputComment(""))
            return@intent
        }
        val json = JSONObject()
        // A missing state.data makes this null, and org.json then leaves ptrMemNo out.
        json.put("ptrMemNo", state.data?.memNo)
        json.put("comment", comment)
        // Each translation is posted as an event rather than stored in state, unlike
        // submitComment.
        transCommentUseCase(json.toJsonRequestBody()).collect { model: TranslateLikeContsModel ->
            postSideEffect(HomeScreenEvent.TransInputComment(model.result.transComment))
        }
    }

    fun checkProfile() = intent {
        // Unlike checkMyProfile, the response is handled by CheckProfileCollector, which can load
        // the no-profile list.
        viewModelScope.launch(ProfileExceptionHandler(CoroutineExceptionHandler, this@HomeViewModelV3)) {
            checkMyProfileUseCase.checkProfile().collect(CheckProfileCollector(this@intent, this@HomeViewModelV3))
        }
    }

    fun retry() = intent {
        // The event carries the retry as a lambda for the UI to invoke.
        postSideEffect(HomeScreenEvent.Retry {
            // Runs after the intent has finished, so the current state is read from the container.
            if (!container.stateFlow.value.hasMyProfile) {
                loadMainListDelayed(true)
            } else {
                // The qualifier names the view model's loadMainList(isFirst), which resets paging
                // and exclusions, and not the SimpleSyntax extension loadMainList(refresh).
                this@HomeViewModelV3.loadMainList(true)
            }
        })
    }

    fun setFailStatus() = intent {
        // Sets Fail without a throwable and keeps the list.
        reduce { state.copy(status = HomeScreenV2Status.Fail()) }
    }

    fun requestRefresh() = intent {
        postSideEffect(HomeScreenEvent.RefreshMainList)
    }

    fun showProgress(show: Boolean) = intent {
        if (show) {
            // Only posts events; the state is not changed.
            postSideEffect(HomeScreenEvent.Progress.Show)
        } else {
            postSideEffect(HomeScreenEvent.Progress.Hide)
        }
    }

    fun setLoadingStatus() = intent {
        reduce { state.copy(status = HomeScreenV2Status.Loading) }
    }

    /** Home is the shown tab or not: the screen's visibility (SetLoading's reducer). */
    fun setVisible(visible: Boolean) = intent { SetLoading(visible)(this) }

    /** The home tab's header is shown while home is the selected tab. */
    fun setHeaderVisible(visible: Boolean) = intent { reduce { state.copy(isSelectedHome = visible) } }

    fun setSuccessStatus() = intent {
        // Also clears the error field.
        reduce { state.copy(error = null, status = HomeScreenV2Status.Success) }
    }

    fun clearStatusMsg() = intent {
        reduce { state.copy(statusMsg = null) }
    }


    private class CheckProfileCollector(
        private val scope: SimpleSyntax<HomeScreenV2State, Any>,
        private val viewModel: HomeViewModelV3
    ) : FlowCollector<CheckProfileModel> {
        override suspend fun emit(value: CheckProfileModel) {
            when (value.code) {
                "1" -> {
                    // A usable service flag gives Domestic, anything else Overseas.
                    scope.reduce { state.copy(profileStatus = if (value.result.serviceUsableYn.toBooleanFlag()) ResidenceLocation.Domestic else ResidenceLocation.Overseas) }
                    scope.postSideEffect(ProfileChecked)
                    // Sets a global flag outside this state after the UI has been told the check
                    // is done.
                    CodeState.isEnabled = value.result.serviceUsableYn.toBooleanFlag()
                }
                "0" -> viewModel.handleProfileMissing()
            }
        }
    }

    class LoadExceptionHandler(
        private val viewModel: HomeViewModelV3
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * Sets Fail without a throwable and, unlike ReduceFail, keeps the list.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.intent {
                reduce { state.copy(status = HomeScreenV2Status.Fail()) }
            }
        }
    }

    class ShowErrorHandler(
        private val viewModel: HomeViewModelV3
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.intent {
                // Posts the exception's message, or an empty string when it has none, and leaves
                // the status as it is.
                postSideEffect(HomeScreenEvent.Error(exception.message ?: ""))
            }
        }
    }

    /** The own profile is missing: the list is loaded as for a member without one. */
    fun handleProfileMissing() {
        // The first-page flag resets the page index, but the exclusion list is kept.
        loadMainListDelayed(true)
    }
}
