package com.zaldebex.global.core.model.core_home_model

import com.zaldebex.global.common_model.profile_v3.CommonMediaModel

/**
 * One photo, video or voice of a home card.
 */
data class MainMediaModel(
    override val id: Int,
    override val url: String,
    override val thumbnailUrl: String?,
    override val type: String,
    override val representativeYn: String?,
    override val orderNumber: Int,
    override val promptCode: Int?,
    override val prompt: String?
) : CommonMediaModel
