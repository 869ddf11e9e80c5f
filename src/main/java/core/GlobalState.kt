/*
 * Keeps one flag readable from any thread, changed only through its setter.
 */
package core

/**
 * Process-wide state the screens share: whether network use is on, which JoinActivity turns off
 * until the core permissions are granted.
 */
object GlobalState {
    /**
     * Starts true, so network use is on until someone turns it off.
     */
    @Volatile
    private var networkEnabled = true

    val isNetworkEnabled: Boolean get() = networkEnabled

    fun setNetworkEnabled(enabled: Boolean) {
        networkEnabled = enabled
    }
}
