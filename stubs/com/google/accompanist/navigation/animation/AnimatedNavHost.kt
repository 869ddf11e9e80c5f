// Stand-in for com.google.accompanist:accompanist-navigation-animation: AnimatedNavHost shows the NavController's current
// destination (the androidx.navigation stand-in keeps the back stack); `composable` registers a destination by route. The
// transitions are taken and not run: the Compose stand-in settles every animation at once.
package com.google.accompanist.navigation.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** Held in a class: a composable lambda cast back from Any is not a plain function type. */
private class DestinationContent(val show: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit)

private object NavVisibilityScope : AnimatedVisibilityScope

@Composable
fun rememberAnimatedNavController(): NavHostController {
    val context = LocalContext.current
    return remember { NavHostController(context) }
}

/**
 * The graph is built again on each composition so that its destinations show what the caller holds now; the controller
 * gets it once, so the back stack stays.
 */
@Composable
fun AnimatedNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    route: String? = null,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = null,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = null,
    builder: NavGraphBuilder.() -> Unit
) {
    val graph = NavGraphBuilder(null, startDestination, route).apply(builder).build()
    remember(navController) { navController.graph = graph }
    val stack by navController.currentBackStack.collectAsState()
    val entry = stack.lastOrNull() ?: return
    val content = ((graph.destination(entry.destination.route) ?: entry.destination).content as DestinationContent).show
    Box(modifier) {
        // Keyed by entry id, so a destination's composed state is dropped when it leaves the
        // screen; the navigation host keeps rememberSaveable state for entries still on the back
        // stack and also provides the entry as the view-model store owner and the saved-state
        // owner.
        key(entry.id) {
            CompositionLocalProvider(LocalLifecycleOwner provides entry) { NavVisibilityScope.content(entry) }
        }
    }
}

private fun NavGraph.destination(route: String?): NavDestination? =
    nodes.firstNotNullOfOrNull { if (it is NavGraph) it.destination(route) else it.takeIf { node -> node.route == route } }

fun NavGraphBuilder.composable(
    route: String,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = enterTransition,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = exitTransition,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    addDestination(NavDestination(route).also { it.content = DestinationContent(content) })
}
