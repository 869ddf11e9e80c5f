/*
 * Turns the new-member response stream into a stream of ResultState values for a list screen. The
 * list gets a date header before each run of members whose insDate falls on a new dd-MM-yyyy day.
 * loadNewMembers wraps NewMemberMappingFlow, whose collect passes the repository flow an
 * NewMemberMappingCollector that maps each response and forwards it downstream. The outer chain
 * emits Loading before collection starts, Error when an upstream exception is caught, and Finish
 * at the end.
 */
package app.like

import app.api.LikeVisitApi
import okhttp3.RequestBody
import com.google.gson.GsonBuilder
import com.zaldebex.global.common_model.history.NewMemberItemData
import com.zaldebex.global.common_model.history.NewMemberListData
import com.zaldebex.global.common_model.history.NewMemberResponseData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.util.convertTimeStamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class NewMemberListUseCase(
    private val repository : LikeVisitApi
) {

    /**
     * prevItemDate is the dd-MM-yyyy label of the last member already shown; an empty string marks
     * the first page.
     */
    fun loadNewMembers(apiParam : RequestBody, prevItemDate : String) : Flow<ResultState<NewMemberListData>> {
        return NewMemberMappingFlow(
            flow = repository.getNewMemberList(apiParam),
            prevItemDate = prevItemDate
        ).onStart {
            emit(ResultState.Loading)
        }.catch { throwable ->
            emit(ResultState.Error(throwable))
        }.onCompletion {
            // Because catch sits before onCompletion, Finish follows both a normal end and a
            // caught error.
            emit(ResultState.Finish)
        }
    }

    /**
     * Each collect call collects the repository flow again and maps its values through a fresh
     * collector.
     */
    class NewMemberMappingFlow(
        private val flow : Flow<NewMemberResponseData>,
        private val prevItemDate : String
    ) : Flow<ResultState<NewMemberListData>> {
        override suspend fun collect(collector : FlowCollector<ResultState<NewMemberListData>>) {
            flow.collect(NewMemberMappingCollector(collector, prevItemDate))
        }

        class NewMemberMappingCollector(
            private val collector : FlowCollector<ResultState<NewMemberListData>>,
            private val prevItemDate : String
        ) : FlowCollector<NewMemberResponseData> {
            /**
             * A response code of "0" becomes an Error with no throwable; any other code builds a
             * Success list.
             */
            override suspend fun emit(value : NewMemberResponseData) {
                collector.emit(
                    when (value.code) {
                        "0" -> {
                            ResultState.Error()
                        }

                        else -> {
                            // Each item is turned into a NewMemberItem by writing it to JSON and
                            // parsing it back, so fields are matched by their JSON names;
                            // serializeNulls keeps null fields in that JSON instead of dropping
                            // them.
                            val gsonNewMember = GsonBuilder().serializeNulls().create()
                            val tempItemDate = prevItemDate
                            // true only on the first page, when no earlier day label was passed
                            // in.
                            val result = if(tempItemDate.isEmpty()) true else false

                            val newMemberItem = mutableListOf<NewMemberItemData>()
                            // Seeding with prevItemDate means a page whose first member shares the
                            // last shown day gets no repeated header. Example: with an empty
                            // prevItemDate and members on days D1, D1, D2, the list becomes header
                            // D1, m1, m2, header D2, m3.
                            var matchingItem = prevItemDate

                            value.result.list.forEach { item ->
                                // a date header precedes each run of members joined on the same day
                                if (matchingItem != item.insDate.convertTimeStamp("dd-MM-yyyy")) {
                                    newMemberItem.add(
                                        NewMemberItemData.DateItem(item.insDate.convertTimeStamp("dd-MM-yyyy"))
                                    )
                                }
                                newMemberItem.add(
                                    gsonNewMember.fromJson(
                                        gsonNewMember.toJson(item),
                                        NewMemberItemData.NewMemberItem::class.java
                                    )
                                )
                                // After each member the current day becomes the one the next
                                // member is compared against.
                                matchingItem = item.insDate.convertTimeStamp("dd-MM-yyyy")
                            }

                            ResultState.Success(
                                NewMemberListData(
                                    result = result,
                                    cnt = value.result.cnt,
                                    filter = value.result.filter,
                                    memberList = newMemberItem
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
