/*
 * Holds the service-availability reply: a code, an optional description and one Yn flag, flattened
 * from the entity by toCheckProfileModel.
 */
package com.zaldebex.global.core.model.core_home_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.common.CheckProfileEntity

/**
 * Whether the app's services are usable where the member lives ("y"/"n" in serviceUsableYn).
 */
data class CheckProfileModel(
    val code: String,
    val description: String?,
    val result: CheckProfileResultModel
)

/**
 * The entity's result carries only this flag, which the mapper copies as it is.
 */
data class CheckProfileResultModel(
    val serviceUsableYn: String
)

/**
 * As app.annotation.MapperProcessor writes it: a null code, result or flag throws.
 */
@Keep
fun CheckProfileEntity.toCheckProfileModel(): CheckProfileModel =
    CheckProfileModel(
        code = this.code!!,
        description = this.description,
        result = CheckProfileResultModel(serviceUsableYn = this.result!!.serviceUsableYn!!)
    )
