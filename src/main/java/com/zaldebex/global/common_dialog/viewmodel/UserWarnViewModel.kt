/*
 * Confirms a user warning with the server, then re-reads the profile check and merges it into the
 * shared AppConfig.profileCheck before running the caller's callback. Both requests run one after
 * the other in viewModelScope, and their errors are logged rather than rethrown.
 */
package com.zaldebex.global.common_dialog.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base2.PaymentViewModel
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.request.ProfileCheckUseCase
import app.request.UserWarnConfirmUseCase
import com.zaldebex.global.common_model.home.RestData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.json.JSONObject

class UserWarnViewModel(
    application: Application,
    private val sendWarnConfirmUseCase: UserWarnConfirmUseCase,
    private val getProfileCheckUseCase: ProfileCheckUseCase
) : PaymentViewModel(application) {

    /**
     * The callback takes no arguments, so callers read the refreshed state from
     * AppConfig.profileCheck once it fires.
     */
    fun sendWarnConfirm(memNo: String, callback: () -> Unit){
        viewModelScope.launch {
            val body = JSONObject().put("memNo", memNo).toJsonRequestBody()
            // firstOrNull() suspends until the confirm request emits or completes, so the profile is only re-read
            // after the server has recorded the confirmation.
            sendWarnConfirmUseCase.confirmUserWarn(body)
                .catch { e: Throwable -> AppLogger.instance.error("UserWarnViewModel", "sendWarnConfirm error : $e") }
                .firstOrNull()

            // Refresh the cached profile check state after the warning is confirmed
            val profileData = getProfileCheckUseCase.getProfileCheck().catch { e: Throwable ->
                AppLogger.instance.error("UserWarnViewModel", "getProfileCheckUseCase error : $e")
            }.firstOrNull()
            // A caught error or empty flow gives null here, which leaves the cached profile check
            // untouched.
            if(profileData != null && profileData.isSuccess){
                // copy keeps all other fields, and restYn counts as resting only when it equals
                // lowercase "y" exactly.
                AppConfig.profileCheck = AppConfig.profileCheck.copy(
                    restData = RestData(profileData.result.restYn == "y", profileData.result.restDate),
                    violation = profileData.result.violation,
                    warnData = profileData.result.warnData
                )
            }
            // Runs on every path, even when both requests failed.
            callback()
        }
    }

}
