// Stand-in for Compose UI's ComposeView and composition locals: composes on the real Compose runtime into android.view Views.
package androidx.compose.ui.platform

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.node.BoxLayout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Adds, moves and removes child views of the ViewGroup that a node emits. */
class ViewApplier(root: View) : AbstractApplier<View>(root) {
    override fun insertTopDown(index: Int, instance: View) {}

    override fun insertBottomUp(index: Int, instance: View) {
        (current as ViewGroup).addView(instance, index)
    }

    override fun remove(index: Int, count: Int) {
        (current as ViewGroup).removeViews(index, count)
    }

    override fun move(from: Int, to: Int, count: Int) {
        val group = current as ViewGroup
        val views = (0 until count).map { group.getChildAt(from + it) }
        group.removeViews(from, count)
        val dest = if (from > to) to else to - count
        views.forEachIndexed { i, v -> group.addView(v, dest + i) }
    }

    override fun onClear() {
        (root as ViewGroup).removeAllViews()
    }
}

val LocalContext = staticCompositionLocalOf<Context> { error("no LocalContext") }
val LocalView = staticCompositionLocalOf<View> { error("no LocalView") }
val LocalConfiguration = staticCompositionLocalOf<Configuration> { error("no LocalConfiguration") }
val LocalDensity = staticCompositionLocalOf<Density> { error("no LocalDensity") }
/** The same local as androidx.lifecycle.compose's, as in Compose 1.7. */
val LocalLifecycleOwner get() = androidx.lifecycle.compose.LocalLifecycleOwner
val LocalFocusManager = staticCompositionLocalOf<FocusManager> { error("no LocalFocusManager") }
/**
 * setContent never provides this local, so content always reads Ltr, even under a right-to-left
 * locale, unlike Compose, where the root view provides its layout direction.
 */
val LocalLayoutDirection = staticCompositionLocalOf { LayoutDirection.Ltr }

/** A lifecycle owner for a view whose context holds none: it follows the view's attachment. */
private class ViewLifecycleOwner : LifecycleOwner {
    val registry = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = registry
}

private fun Context.findLifecycleOwner(): LifecycleOwner? = findOwner()

private inline fun <reified T> Context.findOwner(): T? =
    generateSequence(this) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? T }

/** Clears focus by moving it to the composition's host view, as Compose's own root view takes it. */
private class ViewFocusManager(private val view: View) : FocusManager {
    override fun clearFocus(force: Boolean) {
        if (view.findFocus() == null) return
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }
}

/** Runs a composition on the main looper into [root]; [parent] is the view whose context and density it reads. */
internal class ViewComposition(private val root: ViewGroup, private val parent: View = root) {
    private val handler = Handler(Looper.getMainLooper())
    private val frameClock: BroadcastFrameClock = BroadcastFrameClock {
        handler.post { frameClock.sendFrame(SystemClock.uptimeMillis() * 1_000_000) }
    }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + frameClock)
    private val recomposer = Recomposer(scope.coroutineContext)
    private val composition = Composition(ViewApplier(root), recomposer)
    private var applyPosted = false
    private val writeObserver: ObserverHandle = Snapshot.registerGlobalWriteObserver {
        if (!applyPosted) {
            applyPosted = true
            handler.post { applyPosted = false; Snapshot.sendApplyNotifications() }
        }
    }
    private val ownLifecycle = ViewLifecycleOwner()

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) { recomposer.runRecomposeAndApplyChanges() }
    }

    fun setContent(content: @Composable () -> Unit) {
        val context = parent.context
        // Looks up the owner through the context chain rather than the view tree as Compose does;
        // when there is none, it makes its own owner RESUMED at once, where Compose throws.
        val owner = context.findLifecycleOwner() ?: ownLifecycle.also { it.registry.currentState = Lifecycle.State.RESUMED }
        val hostLocals = listOfNotNull(
            context.findOwner<OnBackPressedDispatcherOwner>()?.let { LocalOnBackPressedDispatcherOwner provides it },
            context.findOwner<ViewModelStoreOwner>()?.let { LocalViewModelStoreOwner provides it }
        ).toTypedArray()
        composition.setContent {
            // Read once per setContent, so the configuration and density do not follow a
            // configuration change as Compose's do.
            CompositionLocalProvider(
                *hostLocals,
                LocalContext provides context,
                LocalView provides parent,
                LocalConfiguration provides context.resources.configuration,
                LocalDensity provides Density(context),
                LocalLifecycleOwner provides owner,
                LocalFocusManager provides ViewFocusManager(parent),
                content = content
            )
        }
    }

    fun dispose() {
        composition.dispose()
        writeObserver.dispose()
        recomposer.cancel()
        scope.cancel()
        if (ownLifecycle.registry.currentState != Lifecycle.State.INITIALIZED) {
            ownLifecycle.registry.currentState = Lifecycle.State.DESTROYED
        }
    }
}

/**
 * A FrameLayout (a Box) that shows composable content as child views; the composition ends when the view leaves its window,
 * or with [ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed] when the lifecycle of its view tree is destroyed.
 */
class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BoxLayout(context, attrs, defStyleAttr) {
    private var composition: ViewComposition? = null

    fun setContent(content: @Composable () -> Unit) {
        val current = composition ?: ViewComposition(this).also { composition = it }
        current.setContent(content)
    }

    private var strategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
    private var observedLifecycle: Lifecycle? = null

    /**
     * Read only in onAttachedToWindow, so a strategy set while attached takes effect at the next
     * attach, unlike Compose, which installs it at once.
     */
    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        this.strategy = strategy
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (strategy != ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed || observedLifecycle != null) return
        // With no lifecycle owner found, this leaves the composition disposed on detach, where
        // Compose throws for this strategy.
        observedLifecycle = findViewTreeLifecycleOwner()?.lifecycle?.also {
            it.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) disposeComposition() })
        }
    }

    fun disposeComposition() {
        composition?.dispose()
        composition = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (observedLifecycle == null) disposeComposition()
    }
}

/**
 * A marker interface without Compose's installFor, so no custom strategy can be written, and the
 * two detach strategies act alike here (no pool release).
 */
interface ViewCompositionStrategy {
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy
    object DisposeOnDetachedFromWindow : ViewCompositionStrategy
    object DisposeOnDetachedFromWindowOrReleasedFromPool : ViewCompositionStrategy
}
