/*
 * Draws a tappable chip: a rounded, bordered box holding a text label followed by an 18 dp icon.
 * The label is cut after 30 characters and its width is capped from the screen width, which leaves
 * room for the icon beside it.
 */
package ui.join

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.res.DrawableIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme
import com.zaldebex.global.common_util.extension.pxToDp

@Composable
fun HoneyChip(text: String, onClick: () -> Unit) {
    val context = LocalContext.current
    // The display width in pixels goes through pxToDp and is then wrapped as a Dp value, which
    // later sets the label's width cap.
    val screenWidth = context.resources.displayMetrics.widthPixels.pxToDp(context).dp

    HoneyTheme.NoRippleTheme {
        // The border and the background share the same 12 dp rounded shape, so the fill and the
        // outline line up. The clickable is on the outer box, so taps on the row's padding also
        // count.
        Box(
            modifier = Modifier.Companion
                .wrapContentSize() // 자동 크기 조절
                .border(
                    width = 1.dp,
                    color = HoneyColors.color65,
                    shape = RoundedCornerShape(12.dp)
                ) // 테두리 설정
                .background(
                    HoneyColors.color72,
                    shape = RoundedCornerShape(12.dp)
                ) // 둥근 사각형 모양으로 배경 설정
                .clickable(onClick = { onClick() }), // 칩버튼 클릭이 가능하도록 설정
            contentAlignment = Alignment.Companion.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.Companion
                        .padding(
                            start = 8.dp,
                            top = 4.dp,
                            bottom = 4.dp,
                            end = 6.dp
                        ), // 내부 패딩 추가
                    horizontalArrangement = Arrangement.Start, // [item, icon]
                    verticalAlignment = Alignment.Companion.CenterVertically // 세로축 중앙 정렬
                ) {
                    // Labels longer than 30 characters keep their first 30 and gain "...". For
                    // example, a 35-character label shows 30 characters plus three dots, 33 in
                    // all, while 30 or fewer characters pass through unchanged.
                    val limitedText =
                        if (text.length > 30) text.take(30) + "..." else text
                    // The width cap is this value minus 6 dp, the row's end padding, and minus 18
                    // dp, the icon size. On a 360 dp screen that is 360 − 30 − 6 − 18 = 306 dp.
                    val itemBoxWidth: Dp = screenWidth - 30.dp
                    HoneyText(
                        text = limitedText,
                        modifier = Modifier.Companion.widthIn(
                            max = (itemBoxWidth - 6.dp) - 18.dp
                        ), // 텍스트 최대 너비 제한
                        color = HoneyColors.color8,
                        fontWeight = HoneyFontWeight.Body,
                        letterSpacing = -0.05.sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                    // The icon has no content description and follows the label directly, because
                    // the row is arranged from the start.
                    Image(
                        painter = painterResource(DrawableIds.ic_chip),
                        contentDescription = null,
                        modifier = Modifier.Companion.size(18.dp),
                    )
                }
            }
        }
    }
}
