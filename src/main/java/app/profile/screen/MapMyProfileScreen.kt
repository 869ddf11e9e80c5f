/*
 * Draws the member's own map profile as a dimmed full-screen overlay. visible drives a 300 ms fade
 * and the system bar colours, and state.status chooses loading animations, the profile layout or
 * an error view inside a rounded card. The exit button queues a scroll to the top before calling
 * onExit, so the card reopens at its start. The overlay closes only when the caller turns visible
 * false, since onExit itself changes nothing here.
 */
package app.profile.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import com.zaldebex.global.home.component.ProfileLoadingMapLottie
import app.lottie.HoneyLoadingMapLottie
import app.map.compose.DimScreen
import com.zaldebex.global.home.component.HomeDefaultErrorScreen
import app.theme.HoneyColors
import app.ui.HoneyExitButton
import app.zoomable.image.ZoomableImageState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zaldebex.global.feature_map.profile.MapMyProfileScreenState
import com.zaldebex.global.feature_map.profile.MapProfileStatus
import com.zaldebex.global.feature_map.profile.component.MapMyProfileLayout

@Composable
fun MapMyProfileScreen(
    state: MapMyProfileScreenState,
    visible: Boolean,
    mainState: ZoomableImageState,
    subState: ZoomableImageState,
    pagerState: ZoomableImageState,
    onExit: () -> Unit
) {
    // Remembered controller that the effect below uses to recolour the status and navigation bars.
    val systemUiController = rememberSystemUiController()
    // Read during composition because MaterialTheme is not reachable inside the effect's
    // coroutine.
    val defaultStatusBarColor = MaterialTheme.colors.background
    // Restarts whenever visible flips. While shown, both bars take the overlay colour. On hide,
    // the status bar goes back to the theme background and the navigation bar to color21, not to
    // one shared default.
    LaunchedEffect(visible) {
        // The effect also runs on first composition, so a screen first composed hidden resets the
        // bars at once.
        if (visible) {
            // One call colours both the status bar and the navigation bar.
            systemUiController.setSystemBarsColor(color = HoneyColors.color82)
        } else {
            systemUiController.setStatusBarColor(color = defaultStatusBarColor)
            systemUiController.setNavigationBarColor(color = HoneyColors.color21)
        }
    }

    val scrollState = rememberScrollState()
    // Serves only as the key of the effect below; nothing in the layout reads it.
    var triggerRecompose by remember { mutableStateOf(false) }
    // Scrolls the profile back to the top once the exit button has been pressed
    LaunchedEffect(triggerRecompose) {
        if (triggerRecompose) {
            // Jumps without animation and suspends until the jump is done.
            scrollState.scrollTo(0)
            // Resetting the key restarts the effect once more, which then does nothing, and lets
            // the next press flip it to true again: press, true, scroll, false, ready.
            triggerRecompose = false
        }
    }

    // Both fades run for 300 ms. On exit the content stays composed until the fade ends.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(300)),
        exit = fadeOut(animationSpec = tween(300))
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Drawn first, so the dim layer lies under the card inside this Box.
            DimScreen()
            // The insets leave 48 dp above the card, 12 dp at each side and 36 dp below the exit
            // button.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = 48.dp,
                        start = 12.dp,
                        end = 12.dp,
                        bottom = 36.dp,
                    ),
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Column(
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // weight(1f) makes the Column measure the exit button first and give this
                        // card the height left over.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    color = HoneyColors.color21,
                                    shape = RoundedCornerShape(12.dp)
                                )
                                .weight(1f)
                                .clipToBounds()
                        ) {
                            // Switches on status alone; data is read only in the Idle branch, so
                            // data present during loading or failure is not drawn.
                            when (state.status) {
                                is MapProfileStatus.LoadingStatus -> {
                                    // The padding keeps the animations 12 dp in from the card's
                                    // sides, and clipToBounds keeps them inside the card.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(horizontal = 12.dp)
                                            .clipToBounds()
                                    ) {
                                        // Both animations fill the same box, and the second is
                                        // drawn over the first.
                                        ProfileLoadingMapLottie(modifier = Modifier.fillMaxSize())
                                        HoneyLoadingMapLottie(modifier = Modifier.fillMaxSize())
                                    }
                                }

                                is MapProfileStatus.IdleStatus -> {
                                    // With Idle status but no data, the card stays empty.
                                    state.data?.let {
                                        // The layout scrolls with the same scrollState that the
                                        // exit reset moves back to the top.
                                        MapMyProfileLayout(
                                            it,
                                            scrollState,
                                            mainState
                                        )
                                    }
                                }

                                is MapProfileStatus.Fail -> {
                                    // The error view gets an empty retry action, so pressing it
                                    // does nothing here.
                                    HomeDefaultErrorScreen { }
                                }
                            }
                        }
                        // Comes after the card, so it is the bottom child of the Column.
                        HoneyExitButton {
                            // Set before onExit so the scroll is queued even as visible turns
                            // false. The panel then opens at the top when shown again, since
                            // scrollState is remembered outside AnimatedVisibility and keeps its
                            // offset.
                            triggerRecompose = true
                            onExit()
                        }
                    }
                }
            }
        }
    }
}
