package app.remote.videochat;

import http.ApiRequest;

import kotlin.coroutines.Continuation;

import flow.Flow;

/**
 * VideoChat 관련 원격 API 호출을 담당하는 DataSource 계약.
 */
public interface VideoChatRemoteDataSource {

    Object videoChatRequest(ApiRequest request, Continuation $completion);
    Object videoChatReceiveCheck(ApiRequest request, Continuation $completion);
    Object videoChatReceiveAccept(ApiRequest request, Continuation $completion);
    Object videoChatReceiveDeny(ApiRequest request, Continuation $completion);
    Object videoChatRequestCancel(ApiRequest request, Continuation $completion);
    /**
     * Only this call returns a Flow. The others are Kotlin suspend functions taking a
     * Continuation.
     */
    Flow getVideoCallAcceptStatus(ApiRequest request);
}
