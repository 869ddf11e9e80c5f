/*
 * Settles an app token, creates the Adjust SDK once, then runs the caller's onInitialized;
 * isInitialized changes only through the separate onInitialized() method, which init does not
 * call.
 */
package app.core.context

import android.content.Context
import app.webview.di.StringIds
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.zaldebex.global.common_util.extension.ContextUtils

/**
 * Starts Adjust attribution from the main screen when the application has not started it yet
 * (MainApplication's FirebaseManager.initAdjust normally has).
 */
object AdjustManager {

    var isInitialized = false
        private set

    fun getAppToken(): String = appToken

    private var appToken = ""

    fun init(context: Context, token: String, onInitialized: () -> Unit) {
        // An empty token falls back to the adjustAppToken string resource; this local shadows the
        // field until stored into it.
        val appToken = token.ifEmpty { ContextUtils.getStringResource(context, StringIds.adjustAppToken) }
        this.appToken = appToken
        if (Adjust.config == null) {
            Adjust.onCreate(AdjustConfig(context.applicationContext, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION))
        }
        onInitialized()
    }

    fun onInitialized() {
        isInitialized = true
    }
}
