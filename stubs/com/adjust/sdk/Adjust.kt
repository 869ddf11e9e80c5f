// Stand-in for the Adjust attribution SDK (com.adjust.sdk): a tracking service that is not
// rebuilt. Events and the push token are kept in memory and sent nowhere.
package com.adjust.sdk

import android.content.Context
import android.net.Uri

enum class LogLevel { VERBOSE }

class AdjustEvent(val eventToken: String)

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    private var logLevel: LogLevel? = null
    fun setLogLevel(level: LogLevel) { logLevel = level }
    fun setSendInBackground(enabled: Boolean) {}
    fun setPreinstallTrackingEnabled(enabled: Boolean) {}

    companion object {
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

object Adjust {
    var config: AdjustConfig? = null
        private set
    val events = mutableListOf<String>()
    var pushToken: String? = null
        private set

    @JvmStatic fun onCreate(config: AdjustConfig) { this.config = config }
    @JvmStatic fun onResume() {}
    @JvmStatic fun onPause() {}
    @JvmStatic fun trackEvent(event: AdjustEvent) { events.add(event.eventToken) }
    @JvmStatic fun setPushToken(token: String, context: Context) { pushToken = token }
    /**
     * The link is dropped here; Adjust's SDK reads attribution from it.
     */
    @JvmStatic fun appWillOpenUrl(url: Uri?, context: Context) {}
}
