/*
 * Looks the method up by name on each call and invokes it reflectively.
 */
package platform

/**
 * How a suppressed exception is attached to its cause; on a platform without
 * Throwable.addSuppressed nothing is attached.
 */
open class ThrowableBase {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Matches by name alone and ignores parameter types.
        val method = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" } ?: return
        method.invoke(cause, exception)
    }
}
