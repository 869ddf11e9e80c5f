/*
 * Turns a finished face-auth activity result into a JSON command for the web page. The nested
 * bundle is read from the result's data under one key. Only when its command marks camera auth as
 * finished is the captured file name sent to the web view.
 */
package com.zaldebex.global.ui.webview

import androidx.activity.result.ActivityResult
import com.zaldebex.global.common_model.AppToWebData
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault
import org.json.JSONObject

internal class FaceAuthResultCallback(private val activity: WebViewActivity) : (ActivityResult) -> Unit {
        override fun invoke(result: ActivityResult) {
            val data = result.data
            val bundle = data.getBundleExtraOrDefault("RESULT")

            if ("RESULT_CMD_AUTH_CAMERA_FINISH" == bundle.getStringOrDefault("RESULT_CMD")) {
                // The message is sent as a string, shaped like
                // {"cmd":"faceAuthUploadResult","filename":"…"}.
                val json = JSONObject().apply {
                    put("cmd", "faceAuthUploadResult")
                    put("filename", bundle.getStringOrDefault("photoEncFileName"))     // 촬영 파일명 전달
                }
                activity.binding.webView.sendData(AppToWebData(json.toString()))
            }
        }
    }
