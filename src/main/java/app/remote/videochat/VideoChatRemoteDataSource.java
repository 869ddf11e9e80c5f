/*
 * Declares the video chat remote calls. Request, receive check, accept, deny and cancel are Kotlin
 * suspend functions that each take a RequestBody, and the accept status is the only call exposed
 * as a Flow.
 */
package app.remote.videochat;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import com.zaldebex.global.common_model.RestApiCommonData;
import com.zaldebex.global.core.entities.video_chat.VideoChatEntity;
import com.zaldebex.global.core.entities.video_chat.VideoChatResponseEntity;

import kotlinx.coroutines.flow.Flow;

/**
 * VideoChat 관련 원격 API 호출을 담당하는 DataSource 계약.
 */
public interface VideoChatRemoteDataSource {

    /**
     * Request and receive check resolve to VideoChatEntity, while accept, deny and cancel resolve
     * to VideoChatResponseEntity.
     */
    Object videoChatRequest(RequestBody request, Continuation<? super VideoChatEntity> $completion);
    Object videoChatReceiveCheck(RequestBody request, Continuation<? super VideoChatEntity> $completion);
    Object videoChatReceiveAccept(RequestBody request, Continuation<? super VideoChatResponseEntity> $completion);
    Object videoChatReceiveDeny(RequestBody request, Continuation<? super VideoChatResponseEntity> $completion);
    Object videoChatRequestCancel(RequestBody request, Continuation<? super VideoChatResponseEntity> $completion);
    Flow<RestApiCommonData> getVideoCallAcceptStatus(RequestBody request);
}
