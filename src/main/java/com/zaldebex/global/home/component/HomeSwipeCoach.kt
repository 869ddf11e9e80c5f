/*
 * Shows a full-screen coach overlay that steps through three illustrated hints, one per tap. A
 * saveable integer holds the current step. Each tap on the outer box adds one to it, and the when
 * block draws the layout for that step. When the counter reaches 4, the composable calls onDismiss
 * from composition and draws nothing more. The caller decides what happens then.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.res.DrawableIds
import app.res.StringIds
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.util.singleClick

@Composable
fun HomeSwipeCoach(onDismiss: () -> Unit) {
    // The step starts at 1 and is kept with rememberSaveable, so it survives configuration
    // changes. Writing to the int state recomposes the when block below.
    var s by rememberSaveable { mutableIntStateOf(1) }

    NoRippleTheme {
        Box(
            contentAlignment = Alignment.TopCenter,
            modifier = Modifier
                .fillMaxSize()
                // Each tap moves to the next coach step; step 4 dismisses the coach.
                .singleClick(1000L) {
                    // This is the only write to s. It only counts up and is never reset. Any value
                    // above 4 matches no branch, so the box stays empty.
                    s++
                }
        ) {
            // Branches 1 to 3 each draw one hint layout. Branch 4 draws nothing and only fires the
            // dismiss callback.
            when (s) {
                1 -> {
                    // Step 1 is a full-height strip 320 dp wide, centred by the outer TopCenter
                    // alignment. Its bottom padding keeps both images 60 dp above the screen edge.
                    Box(
                        contentAlignment = Alignment.BottomCenter,
                        modifier = Modifier
                            .width(320.dp)
                            .fillMaxHeight()
                            .padding(bottom = 60.dp)
                    ) {
                        // The down image is pinned to the strip's bottom-left corner, and the up
                        // image below it to the bottom-right.
                        Image(
                            painter = painterResource(id = DrawableIds.guide_down_button),
                            contentDescription = "guide_down_button",
                            modifier = Modifier.align(Alignment.BottomStart)
                        )
                        Image(
                            painter = painterResource(id = DrawableIds.guide_up_button),
                            contentDescription = "guide_up_button",
                            modifier = Modifier.align(Alignment.BottomEnd)
                        )
                    }
                }

                2 -> {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier.fillMaxHeight()
                    ) {
                        // The two weights split the height left over after the image in a 0.2 to 1
                        // ratio. About 17 percent goes above the image and 83 percent below, so
                        // the image sits near the top.
                        Spacer(Modifier.weight(0.2f))

                        Image(
                            painter = painterResource(id = DrawableIds.guide_photo_swipe),
                            contentDescription = "guide_photo_swipe"
                        )

                        Spacer(Modifier.weight(1f))
                    }
                }

                3 -> {
                    // Step 3 stacks two columns in one box, so they overlap. One holds the profile
                    // hint and the other holds the chat and like hints.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomEnd)
                        ) {
                            // The label and the image below it both align to the end with 34 dp
                            // end padding, so their right edges line up.
                            HoneyText(
                                text = stringResource(id = StringIds.coach_view_profile),
                                color = Color.White,
                                fontSize = 18.dp,
                                fontWeight = HoneyFontWeight.Normal,
                                textAlign = TextAlign.End,
                                modifier = Modifier
                                    .align(Alignment.End)
                                    .padding(end = 34.dp)
                            )

                            // The 395 dp bottom padding keeps the bottom of this image 395 dp
                            // above the screen bottom, because the column is anchored at
                            // BottomEnd.
                            Image(
                                painter = painterResource(id = DrawableIds.guide_view_profile),
                                contentDescription = "guide_view_profile",
                                modifier = Modifier
                                    .align(Alignment.End)
                                    .padding(bottom = 395.dp, end = 34.dp)
                            )
                        }

                        // Arrangement.Bottom pushes both rows to the bottom of the screen, and the
                        // 50 dp padding lifts them off the edge.
                        Column(
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = 50.dp)
                        ) {
                            // Both labels have weight 1f, so they split the width left after the
                            // 37 dp spacer. On a 360 dp wide screen each gets (360 - 37) / 2 =
                            // 161.5 dp. The chat text is end-aligned and the like text keeps the
                            // default alignment.
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 10.dp)
                            ) {
                                HoneyText(
                                    text = stringResource(id = StringIds.coach_chat),
                                    color = Color.White,
                                    fontSize = 18.dp,
                                    fontWeight = HoneyFontWeight.Normal,
                                    textAlign = TextAlign.End,
                                    modifier = Modifier.weight(1f)
                                )
                                // A Spacer with only padding takes the padding as its size, so
                                // this leaves a 37 dp gap between the labels.
                                Spacer(Modifier.padding(start = 37.dp))
                                HoneyText(
                                    text = stringResource(id = StringIds.like_label),
                                    color = Color.White,
                                    fontSize = 18.dp,
                                    fontWeight = HoneyFontWeight.Normal,
                                    modifier = Modifier.weight(1f)
                                )
                            }

                            // This row has no fillMaxWidth, so it wraps its icons. The column's
                            // CenterHorizontally then centres the pair under the labels.
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start,
                                modifier = Modifier
                                    .padding(bottom = 33.dp)
                            ) {
                                Image(
                                    painter = painterResource(id = DrawableIds.guide_chat),
                                    contentDescription = "guide_chat"
                                )
                                // As above, the end padding makes an 8 dp gap between the chat and
                                // like icons.
                                Spacer(Modifier.padding(end = 8.dp))
                                Image(
                                    painter = painterResource(id = DrawableIds.guide_like),
                                    contentDescription = "guid_like"
                                )
                            }
                        }
                    }

                }

                // onDismiss is called during composition, not from a click. It runs again on any
                // recomposition while s stays 4.
                4 -> onDismiss()
            }
        }
    }
}
