package app.videochat.data;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface VideoCallRepository {

    /**
     * Unlike the other calls, this one takes no Continuation and returns its result directly.
     */
    Flow getVideoCallAcceptStatus(RequestBody apiRequest);

    Object videoChatReceiveCheck(RequestBody apiRequest, Continuation continuation);

    Object videoChatRequest(RequestBody apiRequest, Continuation continuation);

    Object videoChatRequestCancel(RequestBody apiRequest, Continuation continuation);

    Object videoChatReceiveAccept(RequestBody apiRequest, Continuation continuation);

    Object videoChatReceiveDeny(RequestBody apiRequest, Continuation continuation);
}
