package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.common_model.message.MessageListResponseData;
import com.zaldebex.global.common_model.message.MsgInsChkData;
import com.zaldebex.global.common_model.message.MsgListResponseData;
import com.zaldebex.global.common_model.message.MsgPtrResponseData;
import com.zaldebex.global.common_model.message.RecommendWordResponseData;
import com.zaldebex.global.common_model.message.SendMsgResponseData;
import com.zaldebex.global.common_model.message.UpListResponseData;

import ih.c0_2;

import kotlin.coroutines.Continuation;

import pi.a_2;
import pi.o_2;

import xg.f_2;

/**
 * Older message routes; most return call objects, two suspend.
 */
public interface MsgService {
    /**
     * 메세지함 리스트 조회 API
     * api/getMsgBoxList
     *
     * @return MessageListResponseData
     */
    @o_2("api/getMsgBoxList")
    f_2<MessageListResponseData> getMsgBoxList(@a_2 c0_2 bodyParamData);

    /**
     * 메세지방 삭제 API
     * api/msgDelete
     *
     * @return RestApiResponseData
     */
    @o_2("api/msgDelete")
    f_2<RestApiResponseData> deleteMsgBoxList(@a_2 c0_2 bodyParamData);

    /**
     * 채팅방 진입시 info api
     * api/msgUserInfo
     *
     * @return MsgPtrResponseData
     */
    @o_2("api/msgUserInfo")
    f_2<MsgPtrResponseData> getMsgPtrData(@a_2 c0_2 bodyParamData);

    /**
     * 채팅방 진입시 list API
     * api/getMsgList
     *
     * @return MsgListResponseData
     */
    @o_2("api/getMsgList")
    f_2<MsgListResponseData> getMsgList(@a_2 c0_2 bodyParamData);

    /**
     * 메세지 삭제 API
     * api/msgSingleDel
     *
     * @return RestApiResponseData
     */
    @o_2("api/msgSingleDel")
    f_2<RestApiResponseData> deleteMsgItem(@a_2 c0_2 bodyParamData);

    /**
     * 추천메세지 조회 API
     * api/getRecommendList
     *
     * @return RecommendWordResponseData
     */
    @o_2("api/getRecommendList")
    f_2<RecommendWordResponseData> getRecommendList();

    /**
     * 날린 목록 조회 API
     * api/getSwipeMemProc
     *
     * @return UpListResponseData
     */
    @o_2("api/getSwipeMemProc")
    f_2<UpListResponseData> getUpList(@a_2 c0_2 bodyParamData);

    /**
     * 날린 목록 읽었음!!! 여부 처리
     * api/updSwipeMemNoread
     *
     * @return RestApiResponseData
     */
    @o_2("api/updSwipeMemNoread")
    f_2<RestApiResponseData> readUpList();

    /**
     * 메세지 읽음 처리
     * api/msgReadUpd
     */
    @o_2("api/msgReadUpd")
    Object sendMsgRead(@a_2 c0_2 bodyParamData, Continuation<? super xf.c0_2> continuation);

    /**
     * api/msgTransSet
     */
    @o_2("api/msgTransSet")
    Object sendMsgTransSet(@a_2 c0_2 bodyParamData, Continuation<? super xf.c0_2> continuation);

    /**
     * 메세지 보내기
     * api/newMsgV1
     *
     * @return SendMsgResponseData
     */
    @o_2("api/newMsgV1")
    f_2<SendMsgResponseData> sendMsg(@a_2 c0_2 bodyParamData);

    /**
     * 메세지 보내기 체크
     * api/msgInsChk
     *
     * @return MsgInsChkData
     */
    @o_2("api/msgInsChk")
    f_2<MsgInsChkData> msgInsChk(@a_2 c0_2 bodyParamData);

    /**
     * 메세지 보내기 체크 V1
     * api/msgInsChkV1
     *
     * @return MsgInsChkData
     */
    @o_2("api/msgInsChkV1")
    f_2<MsgInsChkData> msgInsChkV1(@a_2 c0_2 bodyParamData);

}
