/*
 * Bundles a list of history items and its count with first-call and tab-type values.
 */
package com.zaldebex.global.common_model.history

data class VideoChatHistoryListData (
    val isFirstCall: Boolean,
    val apiCallTabType: Int,
    val cnt: Int,
    val list: List<VideoChatHistoryItemData>
)
