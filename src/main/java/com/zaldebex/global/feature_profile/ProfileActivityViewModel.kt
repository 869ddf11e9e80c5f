/*
 * Holds the view-model behind a swipeable profile pager that reads and updates batches of member
 * numbers kept in AppState. loadNext and loadPrevious take up to five member numbers from
 * AppState.pendingItems and pass them to applyTotalDataList. When the pending list runs out,
 * loadNext first requests another server page through loadPage, chosen by swipeType.
 * applyTotalDataList fetches each member's profile at the same time, restores the batch order, and
 * splices the pages and optional ad placeholders into AppState.completedItems. The new list is
 * then published through resultState.
 */
package com.zaldebex.global.feature_profile

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.AppState
import app.like.LikeListUseCase
import app.like.VisitListUseCase
import app.profile4.ProfileVisitCombinedUseCase
import app.request.MainListUseCase
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.history.LorriTroItemData
import com.zaldebex.global.common_model.history.LorriTroListData
import com.zaldebex.global.common_model.history.VisitHistoryItemData
import com.zaldebex.global.common_model.history.VisitHistoryListData
import com.zaldebex.global.common_model.home.MainListResponseData
import com.zaldebex.global.common_model.home.UserListData
import com.zaldebex.global.common_model.profile.ProfilePageData
import com.zaldebex.global.common_model.profile.ProfileSwipeDataType
import com.zaldebex.global.common_model.profile.ProfileTotalData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.util.convertTimeStamp
import com.zaldebex.global.common_util.extension.asLiveData
import com.zaldebex.global.common_util.extension.copyJsonObject
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlin.coroutines.coroutineContext
import org.json.JSONObject

