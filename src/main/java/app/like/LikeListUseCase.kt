/*
 * Builds one page of the like list as date headers and user rows, wrapped in ResultState between a
 * leading Loading and a trailing Finish. prevItemDate carries the last day of the previous page,
 * so headers continue correctly across calls.
 */
package app.like

import app.api.LikeVisitApi
import com.google.gson.GsonBuilder
import com.zaldebex.global.common_model.history.LorriTroItemData
import com.zaldebex.global.common_model.history.LorriTroListData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.util.convertTimeStamp
import okhttp3.RequestBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class LikeListUseCase(private val repository: LikeVisitApi) {

    fun getLikeList(apiParam: RequestBody, prevItemDate: String, currentTabType: String) =
        repository.getLikeList(apiParam)
            .map {
                // A code of "0" becomes an Error with no cause, and no list is built.
                if (it.code == "0") {
                    ResultState.Error()
                } else {
                    // serializeNulls writes null fields into the JSON, so the copy below receives
                    // them as nulls.
                    val gson = GsonBuilder().serializeNulls().create()
                    val items: MutableList<LorriTroItemData> = mutableListOf()
                    // Seeding from the previous page lets a page that continues the same day open
                    // without a repeat header; days A, A, B give [header A, item, item, header B,
                    // item].
                    var prevItemDateTmp = prevItemDate
                    // a date header is inserted whenever the day changes between consecutive items
                    it.result.list.map { likeItem ->
                        likeItem.updDate.convertTimeStamp("dd-MM-yyyy")
                            .let { updDate ->
                                if (prevItemDateTmp != updDate) {
                                    items.add(LorriTroItemData.DateItem(date = updDate))
                                }

                                // Copies the like item into a UserItem through a JSON round trip,
                                // matching fields by name.
                                gson.toJson(likeItem)
                                    .let { itemData -> gson.fromJson(itemData, LorriTroItemData.UserItem::class.java) }
                                    .run {
                                        // The copy's like log is always cleared.
                                        this.likeLogList = listOf()
                                        items.add(this)
                                    }

                                prevItemDateTmp = likeItem.updDate.convertTimeStamp("dd-MM-yyyy")
                            }
                    }

                    // isFirstCall is true only when no previous date was passed in.
                    val lorriTroListData = LorriTroListData(
                        isFirstCall = prevItemDate.isEmpty(),
                        apiCallTabType = currentTabType,
                        newBadge = it.result.newBadge == "y",
                        cnt = it.result.cnt,
                        list = items
                    )

                    // Exceptions thrown while building the list are also caught below and emitted
                    // as Error, followed by Finish.
                    ResultState.Success(data = lorriTroListData)
                }
            }
            .onStart { emit(ResultState.Loading) }
            .catch { emit(ResultState.Error(it)) }
            .onCompletion { emit(ResultState.Finish) }
}
