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

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;

import xg.f_2;

/**
 * Mixes older api endpoints with api/v2 ones that return entity types.
 */
public interface HistoryService {
    @o_2("api/getLikeSwipeList")
    public f_2<LikeSwipeListResponseData> getLikeSwipeList(@a_2 c0_2 request);

    /**
     * Opening the like and visit lists takes no body.
     */
    @o_2("api/likeSwipeListOpen")
    public f_2<RestApiResponseData> likeListOpen();

    @o_2("api/getLikeList")
    public f_2<LorriTroListResponseData> getLikeList(@a_2 c0_2 request);

    /**
     * Deletions suspend, while list fetches return f_2.
     */
    @o_2("api/likeDelete")
    public Object deleteLorriTroItem(@a_2 c0_2 request, Continuation<? super RestApiResponseData> continuation);

    @o_2("api/getVisitList")
    public f_2<VisitHistoryListResponseData> getVisitList(@a_2 c0_2 request);

    @o_2("api/visitListOpen")
    public f_2<RestApiResponseData> visitListOpen();

    @o_2("api/visitDelete")
    public Object deleteVisitHistoryItem(@a_2 c0_2 request, Continuation<? super RestApiResponseData> continuation);

    @o_2("api/getVideoChatList")
    public f_2<VideoChatHistoryListResponseData> getVideoChatList(@a_2 c0_2 request);

    @o_2("api/videoChatDelete")
    public Object deleteVideoChatHistoryItem(@a_2 c0_2 request, Continuation<? super RestApiResponseData> continuation);

    @o_2("api/getNewMemberList")
    public f_2<NewMemberResponseData> getNewMemberList(@a_2 c0_2 request);

    @o_2("api/setNewMemberListFilter")
    public f_2<RestApiResponseData> setNewMemberListFilter(@a_2 c0_2 request);

    @o_2("api/getLikeLogList")
    public Object getLikeLogList(@a_2 c0_2 request, Continuation<? super LikeLogListResponseData> continuation);

    @o_2("api/getVisitLogList")
    public Object getVisitLogList(@a_2 c0_2 request, Continuation<? super VisitLogListResponseData> continuation);

    @o_2("api/getVideoChatLogList")
    public Object getVideoChatLogList(@a_2 c0_2 request, Continuation<? super VideoChatLogListResponseData> continuation);

    @o_2("api/v2/like/list")
    public f_2<LorriTroEntity> getLikeListV2(@a_2 c0_2 request);

    @o_2("api/v2/upDown/list")
    public f_2<LikeUpListEntity> getUpListV2(@a_2 c0_2 request);

    /**
     * insV2 and ins both return LikeInsEntity; the choice between them rests with callers.
     */
    @o_2("api/v2/like/insV2")
    public f_2<LikeInsEntity> sendLikeInsV2(@a_2 c0_2 request);

    @o_2("api/v2/like/ins")
    public f_2<LikeInsEntity> sendLikeIns(@a_2 c0_2 request);

    /**
     * Returns LikeCheckFreeEntity from the freeV2 path.
     */
    @o_2("api/v2/like/check/freeV2")
    public f_2<LikeCheckFreeEntity> sendLikeCheckFree(@a_2 c0_2 request);
}