class ProfileActivityViewModel(
    app: Application,
    private val getProfileMemNoListUseCase: MainListUseCase,
    private val getProfileVisitTotalDataUseCase: ProfileVisitCombinedUseCase,
    private val visitListUseCase: VisitListUseCase,
    private val likeListUseCase: LikeListUseCase,
) : BaseViewModel(app) {
    private val tag = ProfileActivityViewModel::class.java.simpleName
    private val baseParams: JSONObject = JSONObject().apply {
        put("memNo", AppConfig.userInfo.memNo)
    }
    private var conditionJson: JSONObject = JSONObject()
    /**
     * Scratch buffer for one batch: cleared at the start of each applyTotalDataList call and
     * filled by fetchTotalData's success callbacks.
     */
    private val pages = arrayListOf<ProfilePageData>()

    private val resultStateMutable = MutableLiveData<ResultState<List<ProfilePageData>>>()
    val resultState = resultStateMutable.asLiveData()

    private val loadingStateMutable = MutableLiveData<Boolean>()
    val loadingState = loadingStateMutable.asLiveData()

    var job: Job? = null
    var isRefreshing = false
    var swipeType = ProfileSwipeDataType.MAIN.type
    var filterValue = ""
    var lastItemDate = ""

    var profilePage = ProfilePageData(memNo = "")
    var swipeCondition: Pair<String, Boolean> = Pair("", false)
    /**
     * Positions in AppState.completedItems where the next ad placeholder goes, for front and tail
     * inserts; addPlaceholder and front inserts move them.
     */
    var headIndex = 0
    var tailIndex = 0

    /**
     * The launch is joined before sorting, so every per-member fetch started inside it has
     * finished and pages is complete.
     */
    private suspend fun applyTotalDataList(totalList: MutableList<Int>, isInsertFront: Boolean) {
        coroutineScope {
            pages.clear()
            launch {
                val iterator = totalList.iterator()
                while (iterator.hasNext()) {
                    val memNo = iterator.next()
                    // The viewer's own member number is dropped, and startPage is lowered so the
                    // server-reported total stays in step with the items that can be shown.
                    if (memNo == AppConfig.userInfo.memNo) {
                        iterator.remove()
                        AppState.startPage--
                        continue
                    }
                    fetchTotalData(memNo, totalList).launchIn(this)
                }
            }.join()

            // The sort is stable and puts the page matching memNo last, so repeating it for each
            // memNo in order rebuilds the batch order: arrival order [9,7,3] for list [7,3,9]
            // becomes [9,3,7], then [9,7,3], then [7,3,9].
            totalList.forEach { memNo ->
                if (pages.size > 1) {
                    pages.sortWith { o1, o2 ->
                        compareValues(o1.memNo == "$memNo", o2.memNo == "$memNo")
                    }
                }
            }

            // Prepending shifts every existing entry right by pages.size, so both ad indices move
            // by the same amount.
            if (isInsertFront) {
                AppState.completedItems.addAll(0, pages)
                headIndex += pages.size
                tailIndex += pages.size
            } else {
                AppState.completedItems.addAll(pages)
            }
            if (shouldShowNativeAd()) addPlaceholder(isInsertFront)
            resultStateMutable.value = ResultState.Success(AppState.completedItems)
        }
    }

    private fun fetchTotalData(memNo: Int, list: MutableList<Int>): Flow<ResultState<ProfileTotalData>> {
        val updatedParams = baseParams.copyJsonObject().apply {
            put("ptrMemNo",   memNo)
            put("isTranslated", false)
            put("osLang", InitialConstants.getMyLocaleMiddleBar())
        }

        // On failure the member is removed from the caller's list and startPage drops by one, so
        // that member is left out of the ordering pass and the total.
        return getProfileVisitTotalDataUseCase.collectProfileVisit(
            false,
            false,
            updatedParams.toJsonRequestBody()
        ).handleStatesWithDefaults(
            onSuccess = { response: ProfileTotalData ->
                pages.add(
                    ProfilePageData("$memNo", response, false)
                )
            },
            onError = { error ->
                list.remove(memNo)
                AppState.startPage -= 1
                AppLogger.error(tag, "getProfileTotalData Error : ${error?.message}")
            }
        )
    }

    fun loadNext(): Job {
        return viewModelScope.launch {
            // A new server page is requested only when every pending item up to totalCount has
            // been consumed and startPage, the count set from the last server response, says more
            // exist. For example, size 10, totalCount 10 and startPage 40 triggers a fetch.
            if (
                AppState.pendingItems.lastIndex < AppState.totalCount &&
                AppState.pendingItems.size < AppState.startPage
            ) {
                // The load jobs cancel their own coroutine on error, so a cancelled Job here means
                // the error state is already published and no batch should be built.
                if (loadPage(this).apply { join() }.isCancelled) return@launch
            }
            // The next batch is at most five items from totalCount onward: with totalCount 10 and
            // 23 pending items, end is 15 and items 10 to 14 are used; with 12 pending items, only
            // 10 and 11 are used.
            val end = minOf(AppState.totalCount + 5, AppState.pendingItems.size)
            val list = AppState.pendingItems.subList(AppState.totalCount, end)
            AppState.totalCount = end

            // toMutableList copies the subList view, so applyTotalDataList can remove entries
            // without changing AppState.pendingItems.
            applyTotalDataList(list.toMutableList(), false)
        }
    }

    fun loadPrevious(): Job {
        return viewModelScope.launch {
            // Takes up to five items before currentPage, clamped at 0: currentPage 12 gives items
            // 7 to 11, and currentPage 3 gives items 0 to 2.
            val start = (AppState.currentPage - 5).takeIf { it >= 0 } ?: 0
            val list = AppState.pendingItems.subList(start, AppState.currentPage)
            AppState.currentPage = start

            if (list.isNotEmpty()) applyTotalDataList(list.toMutableList(), true)
        }
    }

    /**
     * pageSize is increased before it is written as pageNo, so after applyCondition sets it from
     * the condition, the first request asks for the following page.
     */
    private fun loadPage(scope: CoroutineScope): Job {
        AppState.pageSize++
        conditionJson.put("pageNo", AppState.pageSize)

        return when (swipeType) {
            ProfileSwipeDataType.MAIN.type -> loadMainList(scope)
            ProfileSwipeDataType.VISIT.type -> loadVisitHistory(scope)
            else -> loadLorriTro(scope)
        }
    }

    private fun loadMainList(scope: CoroutineScope): Job {
        return getProfileMemNoListUseCase.getMainList(conditionJson.toJsonRequestBody()).handleStatesWithDefaults(
            onSuccess = { response: MainListResponseData ->
                AppState.userListData = UserListData(
                    cnt = response.result.cnt,
                    list = AppState.userListData.list + response.result.list
                )
                AppState.pendingItems.addAll(response.result.list.map { it.memNo })
                AppState.startPage = response.result.cnt
            },
            onError = { error ->
                resultStateMutable.value = ResultState.Error(error)
                coroutineContext.cancel()
            }
        ).launchIn(scope)
    }

    private fun loadVisitHistory(scope: CoroutineScope): Job {
        val prevItemDate = conditionJson.optString("prevItemDate", "")
        val currentTabOpenType = conditionJson.optString("openSlct", "a")

        return visitListUseCase.loadVisitList(
            apiParam = conditionJson.toJsonRequestBody(),
            prevItemDate = prevItemDate,
            currentTabType = currentTabOpenType
        ).handleStatesWithDefaults(
            onSuccess = { historyData: VisitHistoryListData ->
                // 결과값 업데이트 !!
                AppState.failedItems.addAll(historyData.list)
                AppState.pendingItems.addAll(
                    historyData.list.filterIsInstance<VisitHistoryItemData.UserItem>().map {
                        it.memNo.toInt()
                    })
                AppState.startPage = historyData.cnt
                conditionJson.put("prevItemDate", (AppState.failedItems.lastOrNull() as? VisitHistoryItemData.UserItem)?.updDate.convertTimeStamp("dd-MM-yyyy"))
            },
            onError = { error ->
                resultStateMutable.value = ResultState.Error(error)
                coroutineContext.cancel()
            }
        ).launchIn(scope)
    }

    private fun loadLorriTro(scope: CoroutineScope): Job {
        val prevItemDate = conditionJson.optString("prevItemDate", "")
        val currentTabOpenType = conditionJson.optString("concnSlct", "a")

        return likeListUseCase.getLikeList(
            apiParam = conditionJson.toJsonRequestBody(),
            prevItemDate = prevItemDate,
            currentTabType = currentTabOpenType
        ).handleStatesWithDefaults(
            onSuccess = { historyData: LorriTroListData ->
                // 결과값 업데이트 !!
                AppState.savedItems.addAll(historyData.list)
                AppState.pendingItems.addAll(
                    historyData.list.filterIsInstance<LorriTroItemData.UserItem>().map {
                        it.memNo.toInt()
                    })
                AppState.startPage = historyData.cnt
                conditionJson.put("prevItemDate", (AppState.savedItems.lastOrNull() as? LorriTroItemData.UserItem)?.updDate.convertTimeStamp("dd-MM-yyyy"))
            },
            onError = { error ->
                resultStateMutable.value = ResultState.Error(error)
                coroutineContext.cancel()
            }
        ).launchIn(scope)
    }

    fun shouldShowNativeAd(): Boolean {
        val unitData = AppConfig.admobUnitData
        // Ads are placed only for the main list type and only when the configured print flag is
        // non-empty.
        return unitData.profileSwipeNativeId.printYn.isNotEmpty() && swipeType == ProfileSwipeDataType.MAIN.type
    }

    /**
     * Replaces the whole request condition, and pageSize restarts from its pageNo, which defaults
     * to 1.
     */
    fun applyCondition(conditionData: String) {
        conditionJson = JSONObject(conditionData)
        AppState.pageSize = conditionJson.optInt("pageNo", 1)
    }

    // Inserts a native ad page (type 1) before the head or at the tail of the list
    fun addPlaceholder(onAdd: Boolean) {
        // For a front insert, headIndex has already been moved past the new pages, so the ad sits
        // between them and the older content. The ad shifts the tail position by one, and
        // headIndex steps back five for the next front batch: with head 5 and tail 11, the ad goes
        // at 5, tail becomes 12 and head becomes 0.
        if (onAdd) {
            if (headIndex >= 0) {
                // The timestamp string fills memNo as a key that will not match a real member
                // number; the tail branch adds 1 so that two ads made in the same millisecond get
                // different keys.
                AppState.completedItems.add(headIndex, ProfilePageData(
                    memNo = System.currentTimeMillis().toString(),
                    viewType = 1
                ))
                tailIndex++
                headIndex -= 5
            }
        } else {
            // The tail ad opens each block of five, so the step is six. For example, after the
            // first batch the list is [ad, p1..p5] with tail 6; the next five pages are appended,
            // then an ad is inserted at index 6 and tail becomes 12.
            if (tailIndex <= AppState.completedItems.size) {
                AppState.completedItems.add(tailIndex, ProfilePageData(
                    memNo = (System.currentTimeMillis() + 1).toString(),
                    viewType = 1
                ))
                tailIndex += 6
            }
        }
    }

    fun setLoading(loading: Boolean) {
        loadingStateMutable.value = loading
    }
}
