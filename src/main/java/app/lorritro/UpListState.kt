/*
 * Immutable state with load status, badge count, LikeUpListDataModel items and isRefresh; defaults
 * are Idle, zero, empty, false.
 */
package app.lorritro

import com.zaldebex.global.core.model.core_like_model.LikeUpListDataModel

data class UpListState(
    val status: UpListStatus = UpListStatus.Idle,
    val badgeCnt: Int = 0,
    val list: List<LikeUpListDataModel> = emptyList(),
    val isRefresh: Boolean = false,
)
