// Stand-in for the core of androidx.navigation (navigation-common, navigation-runtime): destinations registered by route on a
// NavGraphBuilder, and a NavController whose back stack of NavBackStackEntry a host (the accompanist navigation stand-in)
// shows, navigated with the options launchSingleTop and popUpTo. Routes may hold {name} segments, read back from the entry's arguments.
package androidx.navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class NavDestination(val route: String?) {
    /** What a host shows for this destination (a composable lambda for the Compose hosts). */
    var content: Any? = null
    var parent: NavGraph? = null

    internal fun match(target: String): Bundle? {
        val pattern = route ?: return null
        val names = Regex("\\{([^}]+)\\}").findAll(pattern).map { it.groupValues[1] }.toList()
        val regex = Regex(pattern.split(Regex("\\{[^}]+\\}")).joinToString("([^/]+)") { Regex.escape(it) })
        val result = regex.matchEntire(target) ?: return null
        // Every argument is stored as a String here, whereas the library converts each one by its
        // declared NavType.
        return Bundle().apply { names.forEachIndexed { i, name -> putString(name, result.groupValues[i + 1]) } }
    }
}

class NavGraph(route: String?, val startDestinationRoute: String?, val nodes: List<NavDestination>) : NavDestination(route) {
    init {
        nodes.forEach { it.parent = this }
    }

    fun findNode(target: String): Pair<NavDestination, Bundle>? {
        for (node in nodes) {
            if (node is NavGraph) node.findNode(target)?.let { return it } else node.match(target)?.let { return node to it }
        }
        return null
    }
}

open class NavGraphBuilder(val provider: Any?, val startDestination: String, val route: String?) {
    private val destinations = mutableListOf<NavDestination>()

    fun addDestination(destination: NavDestination) {
        destinations.add(destination)
    }

    operator fun NavDestination.unaryPlus() = addDestination(this)

    fun build(): NavGraph = NavGraph(route, startDestination, destinations.toList())
}

class NavBackStackEntry internal constructor(val destination: NavDestination, val arguments: Bundle?) : LifecycleOwner, ViewModelStoreOwner {
    val id: String = java.util.UUID.randomUUID().toString()
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore = ViewModelStore()

    internal fun moveTo(state: Lifecycle.State) {
        if (registry.currentState == Lifecycle.State.INITIALIZED && state == Lifecycle.State.DESTROYED) return
        registry.currentState = state
        if (state == Lifecycle.State.DESTROYED) viewModelStore.clear()
    }
}

open class NavController(val context: Context) {
    private var navGraph: NavGraph? = null
    private val backStack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    val currentBackStack: StateFlow<List<NavBackStackEntry>> = backStack.asStateFlow()
    val currentBackStackEntry: NavBackStackEntry? get() = backStack.value.lastOrNull()
    val previousBackStackEntry: NavBackStackEntry? get() = backStack.value.let { if (it.size > 1) it[it.size - 2] else null }
    val currentDestination: NavDestination? get() = currentBackStackEntry?.destination

    /** Setting the graph shows its start destination. */
    var graph: NavGraph
        get() = checkNotNull(navGraph) { "You must call setGraph() before calling getGraph()" }
        set(value) {
            backStack.value.forEach { it.moveTo(Lifecycle.State.DESTROYED) }
            navGraph = value
            backStack.value = emptyList()
            value.startDestinationRoute?.let { navigate(it) }
        }

    fun navigate(route: String) {
        val (destination, args) = navGraph?.findNode(route)
            ?: throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph $navGraph")
        backStack.value.lastOrNull()?.moveTo(Lifecycle.State.CREATED)
        val entry = NavBackStackEntry(destination, args)
        entry.moveTo(Lifecycle.State.RESUMED)
        backStack.value = backStack.value + entry
    }

    /** With [NavOptionsBuilder.popUpTo] the entries above that route's last entry go first; with launchSingleTop a top entry of the route stays. */
    fun navigate(route: String, builder: NavOptionsBuilder.() -> Unit) {
        val options = NavOptionsBuilder().apply(builder)
        val stack = backStack.value
        val index = options.popUpToRoute?.let { target -> stack.indexOfLast { it.destination.route == target } } ?: -1
        val kept = index + 1
        if (index >= 0 && kept < stack.size) {
            stack.drop(kept).forEach { it.moveTo(Lifecycle.State.DESTROYED) }
            backStack.value = stack.take(kept)
            backStack.value.lastOrNull()?.moveTo(Lifecycle.State.RESUMED)
        }
        val top = backStack.value.lastOrNull()
        if (options.launchSingleTop && top != null && top.destination === navGraph?.findNode(route)?.first) return
        navigate(route)
    }

    /** Pops the top entry unless it is the only one. */
    fun popBackStack(): Boolean {
        val stack = backStack.value
        if (stack.size <= 1) return false
        stack.last().moveTo(Lifecycle.State.DESTROYED)
        backStack.value = stack.dropLast(1)
        backStack.value.last().moveTo(Lifecycle.State.RESUMED)
        return true
    }

    /**
     * Here this always just calls popBackStack; the library's navigateUp does that only when more
     * than one destination is on the back stack.
     */
    fun navigateUp(): Boolean = popBackStack()
}

open class NavHostController(context: Context) : NavController(context)

class NavOptionsBuilder {
    var launchSingleTop: Boolean = false
    internal var popUpToRoute: String? = null

    /**
     * This takes no builder, so unlike the library's popUpTo there is no inclusive or saveState
     * option, and the entry for that route itself always stays on the stack.
     */
    fun popUpTo(route: String) {
        popUpToRoute = route
    }
}
