/*
 * Declares the chat room calls as Kotlin suspend functions: partner info and message pages on
 * entry, recommended messages in two response shapes, read marking, deletion, a send check and the
 * send itself. Each Continuation's type parameter names the decoded response, and every body is a
 * prebuilt RequestBody.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.core.entities.message_chat.MessageChatEntity;
import com.zaldebex.global.core.entities.message_chat.MessageChatMemberInfoResponseEntity;
import com.zaldebex.global.core.entities.message_chat.RecommendMessageEntity;
import com.zaldebex.global.core.entities.message_chat.RecommendMessageV2Entity;
import com.zaldebex.global.core.entities.message_chat.SendMessageEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageChatService {
    /**
     * 채팅방 진입시 info api
     *
     * @return MessageChatMemberInfoResponseEntity
     */
    @POST("api/v2/msg/user/info")
    Object getUserInfo(@Body RequestBody bodyParamData, Continuation<? super MessageChatMemberInfoResponseEntity> continuation);

    /**
     * 채팅방 진입시 list API
     */
    @POST("api/v2/msg/list")
    Object getMessagePage(@Body RequestBody bodyParamData, Continuation<? super MessageChatEntity> continuation);

    /**
     * Takes no body, so Retrofit posts an empty one. recommendMessagesV2 hits the recsV2 path and
     * decodes into a different entity.
     */
    @POST("api/v2/msg/recs")
    Object recommendMessages(Continuation<? super RecommendMessageEntity> continuation);

    @POST("api/v2/msg/recsV2")
    Object recommendMessagesV2(Continuation<? super RecommendMessageV2Entity> continuation);

    @POST("api/v2/msg/read")
    Object readMessage(@Body RequestBody bodyParamData, Continuation<? super RestApiResponseData> continuation);

    @POST("api/v2/msg/del")
    Object deleteSendMessage(@Body RequestBody bodyParamData, Continuation<? super RestApiResponseData> continuation);

    /**
     * The check call decodes only into the common RestApiResponseData. sendMessage posts to the
     * ins path and returns SendMessageEntity.
     */
    @POST("api/v2/msg/ins/chk")
    Object sendMessageCheck(@Body RequestBody bodyParamData, Continuation<? super RestApiResponseData> continuation);

    @POST("api/v2/msg/ins")
    Object sendMessage(@Body RequestBody bodyParamData, Continuation<? super SendMessageEntity> continuation);
}
