// Stand-in for the RootBeer root detector (com.scottyab.rootbeer): answers from what
// android.os.Build and the file system report.
package com.scottyab.rootbeer

import android.content.Context
import android.os.Build
import java.io.File

class RootBeer(private val context: Context) {
    /**
     * This stub makes only two checks, while RootBeer also looks for root apps, busybox and risky
     * system properties.
     */
    val isRooted: Boolean
        get() = Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }
}
