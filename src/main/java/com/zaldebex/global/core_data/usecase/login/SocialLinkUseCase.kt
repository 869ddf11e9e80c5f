/*
 * Builds a JSON body from Params and passes it to the login repository's social link call.
 */
package com.zaldebex.global.core_data.usecase.login

import androidx.annotation.Keep
import com.zaldebex.global.common_util.extension.parseJsonObject
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.extension.toJsonString
import repository.LoginRepository
import okhttp3.RequestBody

class SocialLinkUseCase (private val loginRepository: LoginRepository) {

    @Keep
    data class Params (
        val memId: String = "",
        val newMemSlct: String,
        val newMemPw: String,
    ) {
        /**
         * Computed on each access: Params becomes a JSON string, is parsed to a JSON object, then
         * wrapped as a request body.
         */
        val requestBody: RequestBody get() = parseJsonObject(this.toJsonString()).toJsonRequestBody()
    }

    suspend fun socialLink(params: Params) = loginRepository.socialLink(params.requestBody)
}
