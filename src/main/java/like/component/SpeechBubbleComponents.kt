/*
 * Draws two single-line speech bubbles: a rounded body with an upward triangular tail centered on
 * top, an optional icon and ellipsized text. Both versions paint a white shape first and then the
 * bubble color over it, inset by 2 dp, so a white outline remains. An inner triangle then hides
 * that outline where the tail meets the body. SpeechBubble1 measures its text during composition
 * and sizes itself to fit within maxWidth. SpeechBubble2 fills the available width, keeps its
 * measured size in state, and measures and centers the text while drawing.
 */
package like.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.pxToDp
import app.res.DrawableIds
import app.theme.HoneyColors
import app.theme.HoneyTypography

/**
 * 말풍선 컴포넌트
 * @param bubbleHeight 말풍선 몸통 높이
 * @param tailWidth 말풍선 꼬리 길이
 * @param tailHeight 말풍선 꼬리 높이
*/
@Composable
fun SpeechBubble1(
    modifier: Modifier = Modifier,
    hasImage: Boolean,
    maxWidth: Float,
    bubbleHeight: Float,
    tailWidth: Float,
    tailHeight: Float,
    text: String,
    textSize: Dp = 15.dp,
    padding: Dp = 16.dp,
    bubbleColor: Color
) {
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val context = LocalContext.current
    val textSizeSp = with(density) { textSize.toSp() }
    // heightRatio is used both as the divisor that halves widths and as the outline thickness in
    // dp, so changing it changes both.
    val heightRatio = 2
    // 테두리 두께만큼 작은 안쪽 꼬리 삼각형의 크기
    val innerHeight = tailWidth / heightRatio
    // ratio is the y of the inner tail's apex in dp, and innerWidth is half of its base. For
    // example, tailWidth 12 and tailHeight 8 give innerHeight 6, ratio 2.67 and innerWidth 6 × (8
    // − 2.67 + 2) / 8 = 5.5, against an outer half-base of 6. Both values divide by tailWidth or
    // tailHeight, so a zero in either gives infinite or NaN coordinates.
    val ratio = heightRatio * tailHeight / innerHeight
    val innerWidth = innerHeight * (tailHeight - ratio + heightRatio) / tailHeight
    val circleImage = ImageBitmap.imageResource(DrawableIds.circle_icon)
    // space is the padding on both sides together, as a dp value; the default 16 dp gives 32.
    val space = (padding.value * heightRatio).toFloat()
    val textStyle = TextStyle(
        color = HoneyColors.color10,
        fontSize = textSizeSp,
        fontWeight = FontWeight.Bold,
        fontFamily = HoneyTypography.getFontFamily(),
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
    // The text budget is maxWidth less both paddings. With an icon it also loses the icon's width
    // and a 2 dp gap. The dp terms go through dpToPx, while the icon width is already in pixels.
    val newConstraints = Constraints(maxWidth = if (hasImage) {
        dpToPx(maxWidth, context) - dpToPx(space, context) - circleImage.width - dpToPx(heightRatio.toFloat(), context)
    } else {
        dpToPx(maxWidth, context) - dpToPx(space, context)
    })
    // The text is measured once per composition as a single line, ellipsized at the budget. The
    // result gives both the bubble's width and the layout drawn later.
    val textWidth = measurer.measure(
        text = text,
        style = textStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        constraints = newConstraints
    )

    // The measured widths are converted back to dp so the Box hugs the text, the icon and both
    // paddings.
    val dynamicWidth = if (hasImage) {
        pxToDp(textWidth.size.width, context) + pxToDp(circleImage.width, context) + space
    } else {
        pxToDp(textWidth.size.width, context) + space
    }

    Box(modifier = modifier
        .height((bubbleHeight + tailHeight).dp)
        .width(dynamicWidth.dp)
        .drawWithContent {
            // centerX is half the bubble width in pixels, and the tail apex sits there; for
            // example, 100 px of text and 32 px of space give 66.
            val centerX =
                if(hasImage) {
                    (textWidth.size.width + circleImage.width + space.dp.toPx() + 2.dp.toPx()) / heightRatio
                } else {
                    (textWidth.size.width + space.dp.toPx()) / heightRatio
                }
            val triangleHeighPx = tailHeight.dp.toPx()
            val triangleHalfWidth = tailWidth.dp.toPx() / 2
            // oneDpPx is the y of the tail's base: tailHeight in pixels plus one pixel, so the
            // triangle overlaps the body's top edge by one pixel.
            val oneDpPx = (triangleHeighPx + 1f)

            val outerPath = Path().apply {
                moveTo(centerX - triangleHalfWidth, oneDpPx)
                lineTo(centerX, 0f)
                lineTo(centerX + triangleHalfWidth, oneDpPx)
                close()
            }

            // The inner tail's base lies 2 dp below the outer base, one pixel inside the colored
            // body, and its apex is at ratio dp. This leaves white along the slanted sides and
            // covers the white top edge under the tail.
            val innerPath = Path().apply {
                moveTo(centerX - innerWidth.dp.toPx(), (heightRatio.dp.toPx() + oneDpPx))
                lineTo(centerX, ratio.dp.toPx())
                lineTo(centerX + innerWidth.dp.toPx(), (triangleHeighPx + heightRatio.dp.toPx() + 1f))
                close()
            }

            // The content is drawn first, so every shape below paints over it.
            drawContent()
            drawRoundRect(
                color = Color.White,
                topLeft = Offset(0f, (triangleHeighPx)),
                size = Size(((if (hasImage) (textWidth.size.width + circleImage.width) else textWidth.size.width) + space.dp.toPx()), (bubbleHeight.dp.toPx())),
                cornerRadius = CornerRadius(20.dp.toPx())
            )

            // The colored body is inset 2 dp on each side, which is why its width and height are
            // reduced by 2 × 2 dp.
            drawRoundRect(
                color = bubbleColor,
                topLeft = Offset(heightRatio.dp.toPx(), (triangleHeighPx) + heightRatio.dp.toPx()),
                size = Size(((if(hasImage) (textWidth.size.width + circleImage.width).toFloat() else textWidth.size.width.toFloat()) + space.dp.toPx()) - heightRatio.dp.toPx() * heightRatio, (bubbleHeight.dp.toPx() - heightRatio.dp.toPx() * heightRatio)),
                cornerRadius = CornerRadius(20.dp.toPx())
            )

            // Order matters here: the white tail goes before the colored inner tail, which must
            // come after both rectangles so it can overwrite their white edge.
            drawPath(
                path = outerPath,
                color = Color.White
            )

            drawPath(
                path = innerPath,
                color = bubbleColor
            )

            // The icon and text use fixed dp offsets below the tail; they are not centered from
            // their measured heights.
            if(hasImage) {
                drawImage(
                    image = circleImage,
                    topLeft = Offset(
                        padding.toPx(),
                        (tailHeight + 7f).dp.toPx()
                    )
                )
            }

            // With an icon, the text starts after the padding, a 2 dp gap and the icon width.
            drawText(
                textLayoutResult = textWidth,
                topLeft = Offset(
                    if(hasImage) (padding + 2.dp).toPx() + circleImage.width else padding.toPx(),
                    (tailHeight + 5).dp.toPx()
                ),
            )
        }
    )
}

/**
 * Here the width comes from the parent through fillMaxWidth, so the text is fitted and centered
 * within it instead of the bubble shrinking to the text.
 */
@Composable
fun SpeechBubble2(
    modifier: Modifier = Modifier,
    hasImage: Boolean,
    bubbleHeight: Float,
    tailWidth: Float,
    tailHeight: Float,
    text: String,
    textSize: Dp = 12.dp,
    padding: Dp = 8.dp,
    bubbleColor: Color = HoneyColors.color32
) {
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val context = LocalContext.current
    val textSizeSp = with(density) { textSize.toSp() }
    // contentSize starts at zero, so the first frame draws with zero width. Because the draw block
    // reads this state, it redraws once onGloballyPositioned reports the real size.
    var contentSize by remember { mutableStateOf(IntSize.Zero) }
    val heightRatio = 2
    // 테두리 두께만큼 작은 안쪽 꼬리 삼각형의 크기
    val innerHeight = tailWidth / heightRatio
    val ratio = heightRatio * tailHeight / innerHeight
    val innerWidth = innerHeight * (tailHeight - ratio + heightRatio) / tailHeight
    val circleImage = ImageBitmap.imageResource(DrawableIds.speech_bubble_icon)
    val space = (padding.value * heightRatio).toFloat()
    // A local copy shadows the parameter, adding a fixed height, full width and the size callback;
    // only this copy is applied to the Box.
    val modifier = modifier
        .height((bubbleHeight + tailHeight).dp)
        .fillMaxWidth()
        .onGloballyPositioned {
            contentSize = it.size
        }
    val textStyle = TextStyle(
        color = HoneyColors.color10,
        fontSize = textSizeSp,
        fontWeight = FontWeight.Bold,
        fontFamily = HoneyTypography.getFontFamily(),
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
    Box(modifier = modifier.drawWithContent {
            val centerX = contentSize.width / heightRatio.toFloat()
            val triangleHeighPx = tailHeight.dp.toPx()
            val triangleHalfWidth = tailWidth.dp.toPx() / 2
            val oneDpPx = (triangleHeighPx + 1f)

            val outerPath = Path().apply {
                moveTo(centerX - triangleHalfWidth, oneDpPx)
                lineTo(centerX, 0f)
                lineTo(centerX + triangleHalfWidth, oneDpPx)
                close()
            }

            val innerPath = Path().apply {
                moveTo(centerX - innerWidth.dp.toPx(), (heightRatio.dp.toPx() + oneDpPx))
                lineTo(centerX, ratio.dp.toPx())
                lineTo(centerX + innerWidth.dp.toPx(), (triangleHeighPx + heightRatio.dp.toPx() + 1f))
                close()
            }

            // The text is measured in the draw phase because the budget depends on contentSize.
            // coerceAtLeast(0) keeps the constraint valid while the width is still zero or
            // narrower than the paddings.
            val newConstraints = Constraints(maxWidth = if (hasImage) {
                    contentSize.width - circleImage.width - dpToPx(space, context) - dpToPx(heightRatio.toFloat(), context)
                } else {
                    contentSize.width - dpToPx(space, context)
                }.coerceAtLeast(0)
            )
            val textWidth = measurer.measure(
                text = text,
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                constraints = newConstraints
            )

            // 텍스트(와 이미지)를 가로 가운데에 두기 위한 시작 오프셋
            val centerX1 = (if (hasImage) {
                // centerX1 is half the width left after the text, the icon and both paddings, so
                // adding it to padding centers the group. For example, width 300 px, text 100 px
                // and space 32 px give (300 − 100 − 32) / 2 = 84, so the text runs from 100 to
                // 200.
                contentSize.width - textWidth.size.width - circleImage.width - dpToPx(space, context)
            } else {
                contentSize.width - textWidth.size.width - dpToPx(space, context)
            }) / heightRatio.toFloat()

            drawContent()

            // The body spans the full measured width rather than the text width.
            drawRoundRect(
                color = Color.White,
                topLeft = Offset(0f, (tailHeight).dp.toPx()),
                size = Size(contentSize.width.toFloat(), (bubbleHeight.dp.toPx())),
                cornerRadius = CornerRadius(20.dp.toPx())
            )

            drawRoundRect(
                color = bubbleColor,
                topLeft = Offset(heightRatio.dp.toPx(), (tailHeight.dp.toPx()) + heightRatio.dp.toPx()),
                size = Size(contentSize.width.toFloat() - heightRatio.dp.toPx() * heightRatio, (bubbleHeight.dp.toPx() - heightRatio.dp.toPx() * heightRatio)),
                cornerRadius = CornerRadius(20.dp.toPx())
            )

            drawPath(
                path = outerPath,
                color = Color.White
            )

            drawPath(
                path = innerPath,
                color = bubbleColor
            )

            // The icon and text share the left offset padding + centerX1; when an icon is shown,
            // the text moves right by the icon width plus 2 dp.
            if(hasImage) {
                drawImage(
                    image = circleImage,
                    topLeft = Offset(
                        padding.toPx() + centerX1,
                        (tailHeight + 5).dp.toPx()
                    )
                )
            }

            drawText(
                textLayoutResult = textWidth,
                topLeft = Offset(
                    if(hasImage) padding.toPx() + centerX1 + circleImage.width + 2.dp.toPx() else padding.toPx() + centerX1,
                    (tailHeight + 4).dp.toPx()
                )
            )
        }
    )
}
