/*
 * Draws a 50dp home header with an animated logo on the left and an optional trailing slot on the
 * right, using the visibility and loading flags from a HomeLogoHeaderState. A logo click turns on
 * the logo's indeterminate mode until the logo reports it has finished, and loading fades the
 * content but not the background.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.designsystem.logo.HoneyAnimationLogo
import app.theme.HoneyColors

/**
 * 홈 화면 상단 로고 헤더
 *
 * @param state           HomeLogoHeaderState — isVisible / isLoading 관리
 * @param onClick         로고 클릭 시 추가로 호출되는 콜백
 * @param trailing        우측 슬롯
 */
@Composable
fun HomeLogoHeader(
    state: HomeLogoHeaderState,
    onClick: (() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
) {
    // True from a logo click until the logo calls onFinished, and passed to the logo as its
    // indeterminate flag.
    var isContentVisible by remember { mutableStateOf(false) }
    var contentAlpha by remember { mutableFloatStateOf(1f) }

    // 로딩 중에는 헤더 내용을 투명하게 처리
    LaunchedEffect(state.isLoading) {
        // The effect is keyed on isLoading, so it reruns on each change: true gives alpha 0, false
        // gives 1.
        contentAlpha = if (state.isLoading) 0f else 1f
    }

    // When hidden, nothing is composed, so the header takes no height.
    if (state.isVisible) {
        // graphicsLayer comes last in the modifier chain, so its alpha covers only the children,
        // and the background stays opaque while loading.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(HoneyColors.color6)
                .padding(horizontal = 10.dp)
                .graphicsLayer(alpha = contentAlpha),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start,
            ) {
                HoneyAnimationLogo(
                    indeterminate = isContentVisible,
                    onClick = { isContentVisible = true; onClick?.invoke() },
                    onFinished = { isContentVisible = false },
                )
                // Takes all leftover width and pushes the trailing slot to the right edge.
                Spacer(modifier = Modifier.weight(1f))

                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(50.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // Passes this inner RowScope as the receiver, so trailing content can use Row
                    // modifiers; a null slot leaves an empty 50dp row.
                    trailing?.invoke(this)
                }
            }
        }
    }
}

/**
 * Keyed on visible, so a new argument value builds a fresh state and drops any value set through
 * setVisible.
 */
@Composable
fun rememberHomeLogoHeaderState(
    visible: Boolean = true
) = remember(visible) { HomeLogoHeaderState(visible) }
