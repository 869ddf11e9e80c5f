/*
 * Carries a translated-info result alongside the code and description required by
 * RestApiCommonData.
 */
package com.zaldebex.global.common_model.profile

import com.zaldebex.global.common_model.RestApiCommonData

data class ProfileTranslateInfoResponseData (
    override val code: String,
    override val description: String,
    val result:TranslatedInfoData
): RestApiCommonData
