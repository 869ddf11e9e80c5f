/*
 * Draws the like flow over a map profile, choosing what to show from the type that a
 * LikeAnimationState reports as displayed. With no type it shows only a drag handler; otherwise it
 * shows a media, about-me or voice like screen, or the send or match animation, over a tinted
 * background. The same state object is passed to every child screen, and
 * rememberLikeAnimationScreenState keeps one instance per composition. When animating starts the
 * state is told to commit its type; when animating stops, the state is reset after the background
 * fades out. The send and match animations end by showing an interstitial ad, loading the next
 * one, then reporting dismissal and the finished type.
 */
package app.map.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.core.context.AppConfig
import app.core.context.InterstitialAdManager
import app.theme.HoneyColors
import app.ui.util.findActivity
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel
import com.zaldebex.global.feature_map.component.likescreen.AboutMeLikeScreen
import com.zaldebex.global.feature_map.component.likescreen.LikeDragHandler
import com.zaldebex.global.feature_map.component.likescreen.MediaLikeScreen
import com.zaldebex.global.feature_map.component.likescreen.VoiceIntroductionLikeScreen
import com.zaldebex.global.feature_map.profile.MapProfileScreenState
import kotlinx.coroutines.delay
import like.component.LikeMatchAniScreen
import like.component.LikeSendAniScreen
import com.zaldebex.global.home.component.LikeAnimationType

