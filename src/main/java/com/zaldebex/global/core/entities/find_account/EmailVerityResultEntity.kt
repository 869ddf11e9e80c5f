/*
 * Holds the single integer oldMemNo, used as EmailVerityEntity's optional result.
 */
package com.zaldebex.global.core.entities.find_account

data class EmailVerityResultEntity(
    val oldMemNo : Int
)
