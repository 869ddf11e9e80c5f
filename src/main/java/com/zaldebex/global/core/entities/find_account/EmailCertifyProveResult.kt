/*
 * Pairs a connectKey string with PhAuthVerityData member info, used as EmailCertifyProveEntity's
 * result.
 */
package com.zaldebex.global.core.entities.find_account

import com.zaldebex.global.common_model.join.PhAuthVerityData

data class EmailCertifyProveResult(
    val connectKey : String,
    val memInfo : PhAuthVerityData
)
