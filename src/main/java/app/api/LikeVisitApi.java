/*
 * Declares the requests for like, visit, new-member and video-chat history lists as one interface,
 * each call taking an OkHttp request body except the two "open" calls. Calls come in two shapes.
 * Those returning a kotlinx Flow give a cold stream the caller collects. Those taking a
 * Continuation and returning Object are Kotlin suspend functions as Java sees them.
 */
package app.api;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.common_model.history.LikeSwipeListResponseData;
import com.zaldebex.global.common_model.history.LorriTroListResponseData;
import com.zaldebex.global.common_model.history.NewMemberResponseData;
import com.zaldebex.global.common_model.history.VideoChatHistoryListResponseData;
import com.zaldebex.global.common_model.history.VideoChatLogListResponseData;
import com.zaldebex.global.common_model.history.VisitHistoryListResponseData;
import com.zaldebex.global.common_model.history.VisitLogListResponseData;
import com.zaldebex.global.core.entities.like.LikeCheckFreeEntity;
import com.zaldebex.global.core.entities.like.LikeInsEntity;
import com.zaldebex.global.core.entities.like.LikeUpListEntity;
import com.zaldebex.global.core.entities.like.LorriTroEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface LikeVisitApi {

    Flow<LorriTroListResponseData> getLikeList(RequestBody body);

    /**
     * Takes no request body, like visitListOpen.
     */
    Flow<RestApiResponseData> likeListOpen();

    /**
     * Suspend shape: the Object returned is either the result itself or the coroutine-suspended
     * marker, in which case the result arrives through the continuation.
     */
    Object sendLikeIns(RequestBody body, Continuation<? super RestApiResponseData> callback);

    Object sendLikeInsCheck(RequestBody body, Continuation<? super RestApiResponseData> callback);

    Flow<LikeCheckFreeEntity> sendLikeCheckFree(RequestBody body);

    Flow<LorriTroEntity> getLikeListV2(RequestBody body);

    Flow<NewMemberResponseData> getNewMemberList(RequestBody body);

    Flow<RestApiResponseData> setNewMemberListFilter(RequestBody body);

    Flow<RestApiResponseData> visitListOpen();

    Flow<VisitHistoryListResponseData> getVisitList(RequestBody body);

    Object getVisitLogList(RequestBody body, Continuation<? super VisitLogListResponseData> callback);

    Flow<VideoChatHistoryListResponseData> getVideoChatList(RequestBody body);

    Object getVideoChatLogList(
            RequestBody body,
            Continuation<? super VideoChatLogListResponseData> callback
    );

    Flow<LikeInsEntity> sendLikeInsV2(RequestBody body);

    Flow<LikeSwipeListResponseData> getLikeSwipeList(RequestBody body);

    Flow<LikeUpListEntity> getUpListV2(RequestBody body);
}
