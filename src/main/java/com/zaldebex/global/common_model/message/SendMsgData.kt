package com.zaldebex.global.common_model.message

import com.zaldebex.global.common_model.PtrStatusData

/**
 * A sent message's outcome: the partner's status as the send answered it ("1" sent, "-18" out of
 * amber, others a status that stops messaging) and the message as it now stands.
 */
data class SendMsgData(
    val ptrStatus: PtrStatusData,
    val msgItem: MsgItemData.BaseMsgItemData
)
