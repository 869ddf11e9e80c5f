package app.api

import app.datasource.LikeRemoteDataSource
import okhttp3.RequestBody as c0_2

/**
 * Every member passes its parameters straight to the data source with no caching or mapping;
 * suspend members stay suspend, the rest return whatever the data source returns.
 */
class LikeRemoteRepository(private val dataSource: LikeRemoteDataSource) : LikeVisitApi {
    override suspend fun sendLikeIns(apiParam: c0_2) = dataSource.sendLikeIns(apiParam)

    /**
     * sendLikeInsCheck forwards to deleteVideoChatHistoryItem, not to a like-check call, so both
     * share the same data source request.
     */
    override suspend fun sendLikeInsCheck(apiParam: c0_2) =
        dataSource.deleteVideoChatHistoryItem(apiParam)

    override fun getLikeList(apiParam: c0_2) =
        dataSource.getLikeList(apiParam)

    override fun getLikeListV2(apiParam: c0_2) =
        dataSource.getLikeListV2(apiParam)

    override fun getLikeSwipeList(apiParam: c0_2) =
        dataSource.getLikeSwipeList(apiParam)

    override fun getNewMemberList(apiParam: c0_2) =
        dataSource.getNewMemberList(apiParam)

    override fun getUpListV2(apiParam: c0_2) =
        dataSource.getUpListV2(apiParam)

    override fun getVideoChatList(apiParam: c0_2) =
        dataSource.getVideoChatList(apiParam)

    override suspend fun getVideoChatLogList(apiParam: c0_2) =
        dataSource.getVideoChatLogList(apiParam)

    override fun getVisitList(apiParam: c0_2) =
        dataSource.getVisitList(apiParam)

    override suspend fun getVisitLogList(apiParam: c0_2) =
        dataSource.getVisitLogList(apiParam)

    /**
     * likeListOpen and visitListOpen take no parameters, unlike every other call here.
     */
    override fun likeListOpen() =
        dataSource.likeListOpen()

    override fun sendLikeCheckFree(apiParam: c0_2) =
        dataSource.sendLikeCheckFree(apiParam)

    override fun sendLikeInsV2(apiParam: c0_2) =
        dataSource.sendLikeInsV2(apiParam)

    override fun setNewMemberListFilter(apiParam: c0_2) =
        dataSource.setNewMemberListFilter(apiParam)

    override fun visitListOpen() =
        dataSource.visitListOpen()
}
