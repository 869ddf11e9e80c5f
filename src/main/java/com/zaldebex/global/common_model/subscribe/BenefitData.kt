/*
 * Pairs one word of benefit text with a flag for accenting it.
 */
package com.zaldebex.global.common_model.subscribe

data class BenefitData (
    val word : String,
    val accent : Boolean
)
