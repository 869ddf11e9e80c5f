package app.remote.videochat;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import flow.Flow;

/**
 * VideoChat 관련 원격 API 호출을 담당하는 DataSource 계약.
 */
public interface VideoChatRemoteDataSource {

    Object videoChatRequest(RequestBody request, Continuation $completion);
    Object videoChatReceiveCheck(RequestBody request, Continuation $completion);
    Object videoChatReceiveAccept(RequestBody request, Continuation $completion);
    Object videoChatReceiveDeny(RequestBody request, Continuation $completion);
    Object videoChatRequestCancel(RequestBody request, Continuation $completion);
    /**
     * Only this call returns a Flow. The others are Kotlin suspend functions taking a
     * Continuation.
     */
    Flow getVideoCallAcceptStatus(RequestBody request);
}
