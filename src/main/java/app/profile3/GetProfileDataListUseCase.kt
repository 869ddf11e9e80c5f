/*
 * Loads profile data for a window of up to eleven members around a target in
 * AppState.pendingItems, requesting them in parallel and collecting results into
 * AppState.completedItems. getProfileTotalData picks the window, waits for all requests and orders
 * the results. requestProfileTotalData builds each member's request, then either records the page
 * or rolls AppState.startPage back by one. Both rely on shared, mutable AppState fields.
 */
package app.profile3

import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.AppState
import app.profile4.ProfileVisitCombinedUseCase
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.profile.ProfilePageData
import com.zaldebex.global.common_model.profile.ProfileTotalData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

class GetProfileDataListUseCase(
	private val getProfileVisitTotalDataUseCase: ProfileVisitCombinedUseCase,
	private val ioDispatcher: CoroutineDispatcher
) {
	/**
	 * Builds the JSON body from the AppConfig user's memNo plus the target member, the translation
	 * flag and the locale, then records the outcome through handleStatesWithDefaults.
	 */
	private fun requestProfileTotalData(ptrMemNo: Int, isTranslated: Boolean): Flow<ResultState<ProfileTotalData>> {
		val json = JSONObject().apply {
			put("memNo", AppConfig.userInfo.memNo)
			put("ptrMemNo", ptrMemNo)
			put("isTranslated", isTranslated)
			put("osLang", InitialConstants.myLocaleMiddleBar)
		}
		val requestBody = json.toJsonRequestBody()
		return getProfileVisitTotalDataUseCase.collectProfileVisit(isTranslated, false, param = requestBody).handleStatesWithDefaults(
			onSuccess = { result ->
				// The window's requests run in parallel on the IO dispatcher; AppState's lists are not synchronised.
				synchronized(AppState.completedItems) { AppState.completedItems.add(ProfilePageData(ptrMemNo.toString(), result, isTranslated)) }
			},
			onError = { e ->
				// 요청 실패 시 시작 페이지 값을 하나 되돌림
				AppState.startPage = AppState.startPage - 1
				AppLogger.error(javaClass.simpleName, "getProfileTotalData Error : " + e.message)
			},
		)
	}

	/**
	 * Emits Loading, fetches the window, reorders results, and emits Success carrying the
	 * requested ptrMemNo rather than a count. Anything thrown upstream becomes Error through
	 * catch.
	 */
	fun getProfileTotalData(ptrMemNo: Int, isTranslated: Boolean): Flow<ResultState<Int>> = flow {
		emit(ResultState.Loading)

		// 대상 회원 기준 앞뒤 5명 범위 계산
		val targetIndex = AppState.pendingItems.indexOf(ptrMemNo)
		// With targetIndex 12 and 30 items this takes indices 7 to 17; an absent member (-1) takes
		// the first five.
		AppState.currentPage = max((targetIndex - 5), 0)
		// totalCount is an exclusive end index, so an empty pendingItems gives the range 0 to 0
		// and no requests.
		AppState.totalCount = min((targetIndex + 6), AppState.pendingItems.size)

		// Copying first keeps the sublist independent of later changes to pendingItems.
		val nextMemNoArray = ArrayList(AppState.pendingItems).subList(AppState.currentPage, AppState.totalCount)
		val pageScope = CoroutineScope(ioDispatcher)
		// launchIn(this) makes each request a child of this job, so the join below waits for every
		// request to finish.
		val nextMemNoRequests = pageScope.launch {
			nextMemNoArray.forEachIndexed { index, ptrMemNo ->
				requestProfileTotalData(ptrMemNo, if(index == 0 && isTranslated) isTranslated else false).launchIn(this)
			}
		}
		nextMemNoRequests.join()

		// 응답 데이터 정렬
		nextMemNoArray.forEach { ptrMemNo ->
			if (AppState.completedItems.size > 1) {
				// A stable sort moves this member's entries to the end. Repeating it in window
				// order puts the results in that order: window A, B, C with results C, A, B ends
				// as A, B, C. Entries outside the window stay in front.
				AppState.completedItems.sortWith { o1, o2 ->
					compareValues(o1.memNo == ptrMemNo.toString(), o2.memNo == ptrMemNo.toString())
				}
			}
		}

		emit(ResultState.Success(ptrMemNo))
	}.catch { e->
		emit(ResultState.Error(e))
	}
}
