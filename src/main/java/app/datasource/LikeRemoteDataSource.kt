package app.datasource

import com.zaldebex.global.core_network.service.HistoryService
import okhttp3.RequestBody as c0_2

/**
 * The likes, visits, new members and video-chat history calls of HistoryService, handed on as the
 * service answers them. sendLikeIns is what the visit history's delete calls (VisitHistoryViewModel
 * holds LikeAddUseCase as its deleteViewHistoryUseCase), so it deletes a visit.
 */
class LikeRemoteDataSource(private val historyService: HistoryService) {
    suspend fun sendLikeIns(apiParam: c0_2) = historyService.deleteVisitHistoryItem(apiParam)

    suspend fun deleteVideoChatHistoryItem(apiParam: c0_2) = historyService.deleteVideoChatHistoryItem(apiParam)

    fun getLikeList(apiParam: c0_2) = historyService.getLikeList(apiParam)

    fun getLikeListV2(apiParam: c0_2) = historyService.getLikeListV2(apiParam)

    fun getLikeSwipeList(apiParam: c0_2) = historyService.getLikeSwipeList(apiParam)

    fun getNewMemberList(apiParam: c0_2) = historyService.getNewMemberList(apiParam)

    fun getUpListV2(apiParam: c0_2) = historyService.getUpListV2(apiParam)

    fun getVideoChatList(apiParam: c0_2) = historyService.getVideoChatList(apiParam)

    suspend fun getVideoChatLogList(apiParam: c0_2) = historyService.getVideoChatLogList(apiParam)

    fun getVisitList(apiParam: c0_2) = historyService.getVisitList(apiParam)

    suspend fun getVisitLogList(apiParam: c0_2) = historyService.getVisitLogList(apiParam)

    fun likeListOpen() = historyService.likeListOpen()

    fun sendLikeCheckFree(apiParam: c0_2) = historyService.sendLikeCheckFree(apiParam)

    fun sendLikeInsV2(apiParam: c0_2) = historyService.sendLikeInsV2(apiParam)

    fun setNewMemberListFilter(apiParam: c0_2) = historyService.setNewMemberListFilter(apiParam)

    fun visitListOpen() = historyService.visitListOpen()
}
