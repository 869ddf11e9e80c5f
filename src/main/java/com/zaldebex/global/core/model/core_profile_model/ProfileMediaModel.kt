/*
 * Holds one media item of a profile as an immutable value implementing CommonMediaModel;
 * thumbnail, representative flag and prompt fields may be null.
 */
package com.zaldebex.global.core.model.core_profile_model

import com.zaldebex.global.common_model.profile_v3.CommonMediaModel

data class ProfileMediaModel (
    override val id: Int,
    override val url: String,
    override val thumbnailUrl: String?,
    override val type: String,
    override val representativeYn: String?,
    override val orderNumber: Int,
    override val promptCode: Int?,
    override val prompt: String?
): CommonMediaModel
