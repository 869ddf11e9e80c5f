/*
 * Implements CommonElementModel as a data class whose constructor fields are read-only.
 */
package com.zaldebex.global.core.model.core_profile_model

import com.zaldebex.global.common_model.profile_v3.CommonElementModel

data class ProfileElementModel(
    override val isAlwaysVisibleYn: String,
    override val translatedKey: String,
    override val translatedValue: List<String>,
    override val sameItems: List<String>,
    override val isShowYn: String,
    override val detail: String?,
    override val selected: List<String>?
) : CommonElementModel {

    /**
     * Starts empty and can be reassigned; because it is declared outside the constructor, equals,
     * hashCode, copy and toString ignore it.
     */
    override var type: String = ""
}
