package com.zaldebex.global.core.model.core_bm_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.bm.SubscribeListEntity

/**
 * A null code throws; the missing products in the list are dropped, a missing list stays null.
 */
@Keep
fun SubscribeListEntity.toSubscribeListModel(): SubscribeListModel =
    SubscribeListModel(
        code = this.code!!,
        description = this.description,
        result = this.result?.filterNotNull()
    )
