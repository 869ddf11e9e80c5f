/*
 * Wraps a single amberCount value, which may be null.
 */
package com.zaldebex.global.core.entities.bm

data class AmberInfoEntity(
    val amberCount: Int?
)
