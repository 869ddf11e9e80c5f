/*
 * Maps one message-box page answer. toMessageBoxModel needs the page, toMessageBoxPageModel maps
 * each item, and each item maps its partner through toMessageBoxMemberModel. Any throw inside the
 * list loses the whole page.
 */
package com.zaldebex.global.core.model.core_message_box_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.common.MemberEntity
import com.zaldebex.global.core.entities.message_box.MessageBoxEntity
import com.zaldebex.global.core.entities.message_box.MessageBoxItemEntity
import com.zaldebex.global.core.entities.message_box.MessageBoxPageEntity

/**
 * The message box mappers, written as app.annotation.MapperProcessor writes them: a null in a
 * field the model holds non-null throws, a missing list reads as empty.
 */
@Keep
fun MessageBoxEntity.toMessageBoxModel(): MessageBoxModel =
    MessageBoxModel(
        code = this.code!!,
        description = this.description,
        result = this.result!!.toMessageBoxPageModel()
    )

/**
 * cnt and isLastPage are copied as sent and are not worked out from the list.
 */
@Keep
fun MessageBoxPageEntity.toMessageBoxPageModel(): MessageBoxPageModel =
    MessageBoxPageModel(
        cnt = this.cnt!!,
        isLastPage = this.isLastPage!!,
        list = this.list?.map { it.toMessageBoxItemModel() } ?: emptyList()
    )

/**
 * Every counter is required, so one item without noReadTotCnt makes the whole page fail.
 */
@Keep
fun MessageBoxItemEntity.toMessageBoxItemModel(): MessageBoxItemModel =
    MessageBoxItemModel(
        member = this.member!!.toMessageBoxMemberModel(),
        msgNo = this.msgNo!!,
        msgSendTypeNo = this.msgSendTypeNo!!,
        msgTypeNo = this.msgTypeNo!!,
        msgCont = this.msgCont!!,
        lastMsgDate = this.lastMsgDate!!,
        noReadTotCnt = this.noReadTotCnt!!,
        mySendMsgCnt = this.mySendMsgCnt!!,
        myRcvMsgCnt = this.myRcvMsgCnt!!
    )

/**
 * Reads only memNo, nickName and gender from the shared MemberEntity, and each of them must be
 * present.
 */
@Keep
fun MemberEntity.toMessageBoxMemberModel(): MessageBoxMemberModel =
    MessageBoxMemberModel(
        memNo = this.memNo!!,
        nickName = this.nickName!!,
        gender = this.gender!!
    )
