/*
 * Callback hooks for permission checks, each with an empty default so implementers override only
 * the outcomes they handle.
 */
package permission

interface PermissionListener {
    fun onGranted() {}

    fun onDenied() {}

    fun showRationale(permissions: Pair<*, *>) {}
}
