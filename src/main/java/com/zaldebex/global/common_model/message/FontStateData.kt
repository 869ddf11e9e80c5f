/*
 * Holds two mutable integer sizes, one to enlarge and one to shrink.
 */
package com.zaldebex.global.common_model.message

data class FontStateData(
    var enlargeSize: Int,
    var shrinkSize: Int
)
