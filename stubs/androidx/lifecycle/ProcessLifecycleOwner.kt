// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process): the whole app's lifecycle, STARTED while any
// activity is started and RESUMED while any is resumed. It follows the activities from the first call of get().
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.app.ActivityThread

class ProcessLifecycleOwner private constructor(private val app: Application) : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    private var started = 0
    private var resumed = 0

    init {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) { if (started++ == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_START) }
            override fun onActivityResumed(activity: Activity) { if (resumed++ == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
            // Pause and stop are sent at once here; the library delays them so a configuration
            // change does not send them.
            override fun onActivityPaused(activity: Activity) { if (--resumed == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE) }
            override fun onActivityStopped(activity: Activity) { if (--started == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP) }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private var instance: ProcessLifecycleOwner? = null

        @JvmStatic
        fun get(): LifecycleOwner {
            val app = ActivityThread.currentApplication()
            return instance?.takeIf { it.app === app } ?: ProcessLifecycleOwner(app).also { instance = it }
        }
    }
}
