/*
 * Wraps the list entries together with cnt, which is stored apart from them and not tied to
 * data.size here.
 */
package com.zaldebex.global.core.model.core_like_model

data class LorriTroListModel(
    val cnt: Int,
    val data: List<LorriTroListDataModel>
)
