/*
 * Runs the map screen through an Orbit container: intents change MapScreenState and post
 * MapSideEffect events, while a separate StateFlow carries the device location. Loading markers
 * goes reset, then loadMarkers, which waits two seconds, builds a JSON filter from saved
 * preferences, and stores the server's markers with status Success and boost Ready. Failures reach
 * handleError, which sets status Error. Profile checks decide CodeState.isEnabled and whether a
 * boost callback runs. selectMarker stores a marker as passedData, which addMarker can later
 * append to the list.
 */
package com.zaldebex.global.feature_map

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.config.CodeState
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_map_model.MapMarkerModel
import com.zaldebex.global.core.model.core_map_model.MapMarkerResponseModel
import app.core.context.AppConfig
import app.core.context.requestLastLocation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.serverconfig.NetworkTypeDetector
import org.json.JSONArray
import org.json.JSONObject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.preferences.AppPreferences
import usecase.CheckMyProfileUseCase
import usecase.MapMarkerUseCase

class MapViewModel(
    private val application: Application,
    private val mapMarkerUserCase: MapMarkerUseCase,
    private val checkMyProfileUseCase: CheckMyProfileUseCase,
    private val preferenceUtil: AppPreferences,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application), ContainerHost<MapScreenState, MapSideEffect> {
    override val container: Container<MapScreenState, MapSideEffect> = container(MapScreenState())
    /**
     * Read once when the view model is built, and 0 when no member info is present; it is the key
     * for the saved filter data.
     */
    val memberNo = AppConfig.myInfo?.member?.memNo ?: 0
    /**
     * Collectors see (0.0, 0.0) until the first updateLocation call.
     */
    private val locationFlow = MutableStateFlow(Pair(0.0, 0.0))
    val locationState = locationFlow.asStateFlow()

    fun checkServiceUsable(){
        // Any exception from execute goes to handleError, which sets status Error.
        viewModelScope.launchCoroutine( ceh = CoroutineExceptionHandler { _, _ ->
            handleError()
        }) {
            val model = checkMyProfileUseCase.execute()
            // CodeState.isEnabled changes only when the code is "1". Any other code leaves it as it
            // was.
            if (model.code == "1") {
                CodeState.isEnabled = model.result.serviceUsableYn.isYes()
            }
        }
    }

    fun handleError() = intent {
        reduce { state.copy(status = MapStatus.Error) }
    }

    fun whenNetworkAvailable(callback: () -> Unit) = intent {
        val networkState = NetworkTypeDetector.getNetworkType(application.applicationContext)
        // Any network type other than UNAVAILABLE runs the callback at once. Otherwise, after two
        // seconds the status becomes Error, and the callback never runs.
        if (networkState != NetworkTypeDetector.NetworkType.UNAVAILABLE)
            return@intent callback.invoke()
        delay(2000)
        reduce { state.copy(status = MapStatus.Error) }
    }

    fun resetMarkers() = intent {
        // With list set to null, removeMarker, addMarker and selectMarker change nothing until
        // loadMarkers fills it again.
        reduce { state.copy(status = MapStatus.Loading, list = null, boostState = BoostState.Hidden) }
        loadMarkers()
    }

    fun removeMarker(memNo: Int) = intent {
        // Drops every marker with this memNo; a null list stays null and no reduce happens.
        val markers = state.list?.filter { it.memNo != memNo }
        markers?.let {
            reduce { state.copy(list = markers) }
        }
    }

    fun addMarker() = intent {
        val marker = state.passedData
        // Nothing changes when passedData is null or when the list is null.
        marker?.let {
            val markers = state.list?.toMutableList()?.apply {
                add(it)
            }
            markers?.let {
                reduce { state.copy(list = markers) }
            }
        }
    }

    fun setMarkers(list: List<MapMarkerModel>) = intent {
        // memberNos is replaced by the numbers of this list, while each number is also added to
        // the shared store, which nothing here clears.
        reduce { state.copy(memberNos = list.map { it.memNo }) }
        list.forEach {
            SharedItemStore.instance.items.add(it.memNo)
        }
        postSideEffect(MapSideEffect.MarkersUpdated)
    }

    fun updateLocation(location: Pair<Double, Double>) {
        locationFlow.value = location
    }

    /** Asks the device for its last location; the map's camera and my marker follow it. */
    fun loadUserLocation() = requestLastLocation(application, ::updateLocation)

    /** My marker shows while a boost runs. */
    fun setBoostMode(isBoosting: Boolean) = intent {
        reduce { state.copy(isVisibleMyMarker = isBoosting) }
    }

    /** A boost starts only where the map service is usable for me. */
    fun checkBoost(callback: () -> Unit) = intent {
        val model = runCatching { checkMyProfileUseCase.execute() }.getOrNull()
        if (model == null) {
            handleError()
            return@intent
        }
        // Only a thrown exception reports an error; a code other than "1" or a usable flag that is
        // not yes skips the callback without changing state.
        if (model.code == "1" && model.result.serviceUsableYn.isYes()) callback()
    }

    /** A member liked, matched or passed from the map profile leaves the tapped cluster's members. */
    fun updateMarker(memNo: Int) = intent {
        // Removing an element from a List drops only its first occurrence, so a number present
        // twice needs two calls.
        reduce { state.copy(memberNos = state.memberNos - memNo) }
    }

    /** The day's limit is reached: the map shows as a list, whose screens offer what is left. */
    fun onLimitExceeded() = intent { postSideEffect(MapSideEffect.ShowList) }

    fun setLoading(loading: Boolean) = intent {
        reduce { state.copy(loading = loading) }
    }

    fun selectMarker(memberNo: Int) = intent {
        state.list?.let { markers ->
            val marker = markers.find { it.memNo == memberNo }
            // find gives null when no marker has this number, which clears passedData.
            reduce { state.copy(passedData = marker) }
        }
    }

    fun reloadMarkers() = intent {
        // The Reload effect is posted before the list is cleared and fetched again.
        postSideEffect(MapSideEffect.Reload)
        resetMarkers()
    }

    private fun loadMarkers() = intent {
        viewModelScope.launchCoroutine( ceh = CoroutineExceptionHandler { _, _ ->
            handleError()
        }) {
            delay(2000)
            val filterData = preferenceUtil.getFilterData(memberNo).commonFilterData
            val jsonObject = JSONObject().apply {
                put("mateSelectList", JSONArray(filterData.marriageType.toList()))
                put("memSex", JSONArray(selectGenders(filterData.gender.toList())))
                // Ages go out as strings; if the stored value has a fraction, toInt drops it, so
                // 24.7 is sent as "24".
                put("minAge", filterData.age.first.toInt().toString())
                put("maxAge", filterData.age.second.toInt().toString())
            }
            val body = jsonObject.toJsonRequestBody()
            mapMarkerUserCase.execute(body)
                .collect { model: MapMarkerResponseModel ->
                    if (model.code == "1" || model.code == "0") {
                        reduce { state.copy(status = MapStatus.Success, list = model.result, boostState = BoostState.Ready) }
                        return@collect
                    }
                    handleError()
                }
        }
    }

    // Both genders selected maps to "a"; nothing selected falls back to the member's own preference.
    private fun selectGenders(genders: List<String>): List<String> {
        val hasM = genders.contains("m")
        val hasF = genders.contains("f")
        // For example, ["f", "m"] gives ["a"], ["m"] gives ["m"], and an empty list or one without
        // "m" or "f" goes to resolveMatchGenders.
        return when {
            hasM && hasF -> listOf("a")
            hasM -> listOf("m")
            hasF -> listOf("f")
            else -> resolveMatchGenders()
        }
    }

    companion object {
        val wishSexCodes = setOf("c", "d", "e", "j", "f")

        val ageRange = Pair(18, 120)

        /**
         * For example, a member with gender "m" and wishSex "b" gets ["m"], and one with gender
         * "f" and wishSex "a" gets ["m"]. Missing member info, any other gender, or an unlisted
         * wishSex gives ["a"].
         */
        fun resolveMatchGenders(): List<String> = when (AppConfig.myInfo?.member?.gender) {
            "m" -> when (AppConfig.myInfo?.access?.wishSex) {
                "a" -> listOf("f")
                "b" -> listOf("m")
                "d" -> listOf("a")
                else -> listOf("a")
            }
            "f" -> when (AppConfig.myInfo?.access?.wishSex) {
                "a" -> listOf("m")
                "c" -> listOf("f")
                "d" -> listOf("a")
                else -> listOf("a")
            }
            else -> listOf("a")
        }
    }
}
