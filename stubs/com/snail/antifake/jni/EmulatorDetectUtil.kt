// Stand-in for the antifake emulator detector (com.snail.antifake): answers from what
// android.os.Build and the file system report.
package com.snail.antifake.jni

import android.content.Context
import android.os.Build
import java.io.File

object EmulatorDetectUtil {
    @JvmStatic
    fun isEmulator(context: Context?): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" ||
            File("/dev/qemu_pipe").exists()
}
