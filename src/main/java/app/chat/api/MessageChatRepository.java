/*
 * Chat message data contract written as Kotlin suspend functions seen from Java: each method that
 * takes a Continuation returns Object, and its result type is the continuation's type argument.
 * Six methods take a RequestBody and yield response entities for member info, reading, a message
 * page, sending, a send check and deleting a sent message. deleteMessages and setMessageChecked
 * yield Unit, and recommendMessagesV2 takes no request. Two methods return Flows that observe one
 * message's Boolean state or a set of string keys.
 */
package app.chat.api;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.core.entities.message_chat.MessageChatEntity;
import com.zaldebex.global.core.entities.message_chat.MessageChatMemberInfoResponseEntity;
import com.zaldebex.global.core.entities.message_chat.RecommendMessageV2Entity;
import com.zaldebex.global.core.entities.message_chat.SendMessageEntity;

import okhttp3.RequestBody;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MessageChatRepository {
    Object getUserInfo(RequestBody apiRequest, Continuation<? super MessageChatMemberInfoResponseEntity> continuation);

    Object readMessage(RequestBody apiRequest, Continuation<? super RestApiResponseData> continuation);

    Object getMessagePage(RequestBody apiRequest, Continuation<? super MessageChatEntity> continuation);

    Object sendMessage(RequestBody apiRequest, Continuation<? super SendMessageEntity> continuation);

    Object sendMessageCheck(RequestBody apiRequest, Continuation<? super RestApiResponseData> continuation);

    Object deleteSendMessage(RequestBody apiRequest, Continuation<? super RestApiResponseData> continuation);

    Object deleteMessages(int ptrId, Set<String> set, Continuation<? super Unit> continuation);

    Flow<Boolean> observeMessage(int msgNo);

    Flow<Set<String>> observeMessages();

    Object recommendMessagesV2(Continuation<? super RecommendMessageV2Entity> continuation);

    Object setMessageChecked(int chatMessageId, boolean checked, Continuation<? super Unit> continuation);
}
