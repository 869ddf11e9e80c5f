/*
 * Turns the video chat history response stream into a stream of ResultState values. The list gets
 * a date header before each run of entries whose updDate falls on a new dd-MM-yyyy day, and every
 * entry starts with empty UI fields. loadVideoChatHistory wraps VideoChatHistoryMappingFlow, whose
 * collect passes the repository flow a VideoChatHistoryMappingCollector. The outer chain emits
 * Loading before collection, Error on a caught exception, and Finish last. The page number is
 * carried through unchanged into the result.
 */
package app.like

import app.api.LikeVisitApi
import okhttp3.RequestBody
import com.google.gson.GsonBuilder
import com.zaldebex.global.common_model.history.VideoChatHistoryItemData
import com.zaldebex.global.common_model.history.VideoChatHistoryListData
import com.zaldebex.global.common_model.history.VideoChatHistoryListResponseData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.util.convertTimeStamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class VideoChatHistoryUseCase(
    private val repository: LikeVisitApi
) {

    /**
     * prevItemDate is the dd-MM-yyyy date of the last entry already shown, or empty for the first
     * page; page is passed through as apiCallTabType.
     */
    fun loadVideoChatHistory(
        apiParam: RequestBody,
        prevItemDate: String,
        page: Int
    ): Flow<ResultState<VideoChatHistoryListData>> {
        val history = VideoChatHistoryMappingFlow(
            repository.getVideoChatList(apiParam),
            prevItemDate,
            page
        )
        // catch comes before onCompletion, so Finish is emitted after both a normal end and a
        // caught error.
        return history.onStart {
            emit(ResultState.Loading)
        }.catch { throwable ->
            emit(ResultState.Error(throwable))
        }.onCompletion {
            emit(ResultState.Finish)
        }
    }

    class VideoChatHistoryMappingFlow(
        private val flow : Flow<VideoChatHistoryListResponseData>,
        private val prevItemDate : String,
        private val page : Int
    ) : Flow<ResultState<VideoChatHistoryListData>> {

        override suspend fun collect(collector : FlowCollector<ResultState<VideoChatHistoryListData>>) {
            flow.collect(VideoChatHistoryMappingCollector(collector, prevItemDate, page))
        }

        class VideoChatHistoryMappingCollector(
            private val collector : FlowCollector<ResultState<VideoChatHistoryListData>>,
            private val prevItemDate : String,
            private val page : Int
        ) : FlowCollector<VideoChatHistoryListResponseData> {
            /**
             * A response code of "0" yields an Error with no throwable; any other code builds the
             * grouped list.
             */
            override suspend fun emit(value : VideoChatHistoryListResponseData) {

                collector.emit(
                    when(value.code) {
                        "0" -> {
                            ResultState.Error()
                        }
                        else -> {
                            // Each item is copied into a UserItem through a JSON round trip, so
                            // fields are matched by their JSON names; serializeNulls keeps null
                            // fields in the written JSON.
                            val gsonVideoChat = GsonBuilder().serializeNulls().create()
                            val tempItemDate = prevItemDate
                            // isFirstCall is true only when prevItemDate is empty.
                            val result = if(tempItemDate.isEmpty()) true else false

                            val videoChatItem = mutableListOf<VideoChatHistoryItemData>()
                            // Starting from prevItemDate stops a repeated header when the page
                            // continues the last shown day. Example: with prevItemDate D1 and
                            // entries on days D1, D2, the list becomes e1, header D2, e2.
                            var matchingItem = prevItemDate

                            value.result.list.forEach { item ->
                                val currentDate = item.updDate.convertTimeStamp("dd-MM-yyyy")

                                // a date header precedes each run of entries updated on the same day
                                if (matchingItem != currentDate) {
                                    videoChatItem.add(VideoChatHistoryItemData.DateItem(currentDate))
                                }

                                videoChatItem.add(
                                    gsonVideoChat.fromJson(
                                        gsonVideoChat.toJson(item),
                                        VideoChatHistoryItemData.UserItem::class.java
                                    ).apply {
                                        // Each row gets an empty videoChatLogList and btnOpen
                                        // false, whatever the response item held under those
                                        // names.
                                        videoChatLogList = emptyList()
                                        btnOpen = false
                                    }
                                )

                                // This recomputes the same label as currentDate. It becomes the
                                // day the next entry is compared against.
                                matchingItem = item.updDate.convertTimeStamp("dd-MM-yyyy")
                            }

                            // page is passed on as apiCallTabType unchanged, and cnt is copied
                            // straight from the response.
                            ResultState.Success(
                                VideoChatHistoryListData(
                                    isFirstCall = result,
                                    apiCallTabType = page,
                                    cnt = value.result.cnt,
                                    list = videoChatItem
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
