/*
 * Drives a paged new-member list, its age and distance filter, and a partner status check. Each
 * request copies baseParams, which holds the user's memNo, adds its own fields, turns the result
 * into a request body and collects the use case's flow in viewModelScope through handleStates.
 * Successful pages advance pageNo, overwrite totalCnt and replace the age and distance ranges with
 * the server's filter. applyFilter later sends those ranges back, so until the first successful
 * page it sends the defaults (18–80 and 100–1000).
 */
package com.zaldebex.global.feature_history.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.like.NewMemberListFilterUseCase
import app.like.NewMemberListUseCase
import app.profile3.GetPtrMemStatusUseCase
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.state.mutableResultState
import com.zaldebex.global.common_util.extension.asLiveData
import com.zaldebex.global.common_util.extension.copyJsonObject
import com.zaldebex.global.common_util.extension.handleStates
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import org.json.JSONObject

class NewMemberViewModel(
    app: Application,
    private val getNewMemberListUseCase: NewMemberListUseCase,
    private val setNewMemberListFilter: NewMemberListFilterUseCase,
    private val getPtrMemStatusUseCase: GetPtrMemStatusUseCase
) : BaseViewModel(app) {

    private val TAG = NewMemberViewModel::class.java.simpleName

    // --- 공통 memNo ---
    private val baseParams = org.json.JSONObject().apply { put("memNo", AppConfig.userInfo.memNo) }

    // --- Age / Distance ---
    private val ageRangeData = MutableLiveData(Pair(18, 80))
    val ageRange = ageRangeData.asLiveData()

    private val distanceRangeData = MutableLiveData(Pair(100, 1000))
    val distanceRange = distanceRangeData.asLiveData()

    // --- Loading ---
    private val loadingState = MutableStateFlow(false)
    /**
     * True when a successful page has an empty list, or when the first page fails; any other
     * successful page sets it back to false.
     */
    val loadingFlow = loadingState.asStateFlow()

    // --- NewMember List ---
    private val listState = mutableResultState<Pair<Boolean, List<Any>>>()
    val listFlow = listState.asStateFlow()

    // --- Filter ---
    private val filterState = mutableResultState<Any?>()
    val filterFlow = filterState.asStateFlow()

    /**
     * Overwritten by the cnt of each successful page, not summed.
     */
    var totalCnt = 0
    /**
     * Starts at 1 and advances only on success, so a failed page is asked for again with the same
     * number; callers may reset it because it is public.
     */
    var pageNo = 1
    private val pagePerCnt = AppConfig.arguments.newMemberList.pagePerCnt

    // On error the callback still receives a status of "0"
    fun checkPtrMemStatus(ptrMemNo: String, callback: (PtrStatusData) -> Unit) {
        // Copying keeps baseParams holding only memNo, so ptrMemNo or paging fields never carry
        // over into later requests.
        val params = baseParams.copyJsonObject().apply { put("ptrMemNo", ptrMemNo) }
        getPtrMemStatusUseCase(params.toJsonRequestBody())
            .handleStates(
                success = { callback(PtrStatusData(it.code)) },
                error = {
                    AppLogger.error(TAG, "checkPtrMemStatus error: $it")
                    callback(PtrStatusData("0"))
                }
            )
            .launchIn(viewModelScope)
    }

    // Loads the current page; the filter ranges are taken over from the first response
    fun loadPage(prevItemDate: String = "") {
        val params = baseParams.copyJsonObject().apply {
            put("pageNo", pageNo)
            put("pagePerCnt", pagePerCnt)
        }
        // prevItemDate goes to the use case beside the body and defaults to empty.
        getNewMemberListUseCase.loadNewMembers(params.toJsonRequestBody(), prevItemDate)
            .handleStates(
                success = { data ->
                    loadingState.value = data.result && data.memberList.isEmpty()
                    totalCnt = data.cnt
                    listState.value = ResultState.Success(Pair(data.result, data.memberList))

                    if (data.result) {
                        // Every successful page replaces the local ranges with the server's,
                        // discarding any unsent change made with the setters.
                        setAgeRange(data.filter.srchMinAge, data.filter.srchMaxAge)
                        // Only the maximum comes from the server; the minimum falls back to 100,
                        // so srchMaxDistance 500 gives (100, 500).
                        setDistanceRange(max = data.filter.srchMaxDistance)
                        if (data.memberList.isEmpty()) loadingState.value = true
                    }
                    pageNo++
                },
                error = {
                    if (pageNo == 1) loadingState.value = true
                },
                finish = {
                    listState.value = ResultState.Finish
                }
            )
            .launchIn(viewModelScope)
    }

    fun setAgeRange(min: Int, max: Int) {
        ageRangeData.value = Pair(min, max)
    }

    fun setDistanceRange(min: Int = 100, max: Int = 1000) {
        distanceRangeData.value = Pair(min, max)
    }

    /**
     * filterFlow moves to Loading, then to Success, Error or ErrorWithData, and ends with Finish.
     */
    fun applyFilter() {
        val params = baseParams.copyJsonObject().apply {
            put("memSex", AppConfig.userInfo.gender)
            // The !! reads hold because both range LiveData start with a pair and the setters only
            // ever write pairs.
            put("minDistance", distanceRange.value!!.first)
            put("maxDistance", distanceRange.value!!.second)
            put("minAge", ageRange.value!!.first)
            put("maxAge", ageRange.value!!.second)
        }

        // The error payloads are cast to Throwable, so a payload of any other type throws a
        // ClassCastException inside the collector.
        setNewMemberListFilter.loadNewMemberListFilter(params.toJsonRequestBody())
            .handleStates(
                loading = { filterState.value = ResultState.Loading },
                success = { filterState.value = ResultState.Success(it) },
                error = { filterState.value = ResultState.Error(it as Throwable) },
                errorWithData = {
                    filterState.value = ResultState.ErrorWithData(
                        it.first as Throwable,
                        it.second
                    )
                },
                finish = { filterState.value = ResultState.Finish }
            )
            .launchIn(viewModelScope)
    }
}
