package app.chat.api;

import okhttp3.RequestBody;

import java.util.Set;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a Continuation are suspending calls; each Object result is either the value or
 * the coroutine suspension marker.
 */
public interface MessageChatRepository {
    Object getUserInfo(RequestBody apiRequest, Continuation continuation);

    Object readMessage(RequestBody apiRequest, Continuation continuation);

    Object getMessagePage(RequestBody apiRequest, Continuation continuation);

    Object sendMessage(RequestBody apiRequest, Continuation continuation);

    Object sendMessageCheck(RequestBody apiRequest, Continuation continuation);

    Object deleteSendMessage(RequestBody apiRequest, Continuation continuation);

    Object deleteMessages(int i, Set set, Continuation continuation);

    Flow observeMessage(int i);

    Flow<Set<String>> observeMessages();

    Object recommendMessagesV2(Continuation continuation);

    Object setMessageChecked(int i, boolean z, Continuation continuation);
}
