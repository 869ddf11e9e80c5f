/*
 * Shows a one-shot up or down image that fades and slides in, holds, then fades and slides out,
 * driven by an UpDownAnimationState. A LaunchedEffect keyed on the state's isVisible runs the
 * timed sequence and fires onStart, onHidden and onComplete in that order, while a local visible
 * flag drives AnimatedVisibility.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import com.zaldebex.global.common_util.extension.dpToPx
import kotlinx.coroutines.delay

@Composable
fun UpDownAnimation(
    state: UpDownAnimationState,
    onStart: (() -> Unit)? = null,
    onHidden: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null
) {
    val context = LocalContext.current

    // 애니메이션 노출 상태
    var visible by remember { mutableStateOf(false) }

    // 상태 감지 및 애니메이션 흐름 제어
    LaunchedEffect(state.isVisible) {
        if (state.isVisible) {
            visible = true
            onStart?.invoke()
            // Enter takes at most 100 ms, so the image rests fully shown for about 100 ms before
            // the exit starts.
            delay(200) // 표시 유지
            visible = false
            onHidden?.invoke()

            // Exit also lasts at most 100 ms, so onComplete fires about 400 ms after onStart, once
            // the image is gone.
            delay(200) // 사라진 후 유지
            onComplete?.invoke()
        }
    }

    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.padding(bottom = 200.dp),
        enter = fadeIn(animationSpec = tween(80)) +
                slideInVertically(animationSpec = tween(100), initialOffsetY = { 50.dpToPx(context) }),
        exit = fadeOut(animationSpec = tween(80)) +
                slideOutVertically(animationSpec = tween(100), targetOffsetY = { 50.dpToPx(context) })
    ) {
        when (state.direction) {
            ScrollDirection.DOWN -> {
                Image(
                    painter = painterResource(id = DrawableIds.downAnimation),
                    contentDescription = "Pass Animation Image",
                    modifier = Modifier
                        .width(164.dp)
                        .height(58.dp)
                )
            }

            ScrollDirection.UP -> {
                Image(
                    painter = painterResource(id = DrawableIds.upAnimation),
                    contentDescription = "Up Animation Image",
                    modifier = Modifier
                        .width(136.dp)
                        .height(142.dp)
                )
            }

            // Reached only before any startAnimation or after reset(), since startAnimation never
            // sets NONE.
            ScrollDirection.NONE -> {
                // 아무 것도 렌더링 안 함
            }
        }
    }
}

/**
 * The caller must pass this same remembered instance to UpDownAnimation.
 */
@Composable
fun rememberUpDownAnimationState(): UpDownAnimationState = remember { UpDownAnimationState() }
