// Stand-in for androidx.activity.ComponentActivity (androidx.activity:activity): an Activity with a Lifecycle, a ViewModelStore,
// a back-press dispatcher, an activity-result registry and context-available listeners. setContent lives in the Compose stand-in.
package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.contextaware.ContextAware
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import java.util.concurrent.atomic.AtomicInteger

open class ComponentActivity : Activity(), ViewModelStoreOwner, HasDefaultViewModelProviderFactory, OnBackPressedDispatcherOwner,
    ActivityResultRegistryOwner, ActivityResultCaller, ContextAware {

    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    private val contextListeners = LinkedHashSet<OnContextAvailableListener>()
    private var availableContext: Context? = null

    private var store: ViewModelStore? = null
    override val viewModelStore: ViewModelStore
        get() = store ?: ((lastNonConfigurationInstance as? ViewModelStore) ?: ViewModelStore()).also { store = it }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy { SavedStateViewModelFactory(application, intent?.extras) }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().apply {
            application?.let { set(SavedStateViewModelFactory.APPLICATION_KEY, it) }
            intent?.extras?.let { set(SavedStateViewModelFactory.DEFAULT_ARGS_KEY, it) }
        }

    override val onBackPressedDispatcher: OnBackPressedDispatcher by lazy {
        OnBackPressedDispatcher { super.onBackPressed() }
    }

    private val nextLocalKey = AtomicInteger()
    override val activityResultRegistry: ActivityResultRegistry = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I) {
            // Only the contract's intent is started; the library first checks the contract for a
            // synchronous result and sends permission and intent-sender requests their own way.
            startActivityForResult(contract.createIntent(this@ComponentActivity, input), requestCode)
        }
    }

    init {
        // The process lifecycle follows activities from the first one on, as its start-up initializer would.
        ProcessLifecycleOwner.get()
        // Lifecycle events follow the framework's own callbacks: up after each step, down before it.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) = lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            override fun onActivityPostStarted(activity: Activity) = lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            override fun onActivityPostResumed(activity: Activity) = lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            override fun onActivityPrePaused(activity: Activity) = lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            override fun onActivityPreStopped(activity: Activity) = lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            override fun onActivityPreDestroyed(activity: Activity) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                availableContext = null
                if (!isChangingConfigurations) store?.clear()
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        availableContext = this
        contextListeners.toList().forEach { it.onContextAvailable(this) }
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns the store bare, and only if this instance read it; the library wraps it and also
     * passes on the last configuration's store when it was never read.
     */
    override fun onRetainNonConfigurationInstance(): Any? = store

    override fun setContentView(layoutResID: Int) {
        initViewTreeOwners()
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View) {
        initViewTreeOwners()
        super.setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        initViewTreeOwners()
        super.setContentView(view, params)
    }

    override fun addContentView(view: View, params: ViewGroup.LayoutParams) {
        initViewTreeOwners()
        super.addContentView(view, params)
    }

    /** Views in this window (a ComposeView among them) find this activity as their lifecycle and view-model owner. */
    open fun initViewTreeOwners() {
        // The library also sets the saved-state registry owner and the back-press dispatcher owner
        // on the decor view; this stub sets only these two.
        window.decorView.setViewTreeLifecycleOwner(this)
        window.decorView.setViewTreeViewModelStoreOwner(this)
    }

    override fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        availableContext?.let { listener.onContextAvailable(it) }
        contextListeners.add(listener)
    }

    override fun removeOnContextAvailableListener(listener: OnContextAvailableListener) {
        contextListeners.remove(listener)
    }

    @Deprecated("Use onBackPressedDispatcher")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    override fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
        activityResultRegistry.register("activity_rq#" + nextLocalKey.getAndIncrement(), this, contract, callback)

    @Deprecated("Use registerForActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }
}
