package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.core.entities.message_chat.MessageChatEntity;
import com.zaldebex.global.core.entities.message_chat.MessageChatMemberInfoResponseEntity;
import com.zaldebex.global.core.entities.message_chat.RecommendMessageEntity;
import com.zaldebex.global.core.entities.message_chat.RecommendMessageV2Entity;
import com.zaldebex.global.core.entities.message_chat.SendMessageEntity;

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;

/**
 * Suspending chat calls used in place of the older MsgService routes.
 */
public interface MessageChatService {
    /**
     * 채팅방 진입시 info api
     *
     * @return MessageChatMemberInfoResponseEntity
     */
    @o_2("api/v2/msg/user/info")
    Object getUserInfo(@a_2 c0_2 bodyParamData, Continuation<? super MessageChatMemberInfoResponseEntity> continuation);

    /**
     * 채팅방 진입시 list API
     */
    @o_2("api/v2/msg/list")
    Object getMessagePage(@a_2 c0_2 bodyParamData, Continuation<? super MessageChatEntity> continuation);

    /**
     * Two recommendation versions with different entity types; neither takes a body.
     */
    @o_2("api/v2/msg/recs")
    Object recommendMessages(Continuation<? super RecommendMessageEntity> continuation);

    @o_2("api/v2/msg/recsV2")
    Object recommendMessagesV2(Continuation<? super RecommendMessageV2Entity> continuation);

    @o_2("api/v2/msg/read")
    Object readMessage(@a_2 c0_2 bodyParamData, Continuation<? super RestApiResponseData> continuation);

    @o_2("api/v2/msg/del")
    Object deleteSendMessage(@a_2 c0_2 bodyParamData, Continuation<? super RestApiResponseData> continuation);

    /**
     * Check route kept separate from sendMessage so the send can be gated on its result.
     */
    @o_2("api/v2/msg/ins/chk")
    Object sendMessageCheck(@a_2 c0_2 bodyParamData, Continuation<? super RestApiResponseData> continuation);

    /**
     * Returns SendMessageEntity rather than the generic model, unlike the check call.
     */
    @o_2("api/v2/msg/ins")
    Object sendMessage(@a_2 c0_2 bodyParamData, Continuation<? super SendMessageEntity> continuation);
}
