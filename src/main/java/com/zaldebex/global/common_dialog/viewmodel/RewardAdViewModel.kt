/*
 * Sends two reward-ad requests, each with a JSON body built from page parameters. One logs that an
 * ad was shown. The other asks the server for energy and reports, through an optional callback,
 * whether it was granted.
 */
package com.zaldebex.global.common_dialog.viewmodel

import android.app.Application
import app.base2.BaseViewModel
import app.core.context.AppLogger
import app.profile3.AdExposureLogUseCase
import app.profile3.EnergyInsUseCase
import com.zaldebex.global.common_model.EnergyCommonResponseData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class RewardAdViewModel(
    app: Application,
    private val energyInsUseCase: EnergyInsUseCase,
    private val adExposureLogIns: AdExposureLogUseCase,
): BaseViewModel(app) {
    fun logAdExposure(pageKey: String) {
        val json = JSONObject().apply {
            put("pageKey", pageKey)
        }.toJsonRequestBody()

        // The response is only written to the debug log. Nothing is stored or returned.
        adExposureLogIns(json).collectInViewModel { it: EnergyCommonResponseData ->
            AppLogger.debug(RewardAdViewModel::class.java.simpleName, "adExposureLogIns: ${it.result}")
        }
    }

    /**
     * With a null callback the request is still sent, but its outcome is dropped.
     */
    fun requestEnergy(pageSlct: Int, pageKey: String, function: ((Boolean) -> Unit)? = null) {
        val json = JSONObject().apply {
            put("pageSlct", pageSlct)
            put("pageKey", pageKey)
        }.toJsonRequestBody()

        energyInsUseCase(json).collectInViewModel { it: EnergyCommonResponseData ->
            val flag = it.result == "1"
            function?.invoke(flag)
        }
    }
}
