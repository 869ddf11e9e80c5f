package app.api;

import app.network.ApiRequest;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods returning Object with a trailing Continuation are Kotlin suspend functions as seen from
 * Java; the rest return a Flow that callers must collect.
 */
public interface LikeVisitApi {

    Flow getLikeList(ApiRequest body);

    /**
     * Takes no request body, unlike the list calls.
     */
    Flow likeListOpen();

    Object sendLikeIns(ApiRequest body, Continuation callback);

    Object sendRequest(ApiRequest body, Continuation callback);

    Flow sendLikeCheckFree(ApiRequest body);

    Flow getLikeListV2(ApiRequest body);

    Flow getNewMemberList(ApiRequest body);

    Flow setNewMemberListFilter(ApiRequest body);

    Flow visitListOpen();

    Flow getVisitList(ApiRequest body);

    /**
     * Suspending, unlike getVisitList, which returns a Flow.
     */
    Object getVisitLogList(ApiRequest body, Continuation callback);

    Flow getVideoChatList(ApiRequest body);

    Object getVideoChatLogList(
            ApiRequest body,
            Continuation callback
    );

    Flow sendLikeInsV2(ApiRequest body);

    Flow getLikeSwipeList(ApiRequest body);

    Flow getUpListV2(ApiRequest body);
}
