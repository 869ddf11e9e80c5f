/*
 * Message operations for the app. Most methods return a typed Flow that the caller collects, and
 * most take a RequestBody. sendMsgRead and sendMsgTransSet instead take a Continuation and return
 * Object, following the suspend-function convention. readUpList and getRecommendList take no
 * arguments.
 */
package app.repository;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.common_model.message.MessageListResponseData;
import com.zaldebex.global.common_model.message.MsgInsChkData;
import com.zaldebex.global.common_model.message.MsgListResponseData;
import com.zaldebex.global.common_model.message.MsgPtrResponseData;
import com.zaldebex.global.common_model.message.RecommendWordResponseData;
import com.zaldebex.global.common_model.message.SendMsgResponseData;
import com.zaldebex.global.common_model.message.UpListResponseData;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MessageService {
    Flow<SendMsgResponseData> sendMsg(RequestBody request);
    /**
     * These two run as suspend calls and deliver their result directly rather than through a Flow.
     */
    Object sendMsgRead(RequestBody request, Continuation continuation);
    Object sendMsgTransSet(RequestBody request, Continuation continuation);
    Flow<MsgPtrResponseData> fetchMessages(RequestBody request);

    Flow<UpListResponseData> getUpList(RequestBody request);
    Flow<MessageListResponseData> getMsgBoxList(RequestBody request);
    Flow<MsgListResponseData> getMsgList(RequestBody request);
    /**
     * Neither readUpList nor getRecommendList takes a request body, so callers send no payload.
     */
    Flow<RestApiResponseData> readUpList();
    Flow<RecommendWordResponseData> getRecommendList();
    Flow<RestApiResponseData> deleteMsgItem(RequestBody request);
    Flow<RestApiResponseData> deleteMsgBoxList(RequestBody request);
    Flow<MsgInsChkData> msgInsChk(RequestBody request);



}
