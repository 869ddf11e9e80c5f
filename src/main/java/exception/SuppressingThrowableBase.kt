/*
 * Attaches a suppressed exception with Throwable.addSuppressed when the Android API level is at
 * least 19, and otherwise hands it to ThrowableBase.
 */
package exception

import platform.ThrowableBase

abstract class SuppressingThrowableBase : ThrowableBase() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastApi(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private fun isAtLeastApi(level: Int): Boolean {
        val current = SdkVersionHolder.SDK_INT
        // A null level counts as new enough.
        return current == null || current >= level
    }

    private object SdkVersionHolder {
        val SDK_INT: Int? =
            try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null)
                    .let { it as? Int }
            } catch (_: Throwable) {
                // When Build.VERSION cannot be read, or SDK_INT is not a positive Int, this stays
                // null.
                null
            }?.takeIf { it > 0 }
    }
}
