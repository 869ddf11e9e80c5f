/*
 * Tracks activities through the lifecycle callbacks by simple class name. It keeps a flag for
 * whether an activity named MainActivity exists, and a list of ProfileActivity instances held from
 * creation until destruction.
 */
package app.core.context

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ProfileApi : Application.ActivityLifecycleCallbacks {

    val isMainActivityAlive: Boolean get() = mainActivityAlive
    private var mainActivityAlive = false
    val profileActivities = mutableListOf<Activity>()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Matching uses the simple class name only, so a class with that name in any package
        // counts.
        if (activity.javaClass.simpleName == "MainActivity") {
            mainActivityAlive = true
        }
        if (activity.javaClass.simpleName == "ProfileActivity") {
            profileActivities.add(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.javaClass.simpleName == "MainActivity") {
            mainActivityAlive = false
        }
        if (activity.javaClass.simpleName == "ProfileActivity") {
            // Removal needs the same instance that onActivityCreated added, so destroyed profile
            // activities leave the list.
            profileActivities.remove(activity)
        }
    }
}