@Composable
fun LikeAnimationScreen(
    mapState: MapProfileScreenState,
    state: LikeAnimationState,
    visible: Boolean,
    media: ProfileMediaModel?,
    aboutMeData: Pair<String, String>,
    aboutMeWidth: Int,
    aboutMeHeight: Int,
    onVibrator: (Boolean) -> Unit,
    onMediaSendLike: (ProfileMediaModel, String, Int) -> Unit,
    onAboutMeSendLike: (String, Int, Int, String, Int) -> Unit,
    onVoiceSendLike: (ProfileMediaModel, String, Int) -> Unit,
    onAnimationStart: () -> Unit,
    onTransInputComment: (String) -> Unit,
    onFinishAnimation: (LikeAnimationType) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Alpha moves between 0.8 while animating and 0.1 otherwise over 600 ms. Every tinted Box
    // below shares this one animated colour.
    val backgroundColor by animateColorAsState(
        if (state.isAnimating()) HoneyColors.color79.copy(alpha = 0.8f)
        else HoneyColors.color79.copy(alpha = 0.1f),
        animationSpec = tween(durationMillis = 600),
        label = "backgroundAni"
    )
    // Keyed on the boolean, so the effect restarts only when the animating flag flips. If it flips
    // back within 600 ms, the restart cancels the pending delay and the reset below never runs.
    LaunchedEffect(state.isAnimating()) {
        if (state.isAnimating()) {
            state.commitType()
        } else {
            // Waits the same 600 ms as the colour tween, so the fade-out can play before the
            // displayed type is cleared and the content disappears.
            delay(600)
            state.resetDisplayedType()
            state.resetAll()
        }
    }
    // NONE gets no background Box, so the screen stays untinted until a like type is displayed.
    when (state.getDisplayedType()) {
        LikeAnimationType.NONE -> {
            // Feeds drag positions into the shared state: the start offset from the drag and later
            // positions as end offsets.
            LikeDragHandler(
                onDrag = { offset ->
                    state.updateStartOffset(offset)
                },
                onUpdate = {
                    state.updateEndOffset(it)
                }
            )
        }
        LikeAnimationType.MEDIA -> {
            // With no media, the MEDIA case draws nothing at all, tint included.
            if (media != null) {
                Box(
                    modifier = Modifier.background(backgroundColor),
                    contentAlignment = Alignment.TopStart,
                ) {
                    MediaLikeScreen(
                        state,
                        mapState,
                        media,
                        visible,
                        onMediaSendLike,
                        onAnimationStart,
                        onTransInputComment,
                        onDismiss,
                    )
                }
            }
        }
        LikeAnimationType.ABOUT_ME -> {
            Box(
                modifier = Modifier.background(backgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                AboutMeLikeScreen(
                    state,
                    mapState,
                    aboutMeData,
                    aboutMeWidth,
                    aboutMeHeight,
                    visible,
                    onAboutMeSendLike,
                    onAnimationStart,
                    onTransInputComment,
                    onDismiss
                )
            }
        }
        LikeAnimationType.VOICE -> {
            Box (
                modifier = Modifier.background(backgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                // Unlike MEDIA, the tinted Box is still drawn here when media is null; only the
                // voice screen is skipped.
                if (media != null) {
                    VoiceIntroductionLikeScreen(
                        state,
                        mapState,
                        media,
                        visible,
                        onVoiceSendLike,
                        onAnimationStart,
                        onTransInputComment,
                        onDismiss
                    )
                }
            }
        }
        LikeAnimationType.LIKE -> {
            Box(
                modifier = Modifier.background(backgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                // The start and first-stage callbacks are ignored. Vibration is always requested
                // with true.
                LikeSendAniScreen(
                    onStartAnim = {},
                    onFinishFirstAnim = {},
                    onVibrator = { onVibrator(true) },
                    onDismiss = {
                        // Show the interstitial ad, then load the next one and finish
                        InterstitialAdManager.showAd(context.findActivity()) {
                            // Clears the stored ad before requesting a new one with the fifth unit
                            // id. The load callback stores the ad when it arrives, so a later
                            // showAd call can use it.
                            InterstitialAdManager.setLoadedAd(null)
                            InterstitialAdManager.loadAd(context, InterstitialAdManager.getUnitIdFifth(), { ad ->
                                InterstitialAdManager.setLoadedAd(ad)
                            })
                            // These run only inside showAd's completion callback, so the caller
                            // learns of the finish after the ad flow returns.
                            onDismiss()
                            onFinishAnimation(LikeAnimationType.LIKE)
                        }
                    }
                )
                // The empty handler consumes back presses, so back cannot leave the screen while
                // this animation plays.
                BackHandler {}
            }
        }
        LikeAnimationType.MATCH -> {
            // Only the match case fills the whole screen; the other tinted Boxes wrap their
            // content.
            Box(
                modifier = Modifier.fillMaxSize().background(backgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                // Falls back to an empty url and gender "m" when the signed-in member or their
                // first media is absent.
                val myImageUrl = AppConfig.myInfo?.member?.media?.firstOrNull()?.url ?: ""
                val myGender = AppConfig.myInfo?.member?.gender ?: "m"
                // The partner's image and gender come from the profile shown in mapState, with the
                // same fallbacks.
                val pfImageUrl = mapState.data?.media?.getOrNull(0)?.url ?: ""
                val pfGender = mapState.data?.gender ?: "m"
                LikeMatchAniScreen(
                    myImg = myImageUrl,
                    myGender = myGender,
                    ptrImg = pfImageUrl,
                    ptrGender = pfGender,
                    onVibrator = { onVibrator(true) },
                    onDismiss = {
                        // Show the interstitial ad, then load the next one and finish
                        InterstitialAdManager.showAd(context.findActivity()) {
                            InterstitialAdManager.setLoadedAd(null)
                            InterstitialAdManager.loadAd(context, InterstitialAdManager.getUnitIdFifth(), { ad ->
                                InterstitialAdManager.setLoadedAd(ad)
                            })
                            onDismiss()
                            onFinishAnimation(LikeAnimationType.MATCH)
                        }
                    },
                )
                // Back presses are swallowed here as well, until onDismiss runs.
                BackHandler {}
            }
        }

        else -> {}
    }
}

/**
 * remember creates the state only once for this call site, so offsets and types survive
 * recomposition. The state is recreated if the call leaves the composition.
 */
@Composable
fun rememberLikeAnimationScreenState(): LikeAnimationState {
    return remember {
        LikeAnimationState()
    }
}
