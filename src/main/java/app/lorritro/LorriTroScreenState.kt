/*
 * Immutable screen state: load status, a count, LorriTroListDataModel items and an isRefresh flag,
 * defaulting to idle and empty.
 */
package app.lorritro

import com.zaldebex.global.core.model.core_like_model.LorriTroListDataModel

data class LorriTroScreenState(
    val status: LorriTroStatus = LorriTroStatus.Idle,
    val count: Int = 0,
    val list: List<LorriTroListDataModel> = emptyList(),
    val isRefresh: Boolean = false,
)
