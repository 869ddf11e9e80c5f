/*
 * Carries one amber count, filled by toAmberInfoModel from AmberInfoEntity.
 */
package com.zaldebex.global.core.model.core_bm_model

data class AmberInfoModel(
    val amberCount: Int
)
