package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.common_model.message.MessageListResponseData;
import com.zaldebex.global.common_model.message.MsgInsChkData;
import com.zaldebex.global.common_model.message.MsgListResponseData;
import com.zaldebex.global.common_model.message.MsgPtrResponseData;
import com.zaldebex.global.common_model.message.RecommendWordResponseData;
import com.zaldebex.global.common_model.message.SendMsgResponseData;
import com.zaldebex.global.common_model.message.UpListResponseData;

import okhttp3.RequestBody;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlinx.coroutines.flow.Flow;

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
    @POST("api/getMsgBoxList")
    Flow<MessageListResponseData> getMsgBoxList(@Body RequestBody bodyParamData);

    /**
     * 메세지방 삭제 API
     * api/msgDelete
     *
     * @return RestApiResponseData
     */
    @POST("api/msgDelete")
    Flow<RestApiResponseData> deleteMsgBoxList(@Body RequestBody bodyParamData);

    /**
     * 채팅방 진입시 info api
     * api/msgUserInfo
     *
     * @return MsgPtrResponseData
     */
    @POST("api/msgUserInfo")
    Flow<MsgPtrResponseData> getMsgPtrData(@Body RequestBody bodyParamData);

    /**
     * 채팅방 진입시 list API
     * api/getMsgList
     *
     * @return MsgListResponseData
     */
    @POST("api/getMsgList")
    Flow<MsgListResponseData> getMsgList(@Body RequestBody bodyParamData);

    /**
     * 메세지 삭제 API
     * api/msgSingleDel
     *
     * @return RestApiResponseData
     */
    @POST("api/msgSingleDel")
    Flow<RestApiResponseData> deleteMsgItem(@Body RequestBody bodyParamData);

    /**
     * 추천메세지 조회 API
     * api/getRecommendList
     *
     * @return RecommendWordResponseData
     */
    @POST("api/getRecommendList")
    Flow<RecommendWordResponseData> getRecommendList();

    /**
     * 날린 목록 조회 API
     * api/getSwipeMemProc
     *
     * @return UpListResponseData
     */
    @POST("api/getSwipeMemProc")
    Flow<UpListResponseData> getUpList(@Body RequestBody bodyParamData);

    /**
     * 날린 목록 읽었음!!! 여부 처리
     * api/updSwipeMemNoread
     *
     * @return RestApiResponseData
     */
    @POST("api/updSwipeMemNoread")
    Flow<RestApiResponseData> readUpList();

    /**
     * 메세지 읽음 처리
     * api/msgReadUpd
     */
    @POST("api/msgReadUpd")
    Object sendMsgRead(@Body RequestBody bodyParamData, Continuation<? super Unit> continuation);

    /**
     * api/msgTransSet
     */
    @POST("api/msgTransSet")
    Object sendMsgTransSet(@Body RequestBody bodyParamData, Continuation<? super Unit> continuation);

    /**
     * 메세지 보내기
     * api/newMsgV1
     *
     * @return SendMsgResponseData
     */
    @POST("api/newMsgV1")
    Flow<SendMsgResponseData> sendMsg(@Body RequestBody bodyParamData);

    /**
     * 메세지 보내기 체크
     * api/msgInsChk
     *
     * @return MsgInsChkData
     */
    @POST("api/msgInsChk")
    Flow<MsgInsChkData> msgInsChk(@Body RequestBody bodyParamData);

    /**
     * 메세지 보내기 체크 V1
     * api/msgInsChkV1
     *
     * @return MsgInsChkData
     */
    @POST("api/msgInsChkV1")
    Flow<MsgInsChkData> msgInsChkV1(@Body RequestBody bodyParamData);

}
