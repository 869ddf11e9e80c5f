/*
 * Passes a profile check response's result field unchanged to a callback.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.profile.ProfileCheckResponseData

class CheckResultForwarder(private val onResult: (Any?) -> Unit) {
    suspend fun handleResult(data: ProfileCheckResponseData) {
        // result 값 그대로 전달
        onResult(data.result)
    }
}
