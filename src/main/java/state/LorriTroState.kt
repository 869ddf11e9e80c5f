package state

import com.zaldebex.global.core.model.core_like_model.LorriTroListModel
import com.zaldebex.global.core.model.core_like_model.LikeUpListResultModel

/**
 * Holds the like list and the up list separately, each with its own status starting at Initial and
 * a model that stays null until set.
 */
data class LorriTroState(
    val likeListStatus: ListStatus = ListStatus.Initial,
    val upListStatus: ListStatus = ListStatus.Initial,
    val likeList: LorriTroListModel? = null,
    val upList: LikeUpListResultModel? = null
)
