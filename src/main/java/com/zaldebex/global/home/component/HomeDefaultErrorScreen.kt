/*
 * Renders a full-screen error state as a centered column holding a network-error image, a message
 * and a rounded retry button. The caller's onClick is the only output. The button does not call it
 * straight from its click modifier: each tap goes to a listener supplied by SingleClickContent,
 * configured with a 500 ms interval. Strings come from StringIds and colors from HoneyColors, so
 * the text and theming follow the app's resources.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.util.SingleClickContent
import app.ui.util.clickableNoRipple

@Composable
fun HomeDefaultErrorScreen(
    onClick: () -> Unit
) {
    // fillMaxSize with centered arrangement and alignment places the whole group in the middle of
    // whatever space the caller gives, while the 12 dp horizontal padding keeps the message text
    // away from the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = DrawableIds.imgNetworkError),
            contentDescription = "img_network_error",
            modifier = Modifier.size(140.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
        HoneyText(
            text = stringResource(id = StringIds.errorMessage),
            color = HoneyColors.textColor(),
            fontSize = 16.dp,
            fontWeight = HoneyFontWeight.Regular,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The content lambda receives the listener that all taps on the retry button must go
        // through.
        SingleClickContent(
            intervalMillis = 500L
        ) { singleClickEventListener ->
            NoRippleTheme {
                // widthIn sets only a 170 dp minimum, so the button can grow for a longer label.
                // The background is applied before padding, so the rounded shape covers the 13 dp
                // vertical padding; clickableNoRipple comes after it and so applies to the inner,
                // padded area.
                Row(
                    modifier = Modifier
                        .widthIn(min = 170.dp)
                        .background(HoneyColors.retryButtonBackground(), RoundedCornerShape(25.dp))
                        .padding(vertical = 13.dp)
                        .clickableNoRipple {
                            // onClick is wrapped in onSingleClick rather than called directly.
                            singleClickEventListener.onSingleClick { onClick() }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This and the closing 20 dp spacer act as horizontal inner padding around the
                    // icon and label.
                    Spacer(modifier = Modifier.width(20.dp))
                    Image(
                        painter = painterResource(id = DrawableIds.icoRetry),
                        contentDescription = "ico_retry",
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // maxLines 1 with Ellipsis truncates a long label instead of wrapping it, so
                    // the button stays one row tall.
                    HoneyText(
                        text = stringResource(id = StringIds.retryLabel),
                        color = HoneyColors.textColor(),
                        fontSize = 16.dp,
                        fontWeight = HoneyFontWeight.Regular,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.width(20.dp))
                }
            }
        }
    }
}
