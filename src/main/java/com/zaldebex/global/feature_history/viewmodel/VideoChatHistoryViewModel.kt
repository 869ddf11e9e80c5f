/*
 * Holds the state behind a paged video-chat history screen and exposes it through two StateFlows:
 * a result flow carrying each page of history items, and a loading flag. loadPage posts to the
 * history use case with the member number, the selected video type and the running page number. On
 * success it mixes native and banner ad rows into the items through insertNativeAds. Ad positions
 * are counted across pages until a first call resets them. The remaining methods send single
 * requests for call logs, partner status, energy checks and history deletion, reporting through
 * callbacks or a returned flow. All requests are built from a copy of one shared base JSON object.
 */
package com.zaldebex.global.feature_history.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.history.VideoChatHistoryItemData
import com.zaldebex.global.common_model.history.VideoChatLogItemData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.state.mutableResultState
import com.zaldebex.global.common_util.extension.copyJsonObject
import com.zaldebex.global.common_util.extension.handleStates
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.extension.withLoadingAndFinish
import app.core.context.AppConfig
import app.core.context.AppLogger
import core.NativeAdManager
import app.like.LikeRemoveUseCase
import app.like.VideoChatHistoryUseCase
import app.like.VideoChatLogUseCase
import app.profile3.EnergyCheckUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.base2.BaseViewModel
import org.json.JSONObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class VideoChatHistoryViewModel(
    app: Application,
    private val getVideoChatListUseCase: VideoChatHistoryUseCase,
    private val videoChatLogUseCase: VideoChatLogUseCase,
    private val getPtrMemStatusUseCase: GetPtrMemStatusUseCase,
    private val deleteViewHistoryUseCase: LikeRemoveUseCase,
    private val energyCheckUseCase: EnergyCheckUseCase
) : BaseViewModel(app) {
    private val TAG = VideoChatHistoryViewModel::class.java.simpleName
    private var videoType = 0
    /**
     * Read once at construction, so baseParams keeps the member number the user had when this view
     * model was created.
     */
    private var userInfo: UserInfoData = AppConfig.getUserInfo()

    /**
     * Each request copies this object before adding fields, so per-call keys never build up on the
     * shared base.
     */
    private val baseParams = JSONObject().apply {
        put("memNo", userInfo.memNo)
    }
    /**
     * Starts at 1 and is raised only after a successful, non-empty response, so resetPageNo must
     * be called before reloading from the first page.
     */
    private var pageNo = 1
    private val pagePerCnt = "30"
    private var totalCount = 0

    private val resultState =
        mutableResultState<Pair<Boolean, List<VideoChatHistoryItemData>>>()
    private val resultFlow = resultState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    private val loadingFlow = loadingState.asStateFlow()

    /**
     * prevItemDate is passed through to the use case unchanged, with an empty default.
     */
    fun loadPage(prevItemDate: String = "") {
        val json = baseParams.copyJsonObject().apply {
            put("videoType", videoType)
            put("pageNo", pageNo)
            put("pagePerCnt", pagePerCnt)
        }
        val param = json.toJsonRequestBody()
        getVideoChatListUseCase.loadVideoChatHistory(param, prevItemDate, videoType).handleStates(
            success = { it.run {
                // An empty first page sets the loading flag to true instead of posting a result,
                // and leaves pageNo unchanged.
                if (isFirstCall && list.isEmpty()) {
                    loadingState.value = true
                } else {
                    loadingState.value = false
                    setTotalCount(cnt)
                    // A response whose tab type no longer matches the selected videoType is not
                    // shown, but pageNo still advances.
                    if (apiCallTabType == getVideoType()) {
                        resultState.value = ResultState.Success(
                            Pair(
                                first = isFirstCall,
                                second = insertNativeAds(list, isFirstCall)
                            )
                        )
                    }
                    pageNo++
                }
            } },
            error = {
                if (pageNo == 1) {
                    // Errors change the loading flag only while pageNo is still 1, so a failed
                    // later page leaves the shown list as it is.
                    loadingState.value = true
                }
            },
            finish = { resultState.value = ResultState.Finish }
        ).launchIn(viewModelScope)
    }


    /**
     * 첫광고 시작 위치 STNUM, 1부터 시작
     * 반복 광고 간격 AFTER_NUM
     * 최대 반복 횟수 REPEAT_NUM, -1 무한반복
     */
    private var totalCount2 = 1
    /**
     * Counts repeats from 1: the n-th repeat ad is due after the user item numbered stNum +
     * afterNum * n.
     */
    private var adRepeatIndex = 1  // 반복 광고를 위한 인덱스 (1,2,3...)
    private var nativeAdCount = 0  // 삽입된 네이티브 광고 수

    private fun insertNativeAds(
        originalList: List<VideoChatHistoryItemData>,
        isFirstCall: Boolean
    ): List<VideoChatHistoryItemData> {

        // The printYn, stNum, afterNum and repeatNum settings of these unit entries decide where
        // ads go, and whether they go in at all.
        val nativeAdId = AppConfig.admobUnitData.videoChatHistoryNativeId
        val bannerAdId = AppConfig.admobUnitData.videoChatHistoryBannerId

        val newList = mutableListOf<VideoChatHistoryItemData>()

        // Counters are reset only on the first call, so later pages keep counting user items from
        // where the previous page stopped.
        if(isFirstCall) {
            totalCount2 = 1
            nativeAdCount = 0
            adRepeatIndex = 1
        }

        // 첫광고
        var adItem: NativeAd? = null
        // With stNum 0, an ad row leads the page's items before any history item, even when no
        // native ad is loaded and the row holds null.
        if (nativeAdId.printYn.isNotEmpty() && nativeAdId.stNum == 0) {
            adItem = if (NativeAdManager.nativeAdList.isNotEmpty()) {
                NativeAdManager.nativeAdList[(0 until NativeAdManager.nativeAdList.size).random()]
            } else {
                null
            }
            newList += VideoChatHistoryItemData.NativeAdItem(adItem)
            nativeAdCount++
        }

        // 반복 광고
        if (nativeAdId.printYn.isNotEmpty()) {
            // Example with stNum 3, afterNum 5, repeatNum 2: ads follow user items 3, 8 and 13,
            // and the one due at 18 is skipped because adRepeatIndex has become 3.
            originalList.forEach { data ->
                newList.add(data)
                // 첫광고 시작 위치 설정
                when (totalCount2) {
                    nativeAdId.stNum -> {
                        if (data is VideoChatHistoryItemData.UserItem) {
                            // When the ad pool is empty, adItem keeps its earlier pick, or stays
                            // null, so the same ad or an empty row is inserted.
                            if (NativeAdManager.nativeAdList.isNotEmpty()) {
                                adItem = NativeAdManager.nativeAdList[(0 until NativeAdManager.nativeAdList.size).random()]
                            }
                            newList += VideoChatHistoryItemData.NativeAdItem(adItem)
                            nativeAdCount++
                        }
                    }
                    // 이후 반복 광고
                    nativeAdId.stNum + (nativeAdId.afterNum * adRepeatIndex) -> {
                        // 무한반복 || 지정 반복횟수 내
                        if (nativeAdId.repeatNum == -1 || nativeAdId.repeatNum >= adRepeatIndex) {
                            if (data is VideoChatHistoryItemData.UserItem) {
                                if (NativeAdManager.nativeAdList.isNotEmpty()) {
                                    adItem = NativeAdManager.nativeAdList[(0 until NativeAdManager.nativeAdList.size).random()]
                                }
                                newList += (VideoChatHistoryItemData.NativeAdItem(adItem))
                                nativeAdCount++
                                adRepeatIndex++
                            }
                        }
                    }
                }
                // 다음 index 진행 (lastIndex 끝까지)
                if (data is VideoChatHistoryItemData.UserItem) totalCount2++
            }
        } else {
            newList.addAll(originalList)
        }

        //앱 배너 광고
        if (isFirstCall && bannerAdId.printYn.isNotEmpty()) {
            // Inserted at index 0 after all other rows, so the banner sits above any leading
            // native ad.
            newList.add(0, VideoChatHistoryItemData.BannerAdItem)
        }
        return newList
    }

    fun checkEnergy(pageSlct: Int, callback: (Boolean) -> Unit) {
        val json = JSONObject().apply {
            put("pageSlct", pageSlct)
        }
        val param = json.toJsonRequestBody()
        collectFlow(energyCheckUseCase(param)) {
            // The callback gets true only when the server result is exactly "-1".
            callback(it.result == "-1")
        }
    }

    fun loadLogFlow(logPtrData: VideoChatLogItemData.LogItem) =
        flow {
            val json = baseParams.copyJsonObject().apply {
                put("ptrMemNo", logPtrData.ptrMemNo)
                put("videoType", getVideoType())
            }
            val param = json.toJsonRequestBody()
            // Pairs the partner number with the log result, so a collector can tell which row the
            // log belongs to.
            emit(Pair(logPtrData.ptrMemNo, videoChatLogUseCase.execute(param, logPtrData)))
        }.withLoadingAndFinish()

    fun checkPtrMemStatus(ptrMemNo: String, callback: (PtrStatusData) -> Unit) {
        val json = baseParams.copyJsonObject().apply {
            put("ptrMemNo", ptrMemNo)
        }
        val param = json.toJsonRequestBody()
        // Success passes on the server's code, and any error is logged and reported as code "0",
        // so the callback fires in both cases.
        getPtrMemStatusUseCase(param).handleStates(
            success = {
                callback(PtrStatusData(it.code))
            },
            error = {
                AppLogger.log(TAG, "checkPtrMemStatus error: $it")
                callback(PtrStatusData("0"))
            }
        ).launchIn(viewModelScope)
    }

    /**
     * Returns the launched Job, and the callback gets true only when the response code is "1".
     */
    fun deleteViewHistory(
        ptrMemNo: String,
        callback: (Boolean) -> Unit
    ) = viewModelScope.launch {
        val json = baseParams.copyJsonObject().apply {
            put("ptrMemNo", ptrMemNo)
            put("videoType", getVideoType())
        }
        val param = json.toJsonRequestBody()
        deleteViewHistoryUseCase.removeLike(param).run {
            callback(code == "1")
        }
    }


    fun resetPageNo() {
        pageNo = 1
    }

    /**
     * Changing the type does not reset pageNo, and responses still in flight for the old type are
     * dropped by the tab check in loadPage.
     */
    fun setVideoType(type: Int) {
        videoType = type
    }

    fun setTotalCount(count: Int) {
        totalCount = count
    }

    fun getLoadingFlow() = loadingFlow

    fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    fun getResultFlow() = resultFlow

    fun getVideoType() = videoType

    fun getTotalCount() = totalCount
}
