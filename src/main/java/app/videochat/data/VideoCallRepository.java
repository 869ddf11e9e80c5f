package app.videochat.data;

import app.model2.VideoChatMemberModel;
import app.model2.VideoChatResponseModel;
import com.zaldebex.global.common_model.RestApiCommonData;
import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Declares the video-call data operations. There is one Flow of accept-status results and five
 * suspend calls, for request, cancel, receive check, accept and deny. Each takes a prepared OkHttp
 * RequestBody. The Continuation parameter and Object return are how Kotlin suspend functions
 * appear from Java.
 */
public interface VideoCallRepository {

    Flow<RestApiCommonData> getVideoCallAcceptStatus(RequestBody apiRequest);

    Object videoChatReceiveCheck(RequestBody apiRequest, Continuation<? super VideoChatMemberModel> continuation);

    Object videoChatRequest(RequestBody apiRequest, Continuation<? super VideoChatMemberModel> continuation);

    Object videoChatRequestCancel(RequestBody apiRequest, Continuation<? super VideoChatResponseModel> continuation);

    Object videoChatReceiveAccept(RequestBody apiRequest, Continuation<? super VideoChatResponseModel> continuation);

    Object videoChatReceiveDeny(RequestBody apiRequest, Continuation<? super VideoChatResponseModel> continuation);
}
