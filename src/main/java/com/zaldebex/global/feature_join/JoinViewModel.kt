/*
 * Drives a three-stage sign-up as an Orbit MVI container: stage 1 has seven steps, stage 2 has ten
 * and stage 3 has eleven. The screen state carries the current stage type and step model, and
 * JoinEvent side effects tell the UI what to do next. initJoin stores the auth result and loads
 * the profile codes into the SavedStateHandle, then starts fresh, starts a profile at stage 1 step
 * 4, or resumes the saved stage and step. Each answer is saved per member number, stage and step.
 * registerJoin turns the first stage-1 answers into an account, and initJoinFlow then chooses
 * between stage 3 and the unanswered stage-2 steps. Photos go up one by one on the IO dispatcher,
 * and a mutex keeps step saves from interleaving.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.AutocompleteModel
import com.zaldebex.global.core.model.core_join_model.LocationInfoModel
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.context.AppConfig
import app.core.context.FirebaseManager
import com.google.android.libraries.places.api.net.PlacesClient
import app.core.context.ImagePartFactory
import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_model.join.JoinType
import com.zaldebex.global.common_util.extension.encryptAes
import com.zaldebex.global.common_util.extension.asyncCoroutine
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.InsPhotoData
import com.zaldebex.global.core.model.core_join_model.LoadingJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData
import com.zaldebex.global.core.model.core_join_model.checkFirstAdd
import com.zaldebex.global.social_login.AuthCheckClient
import joinclient.ProfileRegisterClient
import app.join.presentation.JoinViewModel2
import app.join.JoinStage
import app.join.domain.CheckEmailUseCase
import app.join.domain.CheckNickNameUseCase
import app.join.domain.GetCurrentStageUseCase
import app.join.domain.GetCurrentStepUseCase
import app.join.domain.GetJoinDataUseCase
import app.join.domain.GetLocationInfoUseCase
import app.join.domain.GetPlaceAutocompleteUseCase
import app.join.domain.GetPlaceDetailUseCase
import app.join.domain.GetProfileCodesUseCase
import app.join.domain.JoinRegisterUseCase
import app.join.domain.SaveCurrentMemNoUseCase
import app.join.domain.SaveCurrentStageUseCase
import app.join.domain.SaveCurrentStepUseCase
import app.join.domain.SaveJoinDataUseCase
import app.join.domain.SaveSuccessJoinUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import message.usecase.GetPhotoServerDataUseCase
import message.usecase.PostFileToServerUseCase
import java.time.LocalDate
import upload.media.MediaInfo
import com.zaldebex.global.common_model.message.UploadFileData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import java.time.Period

/**
 * Most work is launched in viewModelScope, and failures usually end up as a JoinEvent.Failure side
 * effect rather than being thrown to the caller.
 */
