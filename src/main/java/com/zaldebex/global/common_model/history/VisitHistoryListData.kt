package com.zaldebex.global.common_model.history

/**
 * 모델(처리가공된 데이터)
 */
data class VisitHistoryListData(
    val isFirstCall: Boolean,       // 최초 호출 여부
    val apiCallTabType: String,     // 최초 호출시 TabType 구분
    val newBadge: Boolean,          // 신규 뷰동 여부
    val cnt: Int,                   // 뷰동 건수
    val list: List<VisitHistoryItemData>,
)
