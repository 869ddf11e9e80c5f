/*
 * Backs a paged list screen with items, ads and profile data. Each request body is a copy of a
 * JSON object holding only memNo, with per-call fields added, so the shared base object is never
 * modified. loadHistory asks for a page, keeps the result only if it still matches the current
 * listSlct, and passes it through buildItems, which places native and banner ad items among the
 * user items. That placement depends on counters that carry over between pages until a first call
 * resets them, so pages are meant to arrive in order. Other calls publish their progress through
 * separate StateFlows or report through callbacks.
 */
package com.zaldebex.global.feature_history.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.history.LorriTroItemData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.state.mutableResultState
import com.zaldebex.global.common_util.extension.copyJsonObject
import com.zaldebex.global.common_util.extension.handleStates
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.AppState
import core.NativeAdManager
import app.like.LikeListOpenUseCase
import app.like.LikeRepositoryHolder
import app.like.LikeSwipeListUseCase
import app.profile3.EnergyCheckUseCase
import app.profile3.GetProfileDataListUseCase
import app.profile3.GetPtrMemStatusUseCase
import app.base2.BaseViewModel
import org.json.JSONObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlin.random.Random

class LorriTroViewModel(
    app: Application,
    private val likeSwipeListUseCase: LikeSwipeListUseCase,
    private val getPtrMemStatusUseCase: GetPtrMemStatusUseCase,
    private val deleteLorriTroUseCase: LikeRepositoryHolder,
    private val likeListOpenUseCase: LikeListOpenUseCase,
    private val getProfileDataListUseCase: GetProfileDataListUseCase,
    private val energyCheckUseCase: EnergyCheckUseCase,
): BaseViewModel(app)
{
    private val TAG = LorriTroViewModel::class.java.simpleName
    private val userInfo: UserInfoData = AppConfig.userInfo

    /**
     * Built once when the ViewModel is created, from the memNo in AppConfig.userInfo at that
     * moment, and only ever copied afterwards.
     */
    private val json:JSONObject = JSONObject().apply {
        put("memNo", userInfo.memNo)
    }

    /**
     * Sent as pageTime in every request and changed only by updatePageTime, so paged requests
     * share one value until the caller refreshes it.
     */
    private var pageTime: Long = System.currentTimeMillis()
    private var pageNo: Int = 1
    private val pagePerCnt = "30"

    /**
     * Ad placement counters that persist across pages. itemIndex is the position of the next user
     * item, counting from 1. repeatCount is the next repeat slot. All three are reset when
     * buildItems gets firstCall.
     */
    private var itemIndex = 1
    private var repeatCount = 1
    private var adCount = 0

    /**
     * Total reported by the latest successful loadHistory. loadHistoryList copies it into
     * AppState.startPage.
     */
    var cnt = 0


    /**
     * The Boolean in the pair tells the collector whether this page came from a first call.
     */
    private val _listState = mutableResultState<Pair<Boolean, List<LorriTroItemData>>>()
    val listStateFlow: StateFlow<ResultState<Pair<Boolean, List<LorriTroItemData>>>> = _listState.asStateFlow()

    private val _firstCallState = MutableStateFlow(false)
    val firstCallFlow: StateFlow<Boolean> = _firstCallState.asStateFlow()

    private val _newBadgeState = MutableStateFlow(false)
    val newBadgeFlow: StateFlow<Boolean> = _newBadgeState.asStateFlow()

    private val _loadState = mutableResultState<Any?>()
    val loadStateFlow: StateFlow<ResultState<Any?>> = _loadState.asStateFlow()

    private val _historyState = mutableResultState<Any>()
    val historyStateFlow: StateFlow<ResultState<Any>> = _historyState.asStateFlow()

    var listSlct = "c"
    var ordSlct = "a"

    // Inserts native ads among the user items as configured by the ad unit settings
    private fun buildItems(
        list: List<LorriTroItemData>,
        firstCall: Boolean,
    ): List<LorriTroItemData> {
        // Only printYn being non-empty switches an ad type on. stNum, afterNum and repeatNum place
        // native ads among user items.
        val config = AppConfig.admobUnitData
        val nativeOpt = config.lorriTroNativeId
        val bannerOpt = config.lorriTroBannerId
        if (firstCall) {
            itemIndex = 1; adCount = 0; repeatCount = 1
        }

        val result = mutableListOf<LorriTroItemData>()
        var dItem: NativeAd? = null

        // When stNum is 0, one native ad leads the list. It can carry a null ad if NativeAdManager
        // has none loaded.
        if (nativeOpt.printYn.isNotEmpty() && nativeOpt.stNum == 0) {
            dItem = NativeAdManager.nativeAdList.takeIf { it.isNotEmpty() }?.get(
                (0 until NativeAdManager.nativeAdList.size).random(Random)
            )
            result.add(LorriTroItemData.NativeAdItem(dItem))
            adCount++
        }

        // Example with stNum=3, afterNum=5 and repeatNum=2. Ads follow user items 3, 8 and 13.
        // Item 18 gets none because repeatCount is then 3, which is above 2. A repeatNum of -1
        // keeps repeating without end, and 0 allows only the first ad.
        if (nativeOpt.printYn.isNotEmpty()) {
            for (item in list) {
                result.add(item)
                // Non-user items are still added, but itemIndex counts only user items, so ads can
                // follow only user items.
                when (itemIndex) {
                    nativeOpt.stNum -> {
                        if (item is LorriTroItemData.UserItem) {
                            // If no native ad is loaded, dItem keeps the ad chosen earlier in this
                            // call, or null.
                            if(NativeAdManager.nativeAdList.isNotEmpty()) {
                                dItem = NativeAdManager.nativeAdList[
                                    (0 until NativeAdManager.nativeAdList.size).random(Random)
                                ]
                            }
                            result.add(LorriTroItemData.NativeAdItem(dItem))
                            adCount++
                        }
                    }
                    // The target moves forward by afterNum each time repeatCount rises, so each
                    // repeat slot is matched at most once.
                    nativeOpt.stNum + nativeOpt.afterNum * repeatCount -> {
                        if (
                            (nativeOpt.repeatNum != 0 && nativeOpt.repeatNum >= repeatCount)
                            || nativeOpt.repeatNum == -1
                        ) {
                            if (item is LorriTroItemData.UserItem) {
                                if(NativeAdManager.nativeAdList.isNotEmpty()) {
                                    dItem = NativeAdManager.nativeAdList[
                                        (0 until NativeAdManager.nativeAdList.size).random(Random)
                                    ]
                                    }

                                result.add(LorriTroItemData.NativeAdItem(dItem))
                                adCount++
                                repeatCount++
                            }
                        }
                    }
                }
                if (item is LorriTroItemData.UserItem) {
                    itemIndex++
                }
            }
        } else result.addAll(list)

        // The banner goes in after the native ads, at index 0, so on a first call it sits above
        // any leading native ad.
        if (firstCall && bannerOpt.printYn.isNotEmpty()) {
            result.add(0, LorriTroItemData.BannerAdItem)
        }

        return result
    }

    fun observeLikeListOpen() {
        // Passes each state of the like-list-open flow into loadStateFlow unchanged.
        likeListOpenUseCase.observeLikeListOpen().handleStatesWithDefaults(
            onLoading = { _loadState.value = ResultState.Loading },
            onSuccess = { _loadState.value = ResultState.Success(data = it) },
            onError = { _loadState.value = ResultState.Error(error = it) },
            onErrorWithData = { (error, data) -> _loadState.value = ResultState.ErrorWithData(error, data) },
            onFinish = { _loadState.value = ResultState.Finish }
        ).launchIn(viewModelScope)
    }

    /**
     * 외부에서 직접 호출할 다른 도우미 메서드 (예: 페이지 번호 재설정)
     */
    fun resetPageNo() {
        pageNo = 1
    }

    /**
     * A null argument moves to the next page. Otherwise pageNo is set to the given value.
     */
    fun setPage(p: Int? = null) { pageNo = p?.let { it } ?: pageNo.plus(1) }
    fun updatePageTime() {
        pageTime = System.currentTimeMillis()
    }

    /**
     * The result always arrives through the callback. On error the callback gets the status code
     * "0".
     */
    fun checkPtrMemStatus(ptrMemNo:String, callback: (status: PtrStatusData) -> Unit) {
        val copyJson = json.copyJsonObject().apply {
            put("ptrMemNo", ptrMemNo)
        }.toJsonRequestBody()

        getPtrMemStatusUseCase(copyJson).handleStatesWithDefaults(
            onSuccess = {
                callback(
                    PtrStatusData(
                        it.code
                    )
                )
            },
            onError = { e ->
                AppLogger.log(TAG, "checkPtrMemStatus error: $e")
                callback(PtrStatusData("0"))
            },
        ).launchIn(viewModelScope)
    }

    /**
     * Calls back true only when the check returns the result "-1".
     */
    fun checkEnergy(pageSlct:Int, callback: (result:Boolean) -> Unit) {
        collectFlow(
            energyCheckUseCase(
                JSONObject().apply {
                    put("pageSlct", pageSlct)
                }.toJsonRequestBody()
            )
        ) {
            callback(it.result == "-1")
        }
    }

    /**
     * Builds the request from the current pageNo, listSlct and ordSlct, so the caller sets the
     * page before calling.
     */
    fun loadHistory(prevItemDate:String = "") {
        val requestJson = buildRequestJson()
        likeSwipeListUseCase.getLikeSwipeList(
            requestJson.toJsonRequestBody(),
            prevItemDate,
            listSlct
        ).handleStatesWithDefaults(
            onSuccess = { result ->
                _firstCallState.value = result.isFirstCall && result.list.isEmpty()
                cnt = result.cnt
                if(result.apiCallTabType == listSlct) {
                    // A response for a tab other than the current listSlct leaves the list
                    // unchanged. This drops results that arrive after the user switches tabs.
                    _listState.value =
                        ResultState.Success(
                            Pair(
                                result.isFirstCall,
                                buildItems(result.list, result.isFirstCall)
                            )
                        )
                }
                _newBadgeState.value = result.newBadge
            },
            onError = { e ->
                if (pageNo == 1) {
                    // An error clears the list only for the first page. Errors on later pages
                    // leave the items already shown in place.
                    _firstCallState.value = true
                }
            },
            onFinish = {
                _listState.value = ResultState.Finish
            }
        ).launchIn(viewModelScope)
    }

    /**
     * The extra key and value are added only when both are non-empty. A non-empty key overwrites
     * any standard field with the same name.
     */
    fun buildRequestJson(key:String = "", value:String = ""): JSONObject {
        val object2 = json.copyJsonObject().apply {
            put("listSlct", listSlct)
            put("ordSlct", ordSlct)
            put("memLang", InitialConstants.getDefaultLanguage())
            put("memLatitude", AppConfig.userInfo.memLatitude)
            put("memLongitude", AppConfig.userInfo.memLongitude)
            // pageNo is sent as a string, while pageTime is sent as a Long.
            put("pageNo", pageNo.toString())
            put("pagePerCnt", pagePerCnt)
            put("pageTime", pageTime)
        }

        if(key.isNotEmpty() && value.isNotEmpty()) {
            object2.put(key, value)
        }
        return object2
    }


    /**
     * memNo values are parsed as Int, so each one other than "0" must be numeric or toInt throws
     * before the request starts.
     */
    fun loadHistoryList(historyList:List<LorriTroItemData.UserItem>, page:Int, isFirst:Boolean = false) {
        historyList.forEach {
            if (it.memNo != "0") AppState.pendingItems.add(it.memNo.toInt())
        }
        // Uses cnt from the last successful loadHistory, so calling this before any page has
        // loaded passes 0.
        AppState.startPage = cnt

        // Passes the profile data flow's states into historyStateFlow unchanged.
        getProfileDataListUseCase.getProfileTotalData(page, isFirst).handleStatesWithDefaults(
            onLoading = { _historyState.value = ResultState.Loading },
            onSuccess = { _historyState.value = ResultState.Success(data = it) },
            onError = { _historyState.value = ResultState.Error(error = it) },
            onErrorWithData = { (error, data) -> _historyState.value = ResultState.ErrorWithData(error, data) },
            onFinish = { _historyState.value = ResultState.Finish }
        ).launchIn(viewModelScope)
    }


}
