/*
 * Shows a profile About Me block whose like button reports where the block sits on screen. A
 * wrapping box saves its window position into remembered state on each global layout pass, but
 * only while trackOffset is true. The like callback reads that saved position at click time. The
 * like button's width is the screen width in dp less the padding on both sides. Translation text,
 * the show-translation flag and the translate callback go straight to AboutMeLayout.
 */
package com.zaldebex.global.feature_map.profile.component

import app.core.context.ClickType
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.AboutMeLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.LikeButtonHeightLayout
import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel
import com.zaldebex.global.common_util.extension.pxToDp
import app.ui.util.SingleClickListener

/**
 * About Me section with a like button. When the like button is clicked, [onClickLike] receives the
 * introduce texts, the model and the section's last tracked position in the window.
 */
@Composable
fun MapAboutMe(
    data: CommonProfileIntroduceModel,
    trackOffset: Boolean,
    translateText: String,
    singleClickEvent: SingleClickListener,
    showTranslation: Boolean,
    padding: Dp = 24.dp,
    onTranslate: ((CommonProfileIntroduceModel) -> Unit)? = null,
    onClickLike: (String, String, CommonProfileIntroduceModel, Offset) -> Unit,
    onVibrator: (ClickType) -> Unit
) {
    val context = LocalView.current.context
    // The width in pixels comes from the display metrics and is converted by pxToDp; the padding
    // is then taken off each side, so a 360 result with the default 24.dp padding gives a w of
    // 312.dp.
    val width = context.resources.displayMetrics.widthPixels
    val widthDp = pxToDp(width, context)
    val w = widthDp.dp - padding * 2

    // This value persists across recompositions and stays Offset.Zero until a layout pass runs
    // with trackOffset true, so a click before that reports zero. When trackOffset turns false, it
    // keeps the last recorded position.
    var offset by remember { mutableStateOf(Offset.Zero) }

    // Tracks the section's position in the window while trackOffset is set
    Box(Modifier
        .wrapContentSize()
        .onGloballyPositioned { coords ->
            if (trackOffset) {
                val pos = coords.positionInWindow()
                // Writing this state on each layout pass keeps the value the click handler reads
                // in step with the block's latest position.
                offset = Offset(pos.x, pos.y)
            }
        }, contentAlignment = Alignment.TopStart) {

        AboutMeLayout(
            data,
            horizontalPadding = padding,
            translateText = translateText,
            setOriginalLanguage = showTranslation,
            onClickAboutMeTranslation = onTranslate
        ) {
            LikeButtonHeightLayout(
                w, null, singleClickEvent = singleClickEvent, onVibrator = onVibrator
            ) {
                // Null original or translated texts are passed on as empty strings, and the offset
                // passed is whatever was recorded by the time of the click.
                onClickLike(
                    data.introduceOriginal ?: "",
                    data.introduceTranslate ?: "",
                    data,
                    offset,
                )
            }
        }
    }
}
