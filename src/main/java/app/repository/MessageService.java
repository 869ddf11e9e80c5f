package app.repository;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Only sendMsgRead and sendMsgTransSet are suspend calls that resume through the Continuation;
 * every other method returns a Flow.
 */
public interface MessageService {
    Flow sendMsg(RequestBody request);
    Object sendMsgRead(RequestBody request, Continuation continuation);
    Object sendMsgTransSet(RequestBody request, Continuation continuation);
    Flow fetchMessages(RequestBody request);

    Flow getUpList(RequestBody request);
    Flow getMsgBoxList(RequestBody request);
    Flow getMsgList(RequestBody request);
    Flow readUpList();
    Flow getRecommendList();
    Flow deleteMsgItem(RequestBody request);
    Flow deleteMsgBoxList(RequestBody request);
    Flow msgInsChk(RequestBody request);



}
