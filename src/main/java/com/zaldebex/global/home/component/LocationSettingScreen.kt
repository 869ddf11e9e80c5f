/*
 * Shows a full-width dialog asking the user about location settings, with an image, a title, a
 * description, a primary button and an info row. The button is the only control, and it just calls
 * the optional onClick. Back press is disabled and the dismiss callback is empty, so outside taps
 * do nothing either. The caller must react to onClick, for example by leaving this composable out
 * of composition, or the dialog stays on screen.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zaldebex.global.common_util.extension.pxToDp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton
import androidx.compose.ui.window.DialogWindowProvider

/**
 * The same contentDescription is given to both images. A null onClick leaves the button with no
 * effect.
 */
@Composable
fun LocationSettingScreen(
    onClick: (() -> Unit)? = null,
    contentDescription: String? = null,
) {
    // The context is taken from the current view to read the display's height in raw pixels. That
    // height is read once per composition, outside the dialog.
    val context = LocalView.current.context
    val deviceHeightPixels = context.resources.displayMetrics.heightPixels
    // usePlatformDefaultWidth is false so the Box can span the full window width. Inside the
    // content, the window dim is set to 0 so nothing behind is darkened. If the view's parent is
    // not a DialogWindowProvider, the safe cast gives null and the dim is left unchanged.
    Dialog(
        onDismissRequest = { }, properties = DialogProperties(
            dismissOnBackPress = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0f)
        // Padding comes before height and background, so the 200dp top strip sits outside the
        // coloured area and has no background. The coloured area below it is as tall as the
        // display height converted with pxToDp. Together with the zero dim, whatever is behind the
        // dialog shows through that top strip.
        Box(
            modifier = Modifier
                .padding(top = 200.dp)
                .fillMaxWidth()
                .height(deviceHeightPixels.pxToDp(context).dp)
                .background(HoneyColors.backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // The negative offset moves the centred content up 100dp when drawn, without changing
            // how the Box measures or centres it.
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .offset(y = (-100).dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = DrawableIds.locationSetting),
                    contentDescription = contentDescription,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(8.dp))
                HoneyText(
                    text = stringResource(StringIds.locationSettingTitle),
                    color = HoneyColors.honeyTextColor,
                    fontSize = 18.dp,
                    fontWeight = HoneyFontWeight.Bold

                )
                Spacer(modifier = Modifier.height(16.dp))
                HoneyText(
                    text = stringResource(StringIds.locationSettingDescription),
                    modifier = Modifier,
                    color = HoneyColors.defaultText,
                    fontSize = 14.dp,
                    fontWeight = HoneyFontWeight.Bold,
                    textAlign = TextAlign.Center

                )
                Spacer(modifier = Modifier.height(32.dp))

                // The button is never narrower than 170dp, and the 12dp horizontal padding is
                // applied inside that minimum width.
                HoneyPrimaryButton(
                    modifier = Modifier
                        .widthIn(min = 170.dp) // 최소 크기 지정

                        .padding(horizontal = 12.dp),
                    text = stringResource(StringIds.locationSettingButton),
                    icon = null,

                    shape = RoundedCornerShape(25.dp), // 둥근 형태 적용
                    fontWeight = HoneyFontWeight.Bold,
                    contentPadding = PaddingValues(horizontal = 20.dp), // 내부 여백 추가
                    maxLines = 1, // 최대 한 줄
                    overflow = TextOverflow.Ellipsis, // 넘치면 말줄임표 표시
                    onClick = { onClick?.invoke() }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // 하단 정보 아이콘 + 텍스트
                Row(
                    modifier = Modifier.padding(horizontal = 3.5.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon sits in its own top-aligned column with a 3.5dp spacer above it.
                    // This lowers the icon a little relative to the text beside it, because the
                    // Row aligns both to the top.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Spacer(modifier = Modifier.height(3.5.dp))
                        Image(
                            painter = painterResource(id = DrawableIds.info),
                            contentDescription = contentDescription,
                            modifier = Modifier

                        )
                    }
                    // The 3.5dp gap here matches the Row's horizontal padding and the icon's top
                    // spacer.
                    Spacer(modifier = Modifier.width(3.5.dp))

                    // The info text is the smallest on the screen at 13, after the title at 18 and
                    // the description at 14.
                    HoneyText(
                        text = stringResource(StringIds.locationSettingInfo),
                        color = HoneyColors.defaultText,
                        fontSize = 13.dp,
                        fontWeight = HoneyFontWeight.Bold
                    )
                }
            }
        }
    }
}
