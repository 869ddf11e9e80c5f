/*
 * A pass-through over HistoryService for the history screens. Each method hands its RequestBody,
 * or nothing for the two open calls, to one service call and returns the service's answer
 * unchanged, with no mapping, caching or error handling. Callers build the request bodies. The
 * suspend methods can only be called from a coroutine; the rest return the service's value
 * directly.
 */
package app.datasource

import com.zaldebex.global.core_network.service.HistoryService
import okhttp3.RequestBody

/**
 * The likes, visits, new members and video-chat history calls of HistoryService, handed on as the
 * service answers them. sendLikeIns is what the visit history's delete calls (VisitHistoryViewModel
 * holds LikeAddUseCase as its deleteViewHistoryUseCase), so it deletes a visit.
 */
class LikeRemoteDataSource(private val historyService: HistoryService) {
    suspend fun sendLikeIns(apiParam: RequestBody) = historyService.deleteVisitHistoryItem(apiParam)

    suspend fun deleteVideoChatHistoryItem(apiParam: RequestBody) = historyService.deleteVideoChatHistoryItem(apiParam)

    /**
     * The list getters return what the matching service method returns, as it stands; any Flow or
     * call it gives still has to be collected or run by the caller.
     */
    fun getLikeList(apiParam: RequestBody) = historyService.getLikeList(apiParam)

    fun getLikeListV2(apiParam: RequestBody) = historyService.getLikeListV2(apiParam)

    fun getLikeSwipeList(apiParam: RequestBody) = historyService.getLikeSwipeList(apiParam)

    fun getNewMemberList(apiParam: RequestBody) = historyService.getNewMemberList(apiParam)

    fun getUpListV2(apiParam: RequestBody) = historyService.getUpListV2(apiParam)

    fun getVideoChatList(apiParam: RequestBody) = historyService.getVideoChatList(apiParam)

    suspend fun getVideoChatLogList(apiParam: RequestBody) = historyService.getVideoChatLogList(apiParam)

    fun getVisitList(apiParam: RequestBody) = historyService.getVisitList(apiParam)

    suspend fun getVisitLogList(apiParam: RequestBody) = historyService.getVisitLogList(apiParam)

    /**
     * likeListOpen and visitListOpen send no body, unlike every other call here.
     */
    fun likeListOpen() = historyService.likeListOpen()

    fun sendLikeCheckFree(apiParam: RequestBody) = historyService.sendLikeCheckFree(apiParam)

    fun sendLikeInsV2(apiParam: RequestBody) = historyService.sendLikeInsV2(apiParam)

    fun setNewMemberListFilter(apiParam: RequestBody) = historyService.setNewMemberListFilter(apiParam)

    fun visitListOpen() = historyService.visitListOpen()
}
