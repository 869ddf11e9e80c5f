package app.chat.api;

import network.ApiRequest;

import java.util.Set;

import kotlin.coroutines.Continuation;

import flow.Flow;

/**
 * Methods taking a Continuation are suspending calls; each Object result is either the value or
 * the coroutine suspension marker.
 */
public interface MessageChatRepository {
    Object getUserInfo(ApiRequest apiRequest, Continuation continuation);

    Object readMessage(ApiRequest apiRequest, Continuation continuation);

    Object getMessagePage(ApiRequest apiRequest, Continuation continuation);

    Object sendMessage(ApiRequest apiRequest, Continuation continuation);

    Object sendMessageCheck(ApiRequest apiRequest, Continuation continuation);

    Object deleteSendMessage(ApiRequest apiRequest, Continuation continuation);

    Object deleteMessages(int i, Set set, Continuation continuation);

    Flow observeMessage(int i);

    Flow observeMessages();

    Object recommendMessagesV2(Continuation continuation);

    Object setMessageChecked(int i, boolean z, Continuation continuation);
}
