/*
 * Returns true only when a message item is of the DisableItem kind.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.message.MsgItemData

private object DisableItemFilter {
    fun isDisableItem(it: MsgItemData): Boolean = it is MsgItemData.DisableItem
}
