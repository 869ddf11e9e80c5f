/*
 * Loads and pages a member's visit history, mixes ad rows into each page and publishes results
 * through state flows for the screen to observe. Every request starts from requestParams (holding
 * memNo), then adds the current tab (openSlct), page number, page size and pageTime kept in this
 * object. Callers move pages through resetPageNo, setPageNo and updatePageTime before calling
 * loadHistoryPage. Ad placement counters survive between pages and are reset only when a response
 * is marked as the first call.
 */
package com.zaldebex.global.feature_history.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.AppState
import core.NativeAdManager
import app.like.LikeAddUseCase
import app.like.VisitListOpenUseCase
import app.like.VisitListUseCase
import app.like.VisitLogUseCase
import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.history.VisitHistoryItemData
import com.zaldebex.global.common_model.history.VisitLogItemData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.state.mutableResultState
import com.zaldebex.global.common_util.extension.copyJsonObject
import com.zaldebex.global.common_util.extension.handleStates
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.extension.withLoadingAndFinish
import app.profile3.GetPtrMemStatusUseCase
import app.profile3.GetProfileDataListUseCase
import app.base2.BaseViewModel
import org.json.JSONObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * Separate flows carry profile data (getLoadFlow), list pages (getListFlow), the empty flag
 * (getEmptyFlow) and the visit log layer (getLogFlow), each fed by its own use case.
 */
