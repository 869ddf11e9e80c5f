/*
 * Loads a swipe member list once, when the view model is created, and publishes the outcome as
 * Orbit screen state. Search parameters come from six saved-state keys exposed as StateFlows, and
 * their current values are copied into a JSON request body. An error from the use case flow sets a
 * Fail status, and each response sets Loaded with its result list.
 */
package com.zaldebex.global.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import okhttp3.RequestBody
import org.json.JSONObject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.request.SwipeMemListUseCase

class HomeViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getSwipeListUseCase: SwipeMemListUseCase
) : ViewModel(), ContainerHost<HomeScreenState, Nothing> {

    override val container = container<HomeScreenState, Nothing>(HomeScreenState())

    /**
     * Each flow falls back to its default (empty list, 0.0 or 0) when its key is absent from the
     * saved state.
     */
    private val ptrMemNosFlow: StateFlow<List<Any?>> = savedStateHandle.getStateFlow("ptrMemNosParam", emptyList())
    private val srchLocCodeListFlow: StateFlow<List<Any?>> = savedStateHandle.getStateFlow("srchLocLCodeList", emptyList())
    private val memLatitudeFlow: StateFlow<Double> = savedStateHandle.getStateFlow("memLatitude",0.0 )
    private val memLongitudeFlow: StateFlow<Double> = savedStateHandle.getStateFlow("memLongitude",0.0 )
    private val minDistanceFlow: StateFlow<Int> = savedStateHandle.getStateFlow("srchMinDistance" ,0 )
    private val maxDistanceFlow: StateFlow<Int> = savedStateHandle.getStateFlow("srchMaxDistance",0 )

    init {
        launchSwipeListLoad()
    }

    private fun launchSwipeListLoad() {
        // The catch covers only errors raised upstream by the use case flow, not errors thrown
        // inside the collectLatest block.
        intent { getSwipeListUseCase.getSwipeMemList(buildRequestBody())
            .catch { reduce { state.copy(status = HomeScreenStatus.Fail()) } }
            .collectLatest { data ->
                reduce {
                    state.copy(
                        status = HomeScreenStatus.Loaded,
                        list = data.result.list
                    )
                }
            } }
    }

    /**
     * Reading each flow's value captures a one-time snapshot, so later saved-state changes do not
     * start a new load.
     */
    private fun buildRequestBody(): RequestBody {
        return JSONObject()
            .put("ptrMemNosParam", ptrMemNosFlow.value)
            .put("srchLocLCodeList", srchLocCodeListFlow.value)
            .put("memLatitude", memLatitudeFlow.value)
            .put("memLongitude", memLongitudeFlow.value)
            .put("srchMinDistance", minDistanceFlow.value)
            .put("srchMaxDistance", maxDistanceFlow.value)
            .toJsonRequestBody()
    }

}
