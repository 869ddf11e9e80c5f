/*
 * Loads the visit tab data and streams it as ResultState values. loadVisitList wraps the
 * repository flow in VisitListFlow, whose collector turns each response into either Error or
 * Success. A Success holds a date-headed list of visitors. The outer operators add Loading before
 * the data, Error when the upstream throws, and Finish at the end. The caller's prevItemDate lets
 * the header be skipped when the first visitor falls on that same date.
 */
package app.like

import app.api.LikeVisitApi
import app.core.context.AppConfig
import com.google.gson.GsonBuilder
import com.zaldebex.global.common_model.history.VisitHistoryItemData
import com.zaldebex.global.common_model.history.VisitHistoryListData
import com.zaldebex.global.common_model.history.VisitHistoryListResponseData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.util.convertTimeStamp
import okhttp3.RequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

// ----------------------------- [ visit ]_ 방문 Tab 에 사용 될 데이터 조회 -------------------------------

class VisitListUseCase(private val repository: LikeVisitApi) {
    /**
     * Emission order is Loading, then one state per upstream response, Error if the upstream
     * throws, and Finish last. Because catch comes before onCompletion, Finish is still emitted
     * after an error.
     */
    fun loadVisitList(
        apiParam: RequestBody,
        prevItemDate: String,
        currentTabType: String
    ) = VisitListFlow(
        repository.getVisitList(apiParam),
        prevItemDate,
        currentTabType
    )
        .onStart { emit(ResultState.Loading) }
        .catch { emit(ResultState.Error(it)) }
        .onCompletion { emit(ResultState.Finish) }

    /**
     * Each collect call collects visitList again, using a new VisitListCollector that forwards
     * converted states to the downstream collector.
     */
    private class VisitListFlow(
        private val visitList : Flow<VisitHistoryListResponseData>,
        private val prevItemDate : String,
        private val currentTabType: String
    ) : Flow<ResultState<VisitHistoryListData>> {
        override suspend fun collect(collector: FlowCollector<ResultState<VisitHistoryListData>>) {
            visitList.collect(VisitListCollector(collector, prevItemDate, currentTabType))
        }

        private class VisitListCollector(
            private val collector: FlowCollector<ResultState<VisitHistoryListData>>,
            private val prevItemDate : String,
            private val currentTabType: String
        ) : FlowCollector<VisitHistoryListResponseData> {
            override suspend fun emit(value: VisitHistoryListResponseData) {
                val list : ResultState<VisitHistoryListData>
                // Here code "0" means failure and produces an Error with no cause; any other code
                // is handled as a result.
                if(value.code == "0") {
                    list = ResultState.Error()
                }else {
                    val gson = GsonBuilder().serializeNulls().create()
                    val visitItemsList = mutableListOf<VisitHistoryItemData>()
                    // This local copy is seeded from the caller's date, so the first visitor gets
                    // no header when it shares that date. The field itself stays unchanged for the
                    // isEmpty check below.
                    var prevItemDate = prevItemDate
                    // Entries whose memNo equals the memNo in AppConfig.getUserInfo() are skipped
                    // and do not move prevItemDate.
                    value.result.list.forEachIndexed { idx, data ->
                        if (data.memNo != AppConfig.getUserInfo().memNo.toString()) {
                            // 날짜 아이템 추가
                            val currentItemDate = convertTimeStamp(data.updDate, "dd-MM-yyyy")
                            if (prevItemDate != currentItemDate) {
                                visitItemsList.add(VisitHistoryItemData.DateItem(currentItemDate))
                            }
                            // 사용자 아이템 추가
                            val json = gson.toJson(data)
                            // The Gson round trip copies same-named fields into a UserItem, which
                            // then starts with an empty visitLogList and btnOpen false.
                            val tmp = gson.fromJson(json, VisitHistoryItemData.UserItem::class.java)
                            tmp.visitLogList = emptyList()
                            tmp.btnOpen = false
                            visitItemsList.add(tmp)
                            // 현재 아이템 날짜 저장
                            prevItemDate = convertTimeStamp(data.updDate, "dd-MM-yyyy")
                        }
                    }

                    // The first argument is true only when the caller passed an empty
                    // prevItemDate; this. reads the field, not the local copy. newBadge is true
                    // only for exactly "y".
                    list = ResultState.Success(
                        VisitHistoryListData(
                            this.prevItemDate.isEmpty(),
                            currentTabType,
                            value.result.newBadge == "y",
                            value.result.cnt,
                            visitItemsList
                        )
                    )
                }
                collector.emit(list)
            }
        }
    }
}
