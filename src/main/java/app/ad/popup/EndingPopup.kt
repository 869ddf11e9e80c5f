/*
 * Shows a dialog holding a 300 by 250 banner ad with rounded corners and a fading snackbar, then
 * reports how it was dismissed through onDismiss. The ad is embedded only after the bindVisibility
 * callback writes true into adLoaded. Until then, including while the value is still null, only a
 * centered snackbar shows. The two MutableState objects are shared with helpers:
 * PopupDismissAction writes popupVisibleState, and AdViewUpdater reads adLoadedState. Timed
 * effects hide the snackbar and clear the popup flag 2500 ms after they start.
 */
package app.ad.popup

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zaldebex.global.common_util.extension.bindVisibility
import ads.AdUnits
import app.ui.util.clickableNoRipple
import dialogfragment.BaseDialog
import kotlinx.coroutines.delay

@Composable
fun showEndingPopup(
    showImmediately: Boolean,
    onDismiss: (earnedReward: Boolean) -> Unit
) {
    val ctx = LocalContext.current
    // The flag is kept as a MutableState object, not only a delegate, so PopupDismissAction can
    // write it. Its value at dismissal is passed to onDismiss as earnedReward.
    val popupVisibleState = remember { mutableStateOf(true) }
    var isPopupVisible by popupVisibleState
    var showSnackBar by remember { mutableStateOf(false) }
    val adLoadedState = remember { mutableStateOf<Boolean?>(null) }
    var adLoaded by adLoadedState

    // remember keeps a single AdView across recompositions. The same instance is handed to the
    // factory, the updater and the disposal effect.
    val adView = remember {
        AdView(ctx).apply {
            setAdSize(AdSize(300, 250))
            // rounded corners tweak
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    // Draw a round rect rather than a rectangle.
                    outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, 16.dp.value)
                }
            }

            adUnitId = AdUnits.adUnitId()

            // The callback's value drives the `when (adLoaded)` branch below, so the ad appears
            // only after it reports true.
            bindVisibility {
                adLoaded = it
            }
        }
    }

    // AdViewUpdater runs only while the ad shows, never with the flag false, so the AdView is
    // destroyed here, when the screen holding the popup leaves composition.
    DisposableEffect(adView) {
        onDispose { adView.destroy() }
    }

    // With showImmediately true, the snackbar turns on at 0 ms and the popup flag drops to false
    // at 2500 ms. A dismissal after that point reports earnedReward false. A change of key cancels
    // a pending delay.
    LaunchedEffect(showImmediately) {
        if (showImmediately) {
            showSnackBar = true
            delay(2500)
            isPopupVisible = false
        }
    }

    // Setting showSnackBar true starts a 2500 ms timer that hides it again. Setting it false
    // restarts the effect, which then does nothing.
    LaunchedEffect(showSnackBar) {
        if(showSnackBar) {
            delay(2500)
            showSnackBar = false
        }
    }

    // Reads the delegated state when it is called, so it reports the current flag. It then resets
    // the flag to true and hides the snackbar, so the next showing starts fresh.
    val dismissPopup = remember(onDismiss) {
        {
            onDismiss(isPopupVisible)
            isPopupVisible = true
            showSnackBar = false
        }
    }

    BaseDialog(
        show = showImmediately,
        dismissOnClickOutside = true,
        onDismiss = dismissPopup
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableNoRipple(PopupDismissAction(onDismiss, popupVisibleState)),
            contentAlignment = Alignment.Center
        ) {
            // With the ad loaded, the snackbar sits 100 dp above the bottom so it does not cover
            // the ad. Otherwise it is centered.
            when(adLoaded){
                true -> {
                    AndroidView(
                        factory = AdViewFactory(adView),
                        modifier = Modifier,
                        update = AdViewUpdater(ctx, adView, adLoadedState)
                    )

                    showSnackBar(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 100.dp),
                        visible = showSnackBar
                    )
                }
                else -> {
                    showSnackBar(
                        modifier = Modifier
                            .align(Alignment.Center),
                        visible = showSnackBar
                    )
                }
            }

        }
    }
}

@Composable
private fun showSnackBar(modifier: Modifier, visible: Boolean) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Fades in and out over 500 ms each, whenever `visible` changes.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 500)),
            exit = fadeOut(animationSpec = tween(durationMillis = 500)),
            content = EndingPopupLambdas.snackBarContent()
        )
    }
}
