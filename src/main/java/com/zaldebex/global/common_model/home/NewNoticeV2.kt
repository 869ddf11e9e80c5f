package com.zaldebex.global.common_model.home

/**
 * How many new notices wait for the member; none until the first check answers.
 */
data class NewNoticeV2(val cnt: Int = 0)
