/*
 * Renders a premium-subscription banner card from an ItemInfoResultModel. The composable reads the
 * subscription flag and end date, derives the status message and button label from string
 * resources, and stacks an image, the message and a button inside a fixed-height gradient box. The
 * formatted end date is both a format argument of the subscribed message and the keyword that
 * KeywordHighlighter styles, so the two must stay the same string. Taps on the button reach
 * onClickSubscribe only through the listener that SingleClickContent provides.
 */
package mypage.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldebex.global.common_util.extension.formatTimestampToDate
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.core.model.core_bm_model.ItemInfoResultModel

import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTypography
import app.ui.HoneyPrimaryButton
import app.ui.util.KeywordHighlighter
import app.ui.util.SingleClickContent

/**
 * The caller owns the subscription data and the subscribe action; the banner only reads
 * premiumInfoData and reports taps, keeping no state of its own beyond the message's scroll
 * position.
 */
@Composable
fun MyPagePremiumBanner(
    premiumInfoData: ItemInfoResultModel,
    onClickSubscribe: () -> Unit
) {
    Card(
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, HoneyColors.borderColor),
        elevation = 2.dp
    ) {
        val subscribeEndDate = premiumInfoData.subscribeInfo.subscribeEndDate
        // The date and both labels below branch on this one flag, so the end date and the
        // subscribed button label always appear together.
        val isSubscribe = premiumInfoData.subscribeInfo.subscribeYn.isTrue()

        // The end date is converted with toLong and formatted only when subscribed; otherwise it
        // is not read as a number at all.
        val subscribeDate = if (isSubscribe) formatTimestampToDate(subscribeEndDate.toLong()) else ""

        val premiumTxt = if (isSubscribe)
            // subscribeDate is passed as the format argument here, which is what lets the
            // highlighter find that same text inside premiumTxt further down.
            stringResource(StringIds.premiumSubscribed, subscribeDate)
        else
            stringResource(StringIds.premiumNotSubscribed)

        val subscribeBtnTxt = if (isSubscribe)
            stringResource(StringIds.subscribedButton)
        else
            stringResource(StringIds.subscribeButton)

        // The fixed parts of the column add up to 124dp (spacers 16+8+12+16, text 36, button 36),
        // leaving 22dp of the 146dp height for the image before the centered content exceeds the
        // box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(146.dp)
                .background(brush = Brush.horizontalGradient(
                    colors = listOf(
                        HoneyColors.gradientStartColor,
                        HoneyColors.gradientEndColor,
                    )
                )),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(16.dp))
                Image(painterResource(DrawableIds.premiumBanner), null)
                Spacer(Modifier.height(8.dp))
                // At a lineHeight of 17sp two lines need 34sp, so at default font scale about two
                // lines fit the 36dp height; longer messages scroll vertically inside it instead
                // of pushing the button down.
                HoneyText(
                    text = KeywordHighlighter.highlight(
                        text = premiumTxt,
                        keyword = subscribeDate,
                        style = SpanStyle(
                            HoneyColors.highlightColor,
                            fontWeight = FontWeight.Bold,
                            fontFamily = HoneyTypography.getFontFamily()
                        )
                    ),
                    modifier = Modifier
                        .height(36.dp)
                        .padding(horizontal = 30.dp)
                        .verticalScroll(rememberScrollState()),
                    fontWeight = HoneyFontWeight.Body,
                    textAlign = TextAlign.Center,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Visible,
                    fontSize = 13.dp
                )
                Spacer(Modifier.height(12.dp))

                // The listener comes from SingleClickContent, and onClickSubscribe is invoked only
                // inside its onSingleClick block.
                SingleClickContent { singleClickEventListener ->
                    HoneyPrimaryButton(
                        text = subscribeBtnTxt,
                        shape = RoundedCornerShape(18.dp),
                        textSize = 14.dp,
                        contentPadding = PaddingValues(horizontal = 77.dp),
                        modifier = Modifier
                            .height(36.dp),
                        // Route the click through the listener so repeated taps are ignored
                        onClick = {
                            singleClickEventListener.onSingleClick { onClickSubscribe() }
                        }
                    )
                }
                // Matches the 16dp top spacer so the content stays balanced within the vertically
                // centered column.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
