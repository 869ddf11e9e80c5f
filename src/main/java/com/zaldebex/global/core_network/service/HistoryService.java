/*
 * Retrofit interface for history lists of likes, visits, video chats and new members, with
 * matching open, delete, filter and log calls, plus newer api/v2 like and up/down endpoints. List,
 * delete, log and v2 calls post a RequestBody, while the two open calls post nothing. Deletions
 * and log lists suspend and return through a Continuation; every other call returns a Flow.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.common_model.history.LorriTroListResponseData;
import com.zaldebex.global.common_model.history.LikeLogListResponseData;
import com.zaldebex.global.common_model.history.LikeSwipeListResponseData;
import com.zaldebex.global.common_model.history.NewMemberResponseData;
import com.zaldebex.global.common_model.history.VideoChatHistoryListResponseData;
import com.zaldebex.global.common_model.history.VideoChatLogListResponseData;
import com.zaldebex.global.common_model.history.VisitHistoryListResponseData;
import com.zaldebex.global.common_model.history.VisitLogListResponseData;
import com.zaldebex.global.core.entities.like.LikeCheckFreeEntity;
import com.zaldebex.global.core.entities.like.LorriTroEntity;
import com.zaldebex.global.core.entities.like.LikeInsEntity;
import com.zaldebex.global.core.entities.like.LikeUpListEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlinx.coroutines.flow.Flow;

public interface HistoryService {
    /**
     * Returns the swipe-list type, which is distinct from the LorriTroListResponseData that
     * getLikeList returns.
     */
    @POST("api/getLikeSwipeList")
    public Flow<LikeSwipeListResponseData> getLikeSwipeList(@Body RequestBody request);

    /**
     * No parameters, so the POST carries no body; visitListOpen below works the same way.
     */
    @POST("api/likeSwipeListOpen")
    public Flow<RestApiResponseData> likeListOpen();

    @POST("api/getLikeList")
    public Flow<LorriTroListResponseData> getLikeList(@Body RequestBody request);

    /**
     * Deletions suspend, while list fetches return Flow.
     */
    @POST("api/likeDelete")
    public Object deleteLorriTroItem(@Body RequestBody request, Continuation<? super RestApiResponseData> continuation);

    /**
     * getVisitList returns a Flow, while the matching deleteVisitHistoryItem suspends; both post a
     * RequestBody built by the caller.
     */
    @POST("api/getVisitList")
    public Flow<VisitHistoryListResponseData> getVisitList(@Body RequestBody request);

    @POST("api/visitListOpen")
    public Flow<RestApiResponseData> visitListOpen();

    @POST("api/visitDelete")
    public Object deleteVisitHistoryItem(@Body RequestBody request, Continuation<? super RestApiResponseData> continuation);

    @POST("api/getVideoChatList")
    public Flow<VideoChatHistoryListResponseData> getVideoChatList(@Body RequestBody request);

    @POST("api/videoChatDelete")
    public Object deleteVideoChatHistoryItem(@Body RequestBody request, Continuation<? super RestApiResponseData> continuation);

    /**
     * getNewMemberList and setNewMemberListFilter both post bodies, but the filter call returns
     * only the generic RestApiResponseData.
     */
    @POST("api/getNewMemberList")
    public Flow<NewMemberResponseData> getNewMemberList(@Body RequestBody request);

    @POST("api/setNewMemberListFilter")
    public Flow<RestApiResponseData> setNewMemberListFilter(@Body RequestBody request);

    /**
     * The three log-list calls suspend, unlike the history list calls above, which return Flow.
     */
    @POST("api/getLikeLogList")
    public Object getLikeLogList(@Body RequestBody request, Continuation<? super LikeLogListResponseData> continuation);

    @POST("api/getVisitLogList")
    public Object getVisitLogList(@Body RequestBody request, Continuation<? super VisitLogListResponseData> continuation);

    @POST("api/getVideoChatLogList")
    public Object getVideoChatLogList(@Body RequestBody request, Continuation<? super VideoChatLogListResponseData> continuation);

    /**
     * The v2 like list returns LorriTroEntity, an entity type, whereas the older getLikeList
     * returns a response-data type.
     */
    @POST("api/v2/like/list")
    public Flow<LorriTroEntity> getLikeListV2(@Body RequestBody request);

    @POST("api/v2/upDown/list")
    public Flow<LikeUpListEntity> getUpListV2(@Body RequestBody request);

    /**
     * insV2 and ins are separate paths with the same LikeInsEntity result, so one handler can
     * serve either.
     */
    @POST("api/v2/like/insV2")
    public Flow<LikeInsEntity> sendLikeInsV2(@Body RequestBody request);

    @POST("api/v2/like/ins")
    public Flow<LikeInsEntity> sendLikeIns(@Body RequestBody request);

    /**
     * Returns LikeCheckFreeEntity as a Flow; ProfileRemoteDataSource.checkSendLikeFree returns the
     * same type by suspending instead.
     */
    @POST("api/v2/like/check/freeV2")
    public Flow<LikeCheckFreeEntity> sendLikeCheckFree(@Body RequestBody request);
}