class JoinViewModel(
    private val savedStateHandle: SavedStateHandle,

    internal val authCheckClient: AuthCheckClient,
    internal val profileRegisterClient: ProfileRegisterClient,
    private val joinRegisterUseCase: JoinRegisterUseCase,

    private val getProfileCodesUseCase: GetProfileCodesUseCase,
    private val getCheckNickNameUseCase: CheckNickNameUseCase,
    private val getCheckEmailUseCase: CheckEmailUseCase,
    private val getPhotoServerData: GetPhotoServerDataUseCase,
    private val postFileToServerUseCase: PostFileToServerUseCase,

    private val getLocationInfoUseCase: GetLocationInfoUseCase,
    private val getPlaceAutocompleteUseCase: GetPlaceAutocompleteUseCase,
    private val getPlaceDetailUseCase: GetPlaceDetailUseCase,
    private val firebaseManager: FirebaseManager,

    private val saveSuccessJoinUseCase: SaveSuccessJoinUseCase,
    private val saveCurrentMemNoUseCase: SaveCurrentMemNoUseCase,
    private val saveCurrentStageUseCase: SaveCurrentStageUseCase,
    private val getCurrentStageUseCase: GetCurrentStageUseCase,
    private val saveCurrentStepUseCase: SaveCurrentStepUseCase,
    private val getCurrentStepUseCase: GetCurrentStepUseCase,
    private val saveJoinDataUseCase: SaveJoinDataUseCase,
    internal val getJoinDataUseCase: GetJoinDataUseCase,
    private val registerDataClient: JoinViewModel2
) : ViewModel(), ContainerHost<JoinScreenState, JoinEvent> {
    // MVI container
    override val container: Container<JoinScreenState, JoinEvent> = container(JoinScreenState())

    lateinit var placesClient: PlacesClient

    /**
     * Holds the job started by uploadPhotos so that cancelAutocomplete can cancel it.
     */
    private var autocompleteJob: Job? = null

    /**
     * Seeded from the SavedStateHandle key "photoList" so the list survives process recreation;
     * setPhotoList writes both this flow and that key.
     */
    private val mutablePhotoList =
        MutableStateFlow(savedStateHandle.get<List<MediaInfo>>("photoList") ?: emptyList())
    val photoList: StateFlow<List<MediaInfo>> = mutablePhotoList

    private val mutableInsPhotos = MutableStateFlow<List<InsPhotoData>>(emptyList())
    val insPhotos: StateFlow<List<InsPhotoData>> = mutableInsPhotos.asStateFlow()

    /**
     * Its memNo is the key for every save and load; initJoin replaces the whole object, and
     * registerJoin overwrites memNo with the new member's number.
     */
    internal var authResult: AuthResultData = AuthResultData()
    /**
     * Stage-1 answers kept in memory, one per step, because saveJoinStep removes any entry with
     * the same step before adding. loadStage reads steps 1 to 3 from it, and registerJoin needs
     * steps 1 and 2.
     */
    internal val stageList = mutableListOf<BaseJoinData>()
    /**
     * Stage-2 steps still to be answered, in order; initJoinFlow fills it and saveEmptyStep,
     * navigateToPrevious and the StartStage2Empty path walk it by index.
     */
    private val joinDataList = mutableListOf<BaseJoinData>()
    /**
     * True only until the first initJoinFlow; every later call goes straight to stage 3.
     */
    private var isInitialized = true
    var isEnabled: Boolean = true

    private val mutableLocation = MutableStateFlow(Pair(0.0, 0.0))
    val location: StateFlow<Pair<Double, Double>> = mutableLocation.asStateFlow()

    private val mutablePlaces = MutableStateFlow<List<Any>>(emptyList())
    private val places: StateFlow<List<Any>> = mutablePlaces.asStateFlow()

    /**
     * An empty genderCode means getFilteredList applies no gender filter; only setGenderFromData
     * changes it.
     */
    var searchQuery = ""
    var genderCode = ""
        private set

    val initialGender: String? = savedStateHandle.get<String>("genderData")
    /**
     * Upload target endpoint built from the configured photo upload base plus a fixed path.
     */
    private var photoUploadUrl: String = "${AppConfig.serverInfo.photoUploadUrl}uploadPost/profile/jpeg"

    /**
     * The stage number last passed to loadStage; saveJoinStep saves under it and every register
     * call sends it.
     */
    internal var stage = 1

    /**
     * Shared by saveJoinStep, saveJoinDataAndNavigate and the upload pieces, so stageList edits
     * and saves run one at a time.
     */
    private val mutex = Mutex()

    /**
     * Stage and step are saved under the current member number so saveProfile can resume there
     * later.
     */
    internal suspend fun saveStageState(stage: Int, step: Int) {
        saveCurrentStageUseCase(authResult.memNo, stage)
        saveCurrentStepUseCase(authResult.memNo, step)
    }

    internal suspend fun saveJoinData(stage: Int, step: Int, stepData: BaseJoinData) {
        saveJoinDataUseCase(authResult.memNo, stage, step, stepData)
    }

    /**
     * Stores the member number and a not-yet-joined flag, then resumes at the saved position. For
     * example, saved (1, 3) loads stage 1 step 3, and saved (3, 4) loads stage 3 step 4. Any stage
     * other than 1 or 2, including 0, is shown as STAGE3 with that number.
     */
    private suspend fun saveProfile(memNo: String) {
        saveCurrentMemNoUseCase(authResult.memNo)
        saveSuccessJoinUseCase(authResult.memNo, false)
        profileRegisterClient.setMemNo(authResult.memNo)
        loadSavedStep(memNo)
            .catch { postSideEffect(JoinEvent.Failure) }
            .collectLatest { (savedStage, savedStep) ->
                val joinStage = when (savedStage) {
                    1 -> JoinStage.STAGE1
                    2 -> JoinStage.STAGE2
                    else -> JoinStage.STAGE3
                }
                // A member who left in stage 2 resumes at its first unanswered step.
                if (savedStage == 2) applyJoinData(joinDataFlow(Ref.BooleanRef()).first())
                else loadStage(joinStage, savedStage, savedStep, true)
            }
    }

    /**
     * Both numbers are read before the flow is built. An empty use-case flow makes first() throw
     * here, outside the catch in saveProfile, so the exception reaches the caller.
     */
    private suspend fun loadSavedStep(memNo: String): Flow<Pair<Int, Int>> {
        val savedStage = loadStageNumber(memNo)
        val savedStep = loadStepNumber(memNo)
        return flow { emit(Pair(savedStage, savedStep)) }
    }

    private suspend fun loadStepNumber(memNo: String): Int {
        return getCurrentStepUseCase(memNo).first()
    }

    private suspend fun loadStageNumber(memNo: String): Int {
        return getCurrentStageUseCase(memNo).first()
    }

    /**
     * Maps a stage and step to a fresh empty answer model. Anything out of range, such as (2, 11)
     * or (4, 1), gives null, which callers turn into Failure or answer by keeping the current
     * data.
     */
    private fun createJoinData(stage: Int, step: Int): BaseJoinData? {
        return when (stage) {
            1 -> when (step) {
                1 -> Stage1JoinData.Nickname()
                2 -> Stage1JoinData.Birth()
                3 -> Stage1JoinData.Gender()
                4 -> Stage1JoinData.Location()
                5 -> Stage1JoinData.Sexuality()
                6 -> Stage1JoinData.Relationship()
                7 -> Stage1JoinData.Height()
                else -> null
            }

            2 -> when (step) {
                1 -> Stage2JoinData.Language()
                2 -> Stage2JoinData.Live()
                3 -> Stage2JoinData.Ethnicity()
                4 -> Stage2JoinData.Religion()
                5 -> Stage2JoinData.ExerciseFrequency()
                6 -> Stage2JoinData.Exercise()
                7 -> Stage2JoinData.Personality()
                8 -> Stage2JoinData.Interest()
                9 -> Stage2JoinData.Introduction()
                10 -> Stage2JoinData.Photo()
                else -> null
            }

            3 -> when (step) {
                1 -> Stage3JoinData.Smoke()
                2 -> Stage3JoinData.Drink()
                3 -> Stage3JoinData.IsChildren()
                4 -> Stage3JoinData.ChildrenPlan()
                5 -> Stage3JoinData.Birthplace()
                6 -> Stage3JoinData.EducationLevel()
                7 -> Stage3JoinData.Job()
                8 -> Stage3JoinData.ExerciseIntense()
                9 -> Stage3JoinData.FavoriteFood()
                10 -> Stage3JoinData.BodyType()
                11 -> Stage3JoinData.StarSign()
                else -> null
            }

            else -> null
        }
    }

    /**
     * Each code list goes into the SavedStateHandle under its own key, which getFilteredList reads
     * back, for example "SEXUALITY".
     */
    private suspend fun loadProfileCodes() {
        val codeMap = getProfileCodesUseCase().result
        codeMap.forEach { (key, value) ->
            savedStateHandle[key] = value
        }
    }

    /**
     * Expects an ISO date such as yyyy-MM-dd; LocalDate.parse throws on anything else, including
     * an empty string. Period counts only whole years, so a birthday still a day away counts as
     * the previous year.
     */
    private fun calculateAge(birth: String): Int {
        val birthDate = LocalDate.parse(birth)
        val today = LocalDate.now()
        return Period.between(birthDate, today).years
    }

    /**
     * Only stage 2 step 1 is checked. If nothing is saved there, joinDataList becomes one fresh
     * Language step, and the first call marks the join unfinished and posts StartStage2Empty. If
     * step 1 is saved, the list stays empty and the flow goes to stage 3 with the join marked
     * done. Any exception posts Failure.
     */
    internal fun initJoinFlow() {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, _ ->
            postSideEffect(JoinEvent.Failure)
        }) {
            joinDataList.clear()
            var savedData: BaseJoinData? = null
            val emptySteps = flow {
                savedData = getJoinDataUseCase(authResult.memNo, 2, 1).firstOrNull()
                emit(savedData)
            }.map { data ->
                if (data == null) {
                    createJoinData(2, 1)?.let { joinDataList.add(it) }
                }
                joinDataList
            }.firstOrNull()

            val toStage3 = emptySteps.orEmpty().isEmpty() || !isInitialized
            if (toStage3) {
                saveSuccessJoin(true)
                postSideEffect(JoinEvent.StartStage3)
            } else {
                saveSuccessJoin(false)
                postSideEffect(JoinEvent.StartStage2Empty)
            }
            isInitialized = false
            // Registration runs after the side effect is posted. On success it completes the join on the
            // stage 3 path (the skipped steps complete it in saveEmptyStep), on reset it restores the
            // initial state, and on failure it posts Failure.
            profileRegisterClient.register(
                stage,
                { if (toStage3) completeJoin() },
                { resetState() },
                { postSideEffect(JoinEvent.Failure) }
            )
        }
    }

    /**
     * The filtering works on a copy of the list. For "m" it drops codes ending in "02"; for any
     * other gender code it drops codes ending in "01". Items with a null code are always kept.
     */
    private fun filterForGender(items: List<ProfileCodeModel>): List<ProfileCodeModel> = items.toMutableList().apply {
        if (genderCode == "m") {
            removeIf { it.code?.endsWith("02") == true }
        } else {
            removeIf { it.code?.endsWith("01") == true }
        }
    }

    private fun savedPhotoList(): List<MediaInfo> =
        savedStateHandle.get<List<MediaInfo>>("photoList") ?: emptyList()

    /**
     * Replaces the whole state with the defaults: loading, no stage and the placeholder data.
     */
    private fun resetState() {
        intent { reduce { JoinScreenState() } }
    }

    /**
     * Sends the nickname as a memNick JSON body; both the result and any error reach the caller
     * only through the callback.
     */
    fun checkNickName(nickName: String, callback: (Int) -> Unit) {
        viewModelScope.launch {
            getCheckNickNameUseCase(JSONObject().put("memNick", nickName).toJsonRequestBody())
                .catch { CheckErrorHandler(callback).invoke(this, it) }
                .collect(JoinCheckCollector(callback))
        }
    }

    /**
     * These three lookups each send a one-field JSON body and return the use case's result
     * directly, so any exception goes to the suspending caller.
     */
    suspend fun fetchLocationInfo(latitude: Double, longitude: Double): LocationInfoModel {
        val params = JSONObject()
            .put("latitude", latitude)
            .put("longitude", longitude)
        return getLocationInfoUseCase(params.toJsonRequestBody())
    }

    suspend fun fetchLocationByText(srchText: String): AutocompleteModel {
        val params = JSONObject()
            .put("srchText", srchText)
        return getPlaceAutocompleteUseCase(params.toJsonRequestBody())
    }

    suspend fun fetchPlaceDetail(placeId: String): LocationInfoModel {
        val params = JSONObject()
            .put("placeId", placeId)
        return getPlaceDetailUseCase(params.toJsonRequestBody())
    }

    /**
     * Only the "SEXUALITY" list is filtered, and only once a gender is known; a key with nothing
     * stored gives an empty list.
     */
    fun getFilteredList(key: String): List<ProfileCodeModel> = if (key == "SEXUALITY" && genderCode.isNotEmpty()) {
        val list = savedStateHandle.get<List<ProfileCodeModel>>(key)
        filterForGender(list ?: emptyList())
    } else {
        savedStateHandle.get<List<ProfileCodeModel>>(key) ?: emptyList()
    }

    fun clearInsPhotos() {
        mutableInsPhotos.value = emptyList()
    }

    /**
     * Profile codes are loaded before branching so that getFilteredList has data on the first
     * step. An unknown join type, or any exception, posts Failure.
     */
    fun initJoin(data: AuthResultData) {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, _ ->
            postSideEffect(JoinEvent.Failure)
        }) {
            authResult = data
            Log.d("qwe123", "joinInit - data - ${data.joinType}")
            loadProfileCodes()
            when (data.joinType) {
                JoinType.JOIN_INIT -> observeJoinState()
                JoinType.PROFILE_INIT -> initProfileFlow()
                JoinType.PROFILE_SAVE -> saveProfile(data.memNo)
                else -> postSideEffect(JoinEvent.Failure)
            }
        }
    }

    /**
     * Needs stage-1 steps 1 and 2 already in stageList; otherwise first() throws and the handler
     * posts Failure. data is expected to be the gender answer, and any other type sends an empty
     * memSex. The social key is sent encrypted with encryptAes as the password field.
     */
    fun registerJoin(data: BaseJoinData) {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, _ ->
            postSideEffect(JoinEvent.Failure)
        }) {
            val nickname = stageList.first { it.step == 1 } as? Stage1JoinData.Nickname
            val birth = stageList.first { it.step == 2 } as? Stage1JoinData.Birth
            val gender = data as? Stage1JoinData.Gender

            val typeResult = authResult.loginPlatform
            val memId = authResult.email
            val memPw = authResult.socialKey.encryptAes()
            val memNick = nickname?.nickname ?: ""
            val memBirth = birth?.birth ?: ""
            val memSex = gender?.gender?.code ?: ""
            val joinMedia = "s"
            val memAgent = AppConfig.userAgent
            val memIp = AppConfig.ipAddress
            val smtpId = AppConfig.deviceModel

            val params = JSONObject()
                .put("memSlct", typeResult)
                .put("memId", memId)
                .put("memPw", memPw)
                .put("memNick", memNick)
                .put("memBirthDate", memBirth)
                .put("memSex", memSex)
                .put("joinMedia", joinMedia)
                .put("memAgent", memAgent)
                .put("memIp", memIp)
                .put("smtpId", smtpId)
            Log.d("123123", "joinRegister - $typeResult")

            joinRegisterUseCase(params.toJsonRequestBody())
                .catch { postSideEffect(JoinEvent.Failure) }
                .collectLatest { registered ->
                    // Each answer code reaches its notice (JoinRegisterHandler); only a joined member (1) goes on.
                    JoinRegisterHandler(this@JoinViewModel, memId, memBirth, data).invokeRegister(registered)
                    if (registered.code != 1) return@collectLatest
                    // The new member's number (as the join's other form hands it on): the later saves and the
                    // stage registrations go under it.
                    authResult.memNo = "${registered.result?.newMemNo}"
                    profileRegisterClient.setMemNo(authResult.memNo)
                    // The gender answer is saved under stage 1 only after the member number is
                    // known, so it lands under the new member.
                    saveJoinData(1, data.step, data)
                    sendSignUpEvents(memSex, calculateAge(memBirth))
                    // Registration done, initJoinFlow decides between the remaining stage-2 steps
                    // and stage 3.
                    initJoinFlow()
                }
        }
    }

    /**
     * Resets the screen and records stage 1 step 1 before loading it, so a later resume starts at
     * the nickname step.
     */
    private suspend fun observeJoinState() {
        intent {
            reduce { JoinScreenState() }
            saveCurrentStageUseCase(authResult.memNo, 1)
            saveCurrentStepUseCase(authResult.memNo, 1)
            loadStage(JoinStage.STAGE1, 1, 1, true)
        }
    }

    /**
     * A profile start skips nickname, birth and gender and opens at step 4. The member number is
     * stored and handed to profileRegisterClient first, so the later registration goes under it.
     */
    private suspend fun initProfileFlow() {
        intent {
            reduce { JoinScreenState() }
            saveCurrentMemNoUseCase(authResult.memNo)
            saveCurrentStageUseCase(authResult.memNo, 1)
            saveCurrentStepUseCase(authResult.memNo, 4)
            profileRegisterClient.setMemNo(authResult.memNo)
            loadStage(JoinStage.STAGE1, 1, 4, true)
        }
    }

    /**
     * Sends the platform, token, IP address and device model, and reports only isLoginSuccess; an
     * exception posts Failure and never calls the callback.
     */
    private fun checkAuth(data: SocialLoginData, callback: (Boolean) -> Unit) {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, _ ->
            postSideEffect(JoinEvent.Failure)
        }) {
            callback(authCheckClient.authCheck(AuthCheckClient.Params(data.platform, data.token, AppConfig.ipAddress, AppConfig.deviceModel)).isLoginSuccess)
        }
    }

    fun setLocation(location: Pair<Double, Double>) {
        mutableLocation.value = location
    }

    /**
     * Requires initJoinFlow to have put an entry into joinDataList; an empty list throws
     * IndexOutOfBoundsException here. Inside apply, step is that first entry's step.
     */
    fun loadSecondStageEmpty() {
        joinDataList[0].apply {
            loadStage(JoinStage.STAGE2EMPTY, 2, step, true)
        }
    }

    /**
     * Numbers photos by position from 1, so a list of two gets a new entry numbered 3. A new list
     * is assigned so the StateFlow emits.
     */
    fun addPhoto(encName: String) {
        val currentList = mutableInsPhotos.value.toMutableList()
        val nextNumber = currentList.size + 1
        val newPhoto = InsPhotoData(encName, "", nextNumber)
        currentList.add(newPhoto)
        mutableInsPhotos.value = currentList
    }

    /**
     * The joined flag is stored before JoinSuccess is posted, in the same coroutine, so the UI
     * reacts only after the save.
     */
    fun completeJoin() {
        viewModelScope.launch {
            saveSuccessJoinUseCase(authResult.memNo, true)
            postSideEffect(JoinEvent.JoinSuccess)
        }
    }

    /**
     * Appending starts from the copy in the SavedStateHandle, which this method keeps equal to the
     * flow. For example, saved [a] plus [b] gives [a, b], while append = false gives just [b].
     */
    fun setPhotoList(photoList: List<MediaInfo>, append: Boolean = true) {
        val updated = if (append) {
            (savedPhotoList() + photoList)
        } else {
            photoList
        }
        mutablePhotoList.value = updated
        savedStateHandle["photoList"] = updated
    }

    fun cancelAutocomplete() {
        autocompleteJob?.cancel()
        autocompleteJob = null
    }

    /**
     * Handles the events the view model acts on itself. StartStage2Empty reads joinDataList[0], so
     * it must follow initJoinFlow's stage-2 path. Finish is posted again for the UI, and every
     * other event is ignored.
     */
    fun handleSideEffect(joinSideEffect: JoinEvent) {
        when (joinSideEffect) {
            JoinEvent.StartStage2 -> loadStage(JoinStage.STAGE2, 2, 1, true)
            JoinEvent.StartStage3 -> loadStage(JoinStage.STAGE3, 3, 1, true)
            JoinEvent.StartStage2Empty -> loadStage(JoinStage.STAGE2EMPTY, 2, joinDataList[0].step, true)
            JoinEvent.StartStage3 -> loadStage(JoinStage.STAGE3, 3, 1, true)
            JoinEvent.CompleteJoin -> completeJoin()
            JoinEvent.Finish -> postSideEffect(JoinEvent.Finish)
            else -> Unit
        }
    }

    /**
     * For each path, a new upload target is fetched and the JPEG posted, then its encoded name is
     * appended. The names are emitted once, joined with no separator, so "x" and "y" give "xy".
     * The work runs on IO through flowOn, and any exception reports false with an empty string.
     */
    suspend fun uploadPhotos(photoList: List<String>, callback: (Boolean, String) -> Unit) {
        autocompleteJob = viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, _ ->
            callback(false, "")
        }) {
            val json = JSONObject()
            json.put("apiKey", AppConfig.apiKey)
            val params = json.toJsonRequestBody()
            val encNames = StringBuilder()
            val fileNames = StringBuilder()
            val uploadFlow = flow {
                photoList.forEach { path ->
                    val photoServer = getPhotoServerData.loadPhotoServerData(photoUploadUrl, params) as PhotoServerData
                    val file = ImagePartFactory.uploadFile("file", java.io.File(path), "image/jpeg")
                    postFileToServerUseCase.fetchVideoWithParams(photoServer.uploadFileUrl, HashMap(photoServer.uploadFileFields.convertToRequestBody()), file)
                    encNames.append(photoServer.encFileName)
                    fileNames.append(path)
                }
                emit(encNames.toString())
            }
            flow {
                uploadFlow.collect { names -> emit(names) }
            }.flowOn(Dispatchers.IO).collect { names ->
                callback(true, names)
            }
        }
    }

    /** The upload pieces (UploadAllPhotos, PhotoUploader) reach the view model's lock, servers and URL through these. */
    internal val autoDispatchOf: Mutex get() = mutex
    internal val photoUploadUrlOf: String get() = photoUploadUrl
    /**
     * The loader's result is cast to PhotoServerData, so any other type throws ClassCastException.
     */
    internal val photoServerDataOf: suspend (String, RequestBody) -> PhotoServerData =
        { url, body -> getPhotoServerData.loadPhotoServerData(url, body) as PhotoServerData }
    /**
     * The fields are copied into a HashMap because fetchVideoWithParams takes one.
     */
    internal val postFileToServerUseCaseOf: suspend (String, Map<String, RequestBody>, MultipartBody.Part) -> Response<*> =
        { url, fields, part -> postFileToServerUseCase.fetchVideoWithParams(url, HashMap(fields), part) as Response<*> }

    /**
     * Uploads the photos one by one: each gets its own upload target and is reported with its
     * server name and path once stored; the first failure reports false with empty names.
     */
    fun uploadFiles(photos: List<UploadFileData>, onComplete: (Boolean, Pair<String, String>) -> Unit) {
        // Any exception in the launch goes to UploadExceptionHandler with onComplete.
        viewModelScope.launch(UploadExceptionHandler(CoroutineExceptionHandler, this, onComplete)) {
            val request = JSONObject().put("apiKey", AppConfig.apiKey).toJsonRequestBody()
            val names = flow<Any> { UploadAllPhotos(this@JoinViewModel, photos, request, StringBuilder(), StringBuilder()).invoke(this) }
            // flowOn moves both upstream flows to IO, while the result collector runs in
            // viewModelScope's own context.
            flow<Any> { names.collect(PhotoUploader(this@JoinViewModel, this)) }
                .flowOn(Dispatchers.IO)
                .collect(UploadResultCollector(onComplete))
        }
    }

    /**
     * Only progress changes; stage, data and direction are kept.
     */
    fun updateProgress(progress: Int) {
        intent { reduce { state.copy(progress = progress) } }
    }

    /**
     * Sends a snapshot of the current list; later changes don't reach that event.
     */
    fun openPhotoList() {
        intent {
            this.postSideEffect(JoinEvent.OpenPhotoList(mutablePhotoList.value))
        }
    }

    /**
     * Clears only the stage type; the last step data stays in the state.
     */
    fun clearStage() {
        intent { reduce { state.copy(stageType = JoinStage.NONE) } }
    }

    /**
     * Records the joined flag as given, under the current member number.
     */
    suspend fun saveSuccessJoin(bool: Boolean) {
        saveSuccessJoinUseCase(authResult.memNo, bool)
    }

    /**
     * Saves stage 3 step 1 as the current position before marking the join done.
     */
    internal suspend fun saveSuccessJoin() {
        saveStageState(stage = 3, step = 1)
        saveSuccessJoinUseCase(authResult.memNo, true)
    }

    /**
     * Data that isn't a Gender answer sets genderCode back to "", which turns off the SEXUALITY
     * filter.
     */
    fun setGenderFromData(data: BaseJoinData) {
        val genderData = data as? Stage1JoinData.Gender
        genderCode = genderData?.gender?.code ?: ""
    }

    /**
     * Sets the stage field first, so saves and register calls made later use this stage. Stage-1
     * steps 1 to 3 come from stageList, or a fresh model if missing. Other steps load the saved
     * answer, fall back to a fresh model, and store stage and step on each emission. isFirst
     * becomes isDirection: true going forward, false going back.
     */
    internal fun loadStage(joinStage: JoinStage, stage: Int, step: Int, isFirst: Boolean) {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, _ ->
            postSideEffect(JoinEvent.Failure)
        }) {
            this@JoinViewModel.stage = stage
            // The first stage-1 steps are read from memory before a new item is created
            if (stage == 1 && step <= 3) {
                val data = stageList.firstOrNull { it.step == step } ?: createJoinData(stage, step)

                data?.let { stepData ->
                    intent {
                        reduce { state.copy(stageType = joinStage, data = stepData ?: state.data, isDirection = isFirst) }
                    }
                } ?: postSideEffect(JoinEvent.Failure)
            } else {
                // If the read fails, a fresh model is shown but stage and step are not stored.
                getJoinDataUseCase(authResult.memNo, stage, step)
                    .catch {
                        createJoinData(stage, step)?.let { stepData ->
                            intent {
                                reduce { state.copy(stageType = joinStage, data = stepData ?: state.data, isDirection = isFirst) }
                            }
                        } ?: postSideEffect(JoinEvent.Failure)
                    }
                    .collectLatest { savedData ->
                        saveStageState(stage, step)
                        val stepData = savedData ?: createJoinData(stage, step)
                        intent {
                            // A null model, from an out-of-range step, keeps the current data but
                            // still switches the stage type.
                            reduce { state.copy(stageType = joinStage, data = stepData ?: state.data, isDirection = isFirst) }
                        }
                    }
            }
        }
    }

    /**
     * The answer is saved under stage 2, and its position comes from checkFirstAdd. At or past the
     * last index it registers the profile, so with three pending steps, position 2 registers while
     * position 1 loads the step at index 2. This launch has no Failure handler of its own.
     */
    fun saveEmptyStep(data: BaseJoinData) {
        Log.d("test1234123456", data.toString())
        viewModelScope.asyncCoroutine {
            saveJoinDataUseCase(authResult.memNo, 2, data.step, data)
            val position = joinDataList.checkFirstAdd(data)
            if (position >= joinDataList.size - 1) {
                profileRegisterClient.register(
                    stage,
                    { completeJoin() },
                    { resetState() },
                    { postSideEffect(JoinEvent.Failure) }
                )
            } else {
                loadStage(JoinStage.STAGE2EMPTY, 2, joinDataList[position + 1].step, true)
            }
        }
    }

    /**
     * A stage-1 answer replaces any earlier one for the same step, so re-entering the nickname
     * leaves a single step-1 entry. Every answer is saved under the current stage field.
     */
    fun saveJoinStep(data: BaseJoinData) {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, _ ->
            postSideEffect(JoinEvent.Failure)
        }) {
            mutex.withLock {
                if (data is Stage1JoinData) {
                    stageList.removeAll { it.step == data.step }
                    stageList.add(data)
                }
                saveJoinData(stage, data.step, data)
            }
        }
    }

    /** Saves the step's answer and moves on to the step or stage that JoinStepRunner orders. */
    fun saveJoinDataAndNavigate(data: BaseJoinData) {
        viewModelScope.asyncCoroutine(ceh = CoroutineExceptionHandler { _, _ ->
            postSideEffect(JoinEvent.Failure)
        }) {
            // Holds the same lock as saveJoinStep, so a save and a navigation never run at once.
            mutex.withLock { JoinStepRunner(data, this@JoinViewModel).run() }
        }
    }

    /**
     * Lets callers outside an intent post an event; inside, the explicit this selects Orbit's
     * postSideEffect for the intent scope.
     */
    fun postSideEffect(joinSideEffect: JoinEvent) {
        intent {
            this.postSideEffect(joinSideEffect)
        }
    }

    /**
     * Nothing happens for the first pending step (position 0) or a step not in joinDataList (-1).
     * Otherwise the previous pending step loads with isDirection false.
     */
    fun navigateToPrevious(data: BaseJoinData) {
        intent {
            val position = joinDataList.indexOfFirst { it.step == data.step }
            if (position > 0) {
                val previousData = joinDataList[position - 1]
                loadStage(JoinStage.STAGE2EMPTY, 2, previousData.step, false)
            }
        }
    }

    /**
     * Goes back one step within the same stage only. A step 1 answer, or one of another type, does
     * nothing, so the previous stage is never reopened this way. For example, Stage2 step 5 loads
     * stage 2 step 4.
     */
    fun navigateBack(data: BaseJoinData) {
        if (data.step <= 1) return

        when (data) {
            is Stage1JoinData -> {
                loadStage(JoinStage.STAGE1, 1, data.step - 1, false)
            }

            is Stage2JoinData -> {
                loadStage(JoinStage.STAGE2, 2, data.step - 1, false)
            }

            is Stage3JoinData -> {
                loadStage(JoinStage.STAGE3, 3, data.step - 1, false)
            }

            else -> Unit
        }
    }

    /**
     * Registers under the current stage field, completes the join on success, resets the state on
     * the second callback and posts Failure on the third.
     */
    fun registerProfile() {
        viewModelScope.asyncCoroutine {
            profileRegisterClient.register(
                stage,
                ::completeJoin,
                { resetState() },
                { postSideEffect(JoinEvent.Failure) }
            )
        }
    }

    /**
     * Sends 16 event descriptors in one trackEvents call, each with a type, a key and a value
     * holding the sex. Only the first four add the age. Several keys are chosen by whether the
     * gender is "m", ignoring case, and others embed it, so "f" gives "sign_up_f".
     */
    private fun sendSignUpEvents(genderType: String, age: Int) {
        firebaseManager.trackEvents(
            JSONArray(
                listOf(
                    JSONObject()
                        .put("type", "firebase")
                        .put("key", "sign_up_${genderType}")
                        .put("value", JSONObject().put("sex", genderType).put("age", age)),
                    JSONObject()
                        .put("type", "firebase")
                        .put("key", "sign_up")
                        .put("value", JSONObject().put("sex", genderType).put("age", age)),
                    JSONObject()
                        .put("type", "adbrix")
                        .put("key", "sign_up_${genderType}")
                        .put("value", JSONObject().put("sex", genderType).put("age", age)),
                    JSONObject()
                        .put("type", "adbrix")
                        .put("key", "sign_up")
                        .put("value", JSONObject().put("sex", genderType).put("age", age)),
                    JSONObject()
                        .put("type", "facebook")
                        .put("key", "sign_up_${genderType}")
                        .put("value", JSONObject().put("sex", genderType)),
                    JSONObject()
                        .put("type", "facebook")
                        .put("key", if (genderType.equals("m", ignoreCase = true)) "Subscribe" else "StartTrial")
                        .put("value", JSONObject().put("sex", genderType)),
                    JSONObject()
                        .put("type", "facebook")
                        .put(
                            "key",
                            if (genderType.equals("m", ignoreCase = true)) "fb_mobile_complete_registration"
                            else "fb_mobile_add_to_wishlist"
                        )
                        .put("value", JSONObject().put("sex", genderType)),
                    JSONObject()
                        .put("type", "facebook")
                        .put("key", "sign_up")
                        .put("value", JSONObject().put("sex", genderType)),
                    JSONObject()
                        .put("type", "tictok")
                        .put("key", "sign_up_${genderType}")
                        .put("value", JSONObject().put("sex", genderType)),
                    JSONObject()
                        .put("type", "tictok")
                        .put("key", "sign_up_${genderType}_u")
                        .put("value", JSONObject().put("sex", genderType)),
                    JSONObject()
                        .put("type", "tictok")
                        .put("key", if (genderType.equals("m", ignoreCase = true)) "GenerateLead" else "CreateGroup")
                        .put("value", JSONObject().put("sex", genderType)),
                    JSONObject()
                        .put("type", "tictok")
                        .put("key", if (genderType.equals("m", ignoreCase = true)) "Login" else "JoinGroup")
                        .put("value", JSONObject().put("sex", genderType)),
                    JSONObject()
                        .put("type", "tictok")
                        .put("key", "sign_up")
                        .put("value", JSONObject().put("sex", genderType)),
                    JSONObject()
                        .put("type", "adjust")
                        .put(
                            "key",
                            if (genderType.equals("m", ignoreCase = true)) "ADJUST_EVENT_TOKEN_1"
                            else "ADJUST_EVENT_TOKEN_2"
                        )
                        .put("value", JSONObject().put("sex", genderType)),
                    JSONObject()
                        .put("type", "adjust")
                        .put(
                            "key",
                            if (genderType.equals("m", ignoreCase = true)) "ADJUST_EVENT_TOKEN_3"
                            else "ADJUST_EVENT_TOKEN_4"
                        )
                        .put("value", JSONObject().put("sex", genderType)),
                    JSONObject()
                        .put("type", "adjust")
                        .put("key", "ADJUST_EVENT_TOKEN_5")
                        .put("value", JSONObject().put("sex", genderType))
                )
            )
        )
    }

    /**
     * Returns the intent's Job and posts the event as a side effect.
     */
    fun sendEvent(event: JoinEvent) = intent {
        postSideEffect(event)
    }

    /**
     * Opens stage 1 on a fresh Location answer, stage 1's step 4, directly in state. The stage
     * field and the saved stage and step are left unchanged.
     */
    fun moveToStage1() = intent {
        reduce {
            state.copy(
                status = JoinStatus.ReadyStatus,
                stageType = JoinStage.STAGE1,
                data = Stage1JoinData.Location()
            )
        }
    }

    /**
     * startNow only queues an intent, so StartNowFail is sent only if startNow itself throws while
     * running; otherwise StartNowSuccess follows.
     */
    fun start() = intent {
        // Runs startNow, then reports the outcome as a side effect
        runStart(
            ::startNow,
            { sendEvent(JoinEvent.StartNowSuccess) },
            { sendEvent(JoinEvent.StartNowFail) }
        )
    }

    /**
     * Puts the screen back into loading with no stage and the placeholder data.
     */
    fun showLoading() = intent {
        reduce {
            state.copy(
                status = JoinStatus.LoadingStatus,
                stageType = JoinStage.NONE,
                data = LoadingJoinData()
            )
        }
    }

    fun startNow() {
        moveToStage1()
    }

    /**
     * runCatching catches any Throwable from block; fold discards both the value and the error and
     * just calls the matching callback.
     */
    private inline fun runStart(block: () -> Unit, onSuccess: () -> Unit, onFail: () -> Unit) =
        runCatching(block).fold({ onSuccess() }, { onFail() })
}
