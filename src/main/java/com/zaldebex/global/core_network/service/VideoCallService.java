/*
 * Declares the Retrofit POST calls for video chat, each sending its JSON body as given. The first
 * five are suspend functions as Java sees them: Retrofit resumes the Continuation with the parsed
 * answer. That answer is VideoChatEntity for request and receive check, and
 * VideoChatResponseEntity for accept, deny and cancel.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.videocall.VideoCallResponseData;
import com.zaldebex.global.core.entities.video_chat.VideoChatEntity;
import com.zaldebex.global.core.entities.video_chat.VideoChatResponseEntity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Video-chat requests between two members (ptrMemNo in each body): asking, the receiver's check,
 * accept and deny, the caller's cancel, and whether the partner accepts video calls.
 */
public interface VideoCallService {
    /**
     * Paths have no leading slash, so they resolve against the Retrofit base URL.
     */
    @POST("api/v2/video-chat/request")
    Object videoChatRequest(@Body RequestBody request, Continuation<? super VideoChatEntity> continuation);

    @POST("api/v2/video-chat/receive/check")
    Object videoChatReceiveCheck(@Body RequestBody request, Continuation<? super VideoChatEntity> continuation);

    @POST("api/v2/video-chat/receive/accept")
    Object videoChatReceiveAccept(@Body RequestBody request, Continuation<? super VideoChatResponseEntity> continuation);

    @POST("api/v2/video-chat/receive/deny")
    Object videoChatReceiveDeny(@Body RequestBody request, Continuation<? super VideoChatResponseEntity> continuation);

    @POST("api/v2/video-chat/request/cancel")
    Object videoChatRequestCancel(@Body RequestBody request, Continuation<? super VideoChatResponseEntity> continuation);

    /**
     * Returns a Flow instead of taking a Continuation, so the Retrofit instance needs a call
     * adapter that can build a Flow.
     */
    @POST("api/v2/video-chat/accept-status")
    Flow<VideoCallResponseData> getVideoCallAcceptStatus(@Body RequestBody request);
}
