package com.zaldebex.global.core.model.core_bm_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.bm.AmberListEntity

/**
 * A null code throws; the missing products in the list are dropped, a missing list stays null.
 */
@Keep
fun AmberListEntity.toAmberListModel(): AmberListModel =
    AmberListModel(
        code = this.code!!,
        description = this.description,
        result = this.result?.filterNotNull()
    )
