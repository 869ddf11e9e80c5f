/*
 * Sends the member's new rest state to the server, then refetches the profile check and merges its
 * rest, violation and warning data into the shared AppConfig.profileCheck, and finally calls back.
 */
package com.zaldebex.global.common_dialog.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base2.PaymentViewModel
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.profile3.UpdateMemberIsRestUseCase
import app.request.ProfileCheckUseCase
import com.zaldebex.global.common_model.home.RestData
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.toYn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class HideAccountViewModel(
    app: Application,
    private val updateMemRestStateUseCase: UpdateMemberIsRestUseCase,
    private val getProfileCheckUseCase: ProfileCheckUseCase,
) : PaymentViewModel(app) {

    fun updateRestState(isRest: Boolean, callback: () -> Unit) {
        viewModelScope.launchCoroutine {
            updateMemRestStateUseCase(isRest.toYn())

            // Errors from the profile check flow are logged and swallowed. firstOrNull takes only
            // the first emission, and yields null for an empty or failed flow, so AppConfig is
            // then left unchanged.
            getProfileCheckUseCase.getProfileCheck().catch { e ->
                AppLogger.error("HideAccountViewModel", "getProfileCheckUseCase error : $e")
            }.firstOrNull()?.also { data ->
                if (data.isSuccess) {
                    // copy keeps every other profile field. Only a lowercase "y" counts as
                    // resting, so "Y" or "n" both give false.
                    AppConfig.profileCheck = AppConfig.profileCheck.copy(
                        restData = RestData(data.result.restYn == "y", data.result.restDate),
                        violation = data.result.violation,
                        warnData = data.result.warnData,
                    )
                }
            }
            // The callback runs whether or not the profile refetch succeeded.
            callback()
        }
    }
}
