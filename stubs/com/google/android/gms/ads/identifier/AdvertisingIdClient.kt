// Stand-in for the Google advertising id service: this device has no advertising id.
package com.google.android.gms.ads.identifier

import android.content.Context

object AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    /**
     * Returns at once, even on the main thread.
     */
    @JvmStatic fun getAdvertisingIdInfo(context: Context) = Info(null, true)
}
