// Stand-in for the Facebook SDK's internal Utility (com.facebook.internal): only the data-processing
// check, which is off because no data-processing option is set on this device.
package com.facebook.internal

object Utility {
    @JvmStatic
    fun isDataProcessingRestricted(): Boolean = false
}
