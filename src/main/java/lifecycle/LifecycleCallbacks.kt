/*
 * Lets one listener react to the app entering or leaving the foreground, with one method for each
 * direction.
 */
package lifecycle

/**
 * Told when the whole app goes to the foreground or the background (LifecycleObserver hands the
 * process lifecycle's resume and pause on to it).
 */
interface LifecycleCallbacks {
    fun onForeground()
    fun onBackground()
}
