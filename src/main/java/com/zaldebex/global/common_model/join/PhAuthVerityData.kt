package com.zaldebex.global.common_model.join

/**
 * Member info that a certification proof returns beside its connectKey; nothing reads its fields.
 */
class PhAuthVerityData
