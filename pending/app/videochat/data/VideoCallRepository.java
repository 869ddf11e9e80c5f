package app.videochat.data;

import ih.c0_2;

import kotlin.coroutines.Continuation;

import xg.f_2;

public interface VideoCallRepository {

    /**
     * Unlike the other calls, this one takes no Continuation and returns its result directly.
     */
    f_2 getVideoCallAcceptStatus(c0_2 apiRequest);

    Object videoChatReceiveCheck(c0_2 apiRequest, Continuation continuation);

    Object videoChatRequest(c0_2 apiRequest, Continuation continuation);

    Object videoChatRequestCancel(c0_2 apiRequest, Continuation continuation);

    Object videoChatReceiveAccept(c0_2 apiRequest, Continuation continuation);

    Object videoChatReceiveDeny(c0_2 apiRequest, Continuation continuation);
}
