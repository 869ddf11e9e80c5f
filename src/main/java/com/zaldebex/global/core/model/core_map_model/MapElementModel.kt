/*
 * A map profile attribute that gets its type after it is built rather than through its
 * constructor.
 */
package com.zaldebex.global.core.model.core_map_model

import com.zaldebex.global.common_model.profile_v3.CommonElementModel

/**
 * One attribute of a map profile; setType tags it with its field name after mapping.
 */
data class MapElementModel(
    override val isAlwaysVisibleYn: String,
    override val translatedKey: String,
    override val translatedValue: List<String>,
    override val sameItems: List<String>,
    override val isShowYn: String,
    override val detail: String?,
    override val selected: List<String>?
) : CommonElementModel {
    /**
     * This is not a constructor property, so equals, hashCode, toString and copy ignore it. A copy
     * starts with an empty type.
     */
    private var elementType: String = ""
    /**
     * Reads as an empty string until setType has been called.
     */
    override val type: String
        get() = elementType

    fun setType(type: String) {
        elementType = type
    }
}
