/*
 * Implements LikeVisitApi by handing each call to the injected LikeRemoteDataSource, passing the
 * RequestBody through unchanged and returning whatever the data source returns. Most overrides
 * forward to the data source method of the same name. The suspend overrides stay suspend, so they
 * must be called from a coroutine, while the others return their result directly. The repository
 * holds no state beyond the data source, so any threading, caching or error handling lives there.
 */
package app.api

import app.datasource.LikeRemoteDataSource
import okhttp3.RequestBody

class LikeRemoteRepository(private val dataSource: LikeRemoteDataSource) : LikeVisitApi {
    override suspend fun sendLikeIns(apiParam: RequestBody) = dataSource.sendLikeIns(apiParam)

    override suspend fun sendLikeInsCheck(apiParam: RequestBody) =
        dataSource.deleteVideoChatHistoryItem(apiParam)

    override fun getLikeList(apiParam: RequestBody) =
        dataSource.getLikeList(apiParam)

    override fun getLikeListV2(apiParam: RequestBody) =
        dataSource.getLikeListV2(apiParam)

    override fun getLikeSwipeList(apiParam: RequestBody) =
        dataSource.getLikeSwipeList(apiParam)

    override fun getNewMemberList(apiParam: RequestBody) =
        dataSource.getNewMemberList(apiParam)

    override fun getUpListV2(apiParam: RequestBody) =
        dataSource.getUpListV2(apiParam)

    override fun getVideoChatList(apiParam: RequestBody) =
        dataSource.getVideoChatList(apiParam)

    override suspend fun getVideoChatLogList(apiParam: RequestBody) =
        dataSource.getVideoChatLogList(apiParam)

    override fun getVisitList(apiParam: RequestBody) =
        dataSource.getVisitList(apiParam)

    override suspend fun getVisitLogList(apiParam: RequestBody) =
        dataSource.getVisitLogList(apiParam)

    /**
     * The two open calls take no request body, unlike every other method here.
     */
    override fun likeListOpen() =
        dataSource.likeListOpen()

    override fun sendLikeCheckFree(apiParam: RequestBody) =
        dataSource.sendLikeCheckFree(apiParam)

    override fun sendLikeInsV2(apiParam: RequestBody) =
        dataSource.sendLikeInsV2(apiParam)

    override fun setNewMemberListFilter(apiParam: RequestBody) =
        dataSource.setNewMemberListFilter(apiParam)

    override fun visitListOpen() =
        dataSource.visitListOpen()
}
