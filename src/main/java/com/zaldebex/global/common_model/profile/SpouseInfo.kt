package com.zaldebex.global.common_model.profile

/**
 * The spouse block of a profile reply; nothing reads its fields.
 */
class SpouseInfo
