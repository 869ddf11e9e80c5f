/*
 * Draws three share cards: an app share card with a title, a one-line subtitle and a trailing
 * image, and two profile share cards that are empty bordered Cards. Each wraps its content in
 * HoneyTheme.NoRippleTheme and takes taps through the singleClick modifier. The profile card that
 * takes a SingleClickListener sets a 1500 ms interval and passes onClick to that listener instead
 * of calling it. All three use a 12dp rounded shape, 2dp elevation, a color44 fill and a color45
 * border.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.util.SingleClickListener
import app.ui.util.singleClick

/**
 * Buttons for sharing the app and a profile
 */

@Composable
fun AppShareButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit? = {}
) {
    HoneyTheme.NoRippleTheme {


        // Padding comes before shadow, background and border, so the 12dp horizontal inset lies
        // outside the drawn card, and the shadow, fill and border all follow the same rounded
        // outline. singleClick is applied last, so only the inset card takes taps.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .shadow(
                    elevation = 2.dp,
                    RoundedCornerShape(12.dp)
                )
                .background(
                    HoneyColors.color44,
                    RoundedCornerShape(12.dp)
                )
                .border(
                    1.dp,
                    HoneyColors.color45,
                    RoundedCornerShape(12.dp)
                )
                .singleClick {
                    // onClick returns Unit?, and that result is dropped here.
                    onClick()
                }

        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // weight(1f) gives the text column all the width the image leaves free, so the
                // image keeps its own size and a long subtitle is cut instead of pushing the image
                // out.
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The Box has no fixed height, so the 10dp top spacer and the 12dp bottom
                    // spacer set the card's height around the two texts.
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                    )
                    HoneyText(
                        text = stringResource(id = StringIds.c3),
                        color = HoneyColors.color13,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Medium
                    )

                    Spacer(
                        modifier = Modifier
                            .height(2.dp)
                    )
                    // The subtitle is kept to one line and ends with an ellipsis when it is too
                    // long.
                    HoneyText(
                        text = stringResource(id = StringIds.L5),
                        color = HoneyColors.color8,
                        fontSize = 13.dp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        fontWeight = HoneyFontWeight.Medium
                    )
                    Spacer(
                        modifier = Modifier
                            .height(12.dp)
                    )
                }

                // contentDescription is null, so accessibility services skip this image.
                Image(
                    painter = painterResource(id = DrawableIds.B),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp)
                )
            }
        }
    }
}

/**
 * Unlike the app card, this Card has no horizontal padding, takes elevation, shape and border from
 * the Card parameters, and has no content.
 */
@Composable
fun ProfileShareButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit? = {}
) {
    HoneyTheme.NoRippleTheme {


        Card(
            modifier = modifier
                .fillMaxWidth()
                .singleClick {
                    onClick()
                },
            elevation = 2.dp,
            shape = RoundedCornerShape(12.dp),
            backgroundColor = HoneyColors.color44,
            border = BorderStroke(width = 1.dp, color = HoneyColors.color45)
        ) {

        }
    }
}

/**
 * The interval of 1500 ms is set here, and a tap calls singleClickEvent.onSingleClick with
 * onClick, so whether and when onClick runs depends on that listener.
 */
@Composable
fun ProfileShareButton(
    modifier: Modifier = Modifier,
    singleClickEvent: SingleClickListener,
    onClick: () -> Unit = {}
) {
    HoneyTheme.NoRippleTheme {


        Card(
            modifier = modifier
                .fillMaxWidth()
                .singleClick(intervalMillis = 1500) {
                    singleClickEvent.onSingleClick(onClick)
                },
            elevation = 2.dp,
            shape = RoundedCornerShape(12.dp),
            backgroundColor = HoneyColors.color44,
            border = BorderStroke(width = 1.dp, color = HoneyColors.color45)
        ) {

        }
    }
}
