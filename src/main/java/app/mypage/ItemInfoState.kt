/*
 * Item info screen state, with the load status and a result that stays null by default.
 */
package app.mypage

import com.zaldebex.global.core.model.core_bm_model.ItemInfoResultModel

data class ItemInfoState(
    val status: ItemInfoStatus = ItemInfoStatus.Loading,
    val data: ItemInfoResultModel? = null
)
