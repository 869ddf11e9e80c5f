/*
 * Sends a nickname availability check and reports an integer result through onResult. The nickname
 * goes into a JSON body under "memNick", and the response flow is collected by JoinCheckCollector.
 * Any error goes to CheckErrorHandler, which reports 0 and emits nothing, so the flow then
 * completes normally.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import org.json.JSONObject

class NicknameCheck(
    private val nickName: String,
    private val viewModel: JoinViewModel,
    private val onResult: (Int) -> Unit,
) {
    /**
     * Declared as an extension on CoroutineScope, so callers need a scope in receiver position;
     * the body itself does not use the scope.
     */
    suspend fun CoroutineScope.invoke() {
        val body = JSONObject().put("memNick", nickName).toJsonRequestBody()
        viewModel.profileRegisterClientOf.checkNickname(body)
            .catch { CheckErrorHandler(onResult).invoke(this, it) }
            .collect(JoinCheckCollector(onResult))
    }
}
