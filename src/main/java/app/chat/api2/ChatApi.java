/*
 * Declares like, new-member, visit, up and video-chat list operations, most of them taking an
 * OkHttp RequestBody. Methods that take a Continuation are suspend-style and return Object; the
 * rest return a Flow.
 */
package app.chat.api2;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ChatApi {
    /**
     * In the compiled Kotlin suspend form, the Object result is either the value or a marker that
     * the call suspended.
     */
    Object fetchUserProfile(RequestBody request, Continuation continuation);

    /**
     * Takes no request body, as visitListOpen also does.
     */
    Flow likeListOpen();

    Flow getLikeSwipeList(RequestBody request);

    // LIKE
    Flow getLikeList(RequestBody request);

    Flow getLikeListV2(RequestBody request);

    Flow sendLikeInsV2(RequestBody request);

    Flow sendLikeCheckFree(RequestBody request);

    // NEW MEMBER
    Flow getNewMemberList(RequestBody request);
    Flow setNewMemberListFilter(RequestBody request);

    // VISIT
    Flow visitListOpen();

    Flow getVisitList(RequestBody request);
    Object getVisitLogList(RequestBody request, Continuation continuation);

    // UP
    Flow getUpListV2(RequestBody request);

    // VIDEO CHAT
    Flow getVideoChatList(RequestBody request);
    Object deleteVideoChatHistoryItem(RequestBody request, Continuation continuation);
    Object getVideoChatLogList(RequestBody body, Continuation continuation);
}
