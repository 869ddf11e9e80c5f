package app.chat.api2;

import ih.c0_2;

import kotlin.coroutines.Continuation;

import xg.f_2;

/**
 * Methods that take a Continuation are suspending calls. Their Object result may be the coroutine
 * suspension marker rather than the response itself.
 */
public interface ChatApi {
    Object fetchUserProfile(c0_2 request, Continuation continuation);

    f_2 likeListOpen();

    f_2 getLikeSwipeList(c0_2 request);

    // LIKE
    f_2 getLikeList(c0_2 request);

    f_2 getLikeListV2(c0_2 request);

    f_2 sendLikeInsV2(c0_2 request);

    f_2 sendLikeCheckFree(c0_2 request);

    // NEW MEMBER
    f_2 getNewMemberList(c0_2 request);
    f_2 setNewMemberListFilter(c0_2 request);

    // VISIT
    f_2 visitListOpen();

    f_2 getVisitList(c0_2 request);
    Object getVisitLogList(c0_2 request, Continuation continuation);

    // UP
    f_2 getUpListV2(c0_2 request);

    // VIDEO CHAT
    f_2 getVideoChatList(c0_2 request);
    Object deleteVideoChatHistoryItem(c0_2 request, Continuation continuation);
    Object getVideoChatLogList(c0_2 body, Continuation continuation);
}
