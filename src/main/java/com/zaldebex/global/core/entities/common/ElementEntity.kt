package com.zaldebex.global.core.entities.common

/**
 * ProfileEntity's elements are the common user ElementEntity.
 */
typealias ElementEntity = com.zaldebex.global.common_model.user.ElementEntity