class VisitHistoryViewModel(
    app: Application,
    private val visitListUseCase: VisitListUseCase,
    private val visitLogUseCase: VisitLogUseCase,
    private val getPtrMemStatusUseCase: GetPtrMemStatusUseCase,
    private val deleteViewHistoryUseCase: LikeAddUseCase,
    private val visitListOpenUseCase: VisitListOpenUseCase,

    private val getProfileDataListUseCase: GetProfileDataListUseCase
): BaseViewModel(app) {
    private val TAG = VisitHistoryViewModel::class.java.simpleName
    private var userInfo = AppConfig.userInfo
    /**
     * Built once from the userInfo read at construction; methods add per-call keys to
     * requestParams.copyJsonObject() rather than to this object.
     */
    private val requestParams = JSONObject().apply {
        put("memNo", userInfo.memNo)
    }
    /**
     * Set at creation and changed only by updatePageTime, so every page request sends the same
     * pageTime until the caller refreshes it.
     */
    private var pageTime = System.currentTimeMillis()
    private var pageNo = 1
    private val pagePerCount = "30"
    var openSlct = "b"

    //광고 계산 필요한 변수
    var totalCount = 0
    /**
     * These counters carry over between insertAds calls so ad spacing continues across page
     * boundaries; adPosition counts user items from 1.
     */
    private var nativeAdCount = 0
    private var adPosition = 1
    private var repeatAdCount = 1
    //광고 추가
    private fun insertAds(list: List<VisitHistoryItemData>, isFirstCall: Boolean): List<VisitHistoryItemData> {
        // For example, with stNum 3, afterNum 5 and repeatNum 2, an ad follows user items 3, 8 and
        // 13; at 18, repeatAdCount is 3 and exceeds repeatNum, so ads stop. A repeatNum of -1
        // repeats without limit, and 0 places only the stNum ad.
        val bannerAdIndex = AppConfig.config().viewHistoryBannerId
        val nativeAdIndex = AppConfig.config().viewHistoryNativeId

        if (isFirstCall) {
            adPosition = 1
            nativeAdCount = 0
            repeatAdCount = 1
        }

        //결과
        val ret = arrayListOf<VisitHistoryItemData>()
        var nativeAd : NativeAd? = null
        //네이티브 광고
        if (nativeAdIndex.printYn.isNotEmpty() && nativeAdIndex.stNum == 0) {
            val nativeAds = NativeAdManager.nativeAdList
            // If the ad pool is empty, the item holds a null ad.
            nativeAd = if (nativeAds.isEmpty()) null else nativeAds[nativeAds.indices.random()]
            ret.add(VisitHistoryItemData.NativeAdItem(nativeAd))
            ++nativeAdCount
        }
        if (nativeAdIndex.printYn.isNotEmpty()) {
            list.forEach {
                ret.add(it)
                if (adPosition == nativeAdIndex.stNum) {
                    // Ads only follow user items; other rows are copied but do not move
                    // adPosition.
                    if (it is VisitHistoryItemData.UserItem) {
                        val nativeAds = NativeAdManager.nativeAdList
                        // an empty ad pool keeps the previously picked ad
                        if (nativeAds.isNotEmpty()) nativeAd = nativeAds[nativeAds.indices.random()]
                        ret.add(VisitHistoryItemData.NativeAdItem(nativeAd))
                        ++nativeAdCount
                    }
                } else {
                    if (adPosition == nativeAdIndex.stNum + nativeAdIndex.afterNum * repeatAdCount) {
                        // && binds tighter than ||, so -1 passes regardless of repeatAdCount.
                        if (nativeAdIndex.repeatNum != 0 && nativeAdIndex.repeatNum >= repeatAdCount || nativeAdIndex.repeatNum == -1) {
                            if (it is VisitHistoryItemData.UserItem) {
                                val nativeAds = NativeAdManager.nativeAdList
                                if (nativeAds.isNotEmpty()) nativeAd = nativeAds[nativeAds.indices.random()]
                                ret.add(VisitHistoryItemData.NativeAdItem(nativeAd))
                                ++nativeAdCount
                                ++repeatAdCount
                            }
                        }
                    }
                }
                if (it is VisitHistoryItemData.UserItem) {
                    //매칭 안되다가 겹치는 경우에는 한건만 추가됨 주의
                    ++adPosition
                }
            }
        } else {
            // An empty printYn means no native ads, and the list passes through unchanged.
            ret.addAll(list)
        }

        if (isFirstCall) {
            //배너 광고
            if (bannerAdIndex.printYn.isNotEmpty()) {
                // Inserted at index 0 after the native ads, so on the first page the banner sits
                // above any leading native ad.
                ret.add(0, VisitHistoryItemData.BannerAdItem)
            }
        }

        return ret
    }

    //1. 프로필 데이터 관리
    private val loadState = mutableResultState<Any?>()
    val getLoadFlow = loadState.asStateFlow()

    fun fetchHistoryList(historyList: List<VisitHistoryItemData.UserItem>, page: Int, isFirstCall: Boolean = false) {
        // Members with memNo "0" are skipped; toInt throws for a memNo that is not a number.
        historyList.forEach { if (it.memNo != "0") AppState.pendingItems.add(it.memNo.toInt()) }
        // totalCount holds cnt from the latest list response, so startPage is the total count last
        // reported by the server.
        AppState.startPage = totalCount

        // Each call starts a new collection in viewModelScope, and every state it passes through
        // is copied into loadState.
        val flow = getProfileDataListUseCase.getProfileTotalData(page, isFirstCall)
        flow.handleStatesWithDefaults(
            onLoading = {
                loadState.value = ResultState.Loading
            },
            onSuccess = {
                loadState.value = ResultState.Success(it)
            },
            onError = { err ->
                loadState.value = ResultState.Error(err)
            },
            onErrorWithData = { (error, data) ->
                loadState.value = ResultState.ErrorWithData(error, data)
            },
            onFinish = {
                loadState.value = ResultState.Finish
            }
        ).launchIn(viewModelScope)
    }


    //2. 목록 데이터 관리

    //리스트 탭 데이터 로딩 start
    fun buildParams(key: String = "", value: String = ""): JSONObject {
        // Only when both key and value are non-empty is the extra pair added, so buildParams()
        // alone sends the base paging fields; pageNo and pagePerCnt go as strings.
        val params = requestParams.copyJsonObject()
        params.put("openSlct", openSlct)
        params.put("pageNo", "$pageNo")
        params.put("pagePerCnt", pagePerCount)
        params.put("pageTime", pageTime)

        if (key.isNotEmpty() && value.isNotEmpty()) {
            params.put(key, value)
        }

        return params
    }

    //loaded data state
    private val listState = mutableResultState<Any?>()
    private val emptyState = MutableStateFlow(false)
    val getListFlow = listState.asStateFlow()
    val getEmptyFlow = emptyState.asStateFlow()

    fun loadHistoryPage(
        prevItemDate: String = "",
        ) {
        //req
        val request = buildParams()
        // Errors flag the list as empty only on page 1, so a failed later page keeps the rows
        // already shown; onFinish always ends with Finish in listState.
        visitListUseCase
            .loadVisitList(
                apiParam = request.toJsonRequestBody(),
                prevItemDate = prevItemDate,
                currentTabType = openSlct
            )
            .handleStatesWithDefaults(
                onSuccess = {
                    emptyState.value = it.isFirstCall && it.list.isEmpty()
                    totalCount = it.cnt
                    //광고 추가
                    if (it.apiCallTabType == openSlct) {
                        // A response for a tab other than the current openSlct is dropped here,
                        // though emptyState and totalCount were already updated. The Boolean tells
                        // the observer whether this is a first page or a following one.
                        listState.value = ResultState.Success(Pair(it.isFirstCall, insertAds(it.list, it.isFirstCall)))
                    }
                },
                onError = {
                    if (pageNo == 1) emptyState.value = true
                },
                onFinish = {
                    listState.value = ResultState.Finish
                }
            )
        .launchIn(viewModelScope)
    }

    /**
     * The callback runs on both paths, with the server code on success or "0" after an error, so
     * the caller always receives one status.
     */
    fun checkPtrMemStatus(ptrMemNo: String, callback: (PtrStatusData) -> Unit) {
        val params = requestParams.copyJsonObject()
        params.put("ptrMemNo", ptrMemNo)

        getPtrMemStatusUseCase(params.toJsonRequestBody())
            .handleStatesWithDefaults(
                onSuccess = { callback(PtrStatusData(it.code)) },
                onError = {
                    AppLogger.log(TAG, "checkPtrMemStatus error: $it")
                    callback(PtrStatusData("0"))  // 기본값 반환
                }
            )
        .launchIn(viewModelScope)
    }

    /**
     * Sends ptrMemNo and the current tab through the like use case and reports true only when the
     * response code is "1".
     */
    fun deleteViewHistory(ptrMemNo: String, callback: (Boolean) -> Unit) = viewModelScope.launch {
        val params = requestParams.copyJsonObject().apply {
            put("ptrMemNo", ptrMemNo)
            put("openSlct", openSlct)
        }
        val addLike = deleteViewHistoryUseCase.addLike(params.toJsonRequestBody())
        callback(addLike.code == "1")
    }

    fun resetPageNo() { pageNo = 1 }
    /**
     * With no argument the page advances by one; otherwise it jumps to num.
     */
    fun setPageNo(num: Int? = null) { if (num == null) pageNo++ else pageNo = num }
    fun updatePageTime() { pageTime = System.currentTimeMillis() }
//---------------------------------------------------------------------------------------------------------------
    //방문기록 로그 START
    //loaded data state
    private val logState = mutableResultState<Any?>()
    val getLogFlow = logState.asStateFlow()

    //방문기록보기 레이어
    fun observeVisitListOpen() {
        // Each call starts a new collection, and every state it passes through is mirrored into
        // logState the same way loadHistoryPage's profile counterpart does.
        val flow = visitListOpenUseCase.loadVisitListOpen()
        flow.handleStatesWithDefaults(
            onLoading = {
                logState.value = ResultState.Loading
            },
            onSuccess = {
                logState.value = ResultState.Success(it)
            },
            onError = {
                logState.value = ResultState.Error(it)
            },
            onErrorWithData = {
                logState.value = ResultState.ErrorWithData(it.first, it.second)
            },
            onFinish = {
                logState.value = ResultState.Finish
            }
        ).launchIn(viewModelScope)
    }

    /**
     * A cold flow, so no request is sent until it is collected; visitSlct is always "a", and the
     * emitted pair keeps ptrMemNo with its response so the collector knows which row it belongs
     * to.
     */
    fun fetchLogPtr(logPtrData: VisitLogItemData.LogItem) = flow {
        val params = requestParams.copyJsonObject()
        params.put("ptrMemNo", logPtrData.ptrMemNo)
        params.put("openSlct", openSlct)
        params.put("visitSlct", "a")
        val request = params.toJsonRequestBody()

        val ptrMemNo = logPtrData.ptrMemNo
        val response = visitLogUseCase.execute(request, logPtrData)
        emit(Pair(ptrMemNo, response))
    }.withLoadingAndFinish()
}
