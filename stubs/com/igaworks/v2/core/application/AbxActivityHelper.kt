// Stand-in for the AdBrix Remaster SDK's start-up helper.
package com.igaworks.v2.core.application

import android.app.Application

object AbxActivityHelper {
    /**
     * Empty in this stub, so no SDK start-up happens.
     */
    @JvmStatic fun initializeSdk(application: Application, appKey: String, secretKey: String) {}
}
