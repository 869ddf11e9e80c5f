package com.zaldebex.global.core.model.core_home_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.home.MainListEntity

/**
 * The member numbers of the home list; code "1" carries them, "0" is an empty list.
 */
data class MainListModel(
    val code: String,
    val description: String,
    val result: List<Int>
)

/**
 * As app.annotation.MapperProcessor writes it: a missing list reads as empty.
 */
@Keep
fun MainListEntity.toMainListModel(): MainListModel =
    MainListModel(
        code = this.code,
        description = this.description,
        result = this.result ?: emptyList()
    )
