/*
 * Draws a scrollable skeleton of a profile screen while real data loads: title and subtitle bars,
 * a square media block, three white cards with placeholder rows, and a closing square block. One
 * composable stacks fixed-size boxes in a single Column, so the layout is set entirely by the
 * hard-coded dp sizes and spacers. Every box chains shimmerLoadingAnimation after its background,
 * including the white cards and the blocks inside them. The only state is the remembered scroll
 * position that drives the Column's vertical scroll.
 */
package app.profile2

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import app.ui.util.shimmerLoadingAnimation

/**
 * Callers may replace the colors and padding. The default contentPadding is horizontal only, so
 * the top gap comes from the first Spacer and the gaps between blocks come from Spacers, not from
 * padding.
 */
@Composable
fun ProfileLoadingContent(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp),
    backgroundColor: Color = HoneyColors.color21,
    placeholderColor: Color = HoneyColors.color27
) {
    // rememberScrollState keeps the scroll offset across recompositions, so the skeleton does not
    // jump back to the top when it redraws.
    val scrollState = rememberScrollState()

    // The caller's modifier is applied before fillMaxWidth and background, so padding the caller
    // passes in sits outside the background color.
    Box(
        modifier = modifier.fillMaxWidth().background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before verticalScroll in the chain, so the 12dp side insets stay fixed
        // while the content scrolls inside them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            Box(
                modifier = Modifier.width(200.dp).height(27.dp)
                    .background(placeholderColor, RoundedCornerShape(4.dp)).shimmerLoadingAnimation()
            )

            Spacer(modifier = Modifier.height(4.dp))

            Box(
                modifier = Modifier.width(100.dp).height(19.dp)
                    .background(placeholderColor, RoundedCornerShape(4.dp)).shimmerLoadingAnimation()
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Square placeholder
            Box(
                modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                    .background(placeholderColor, RoundedCornerShape(12.dp)).shimmerLoadingAnimation()
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The fixed 177dp height matches its content exactly: 16 + 14 + 15 + 116 + 16 = 177.
            Box(
                modifier = Modifier.fillMaxWidth().height(177.dp)
                    .background(Color.White, RoundedCornerShape(12.dp)).shimmerLoadingAnimation(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier.width(62.dp).height(14.dp)
                            .background(placeholderColor, RoundedCornerShape(4.dp)).shimmerLoadingAnimation()
                    )

                    Spacer(modifier = Modifier.height(15.dp))

                    Box(
                        modifier = Modifier.fillMaxWidth().height(116.dp)
                            .background(placeholderColor, RoundedCornerShape(8.dp)).shimmerLoadingAnimation()
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            Box(
                modifier = Modifier.fillMaxWidth().height(118.dp)
                    .background(Color.White, RoundedCornerShape(12.dp)).shimmerLoadingAnimation(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This Row holds two icon-and-label pairs (20dp square plus 98dp bar)
                    // separated by a 1dp vertical bar with 10dp on each side. Together they take
                    // 20+6+98+10+1+10+20+6+98 = 269dp of fixed width.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier.width(20.dp).height(20.dp)
                                .background(placeholderColor, RoundedCornerShape(5.dp)).shimmerLoadingAnimation()
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Box(
                            modifier = Modifier.width(98.dp).height(20.dp)
                                .background(placeholderColor, RoundedCornerShape(5.dp)).shimmerLoadingAnimation()
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // Divider
                        Box(
                            modifier = Modifier.width(1.dp).height(18.dp)
                                .background(placeholderColor, RoundedCornerShape(0.5.dp)).shimmerLoadingAnimation()
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Box(
                            modifier = Modifier.width(20.dp).height(20.dp)
                                .background(placeholderColor, RoundedCornerShape(5.dp)).shimmerLoadingAnimation()
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Box(
                            modifier = Modifier.width(98.dp).height(20.dp)
                                .background(placeholderColor, RoundedCornerShape(5.dp)).shimmerLoadingAnimation()
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // Divider
                    Box(
                        modifier = Modifier.fillMaxWidth().height(1.dp)
                            .background(placeholderColor, RoundedCornerShape(0.5.dp)).shimmerLoadingAnimation()
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // Row measures its children in order, so the fillMaxWidth bar after the 20dp
                    // square and 6dp spacer takes only the width that is left.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier.width(20.dp).height(20.dp)
                                .background(placeholderColor, RoundedCornerShape(5.dp)).shimmerLoadingAnimation()
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // padding(end = 7.dp) comes before background, so the color is drawn
                        // inside the padding and the bar stops 7dp short of the card's inner edge.
                        Box(
                            modifier = Modifier.fillMaxWidth().height(20.dp).padding(end = 7.dp)
                                .background(placeholderColor, RoundedCornerShape(5.dp)).shimmerLoadingAnimation()
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // Divider
                    Box(
                        modifier = Modifier.fillMaxWidth().height(1.dp)
                            .background(placeholderColor, RoundedCornerShape(0.5.dp)).shimmerLoadingAnimation()
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier.width(20.dp).height(20.dp)
                                .background(placeholderColor, RoundedCornerShape(5.dp)).shimmerLoadingAnimation()
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // Same layout as the row above: an icon square plus a bar that fills the
                        // remaining width less the 7dp end padding.
                        Box(
                            modifier = Modifier.fillMaxWidth().height(20.dp).padding(end = 7.dp)
                                .background(placeholderColor, RoundedCornerShape(5.dp)).shimmerLoadingAnimation()
                        )
                    }

                    // This trailing 8dp spacer adds space below the last row inside the card's
                    // padded Column.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // This card has no fixed height and wraps its Column. That gives 20 + 6×(28+20) + 28 +
            // 20 + 28 + 20 = 404dp.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(12.dp)).shimmerLoadingAnimation(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each pass emits a 28dp bar and then its own 20dp spacer, so the sixth spacer
                    // is what separates the full-width bars from the shorter ones.
                    repeat(6) {
                        Box(
                            modifier = Modifier.fillMaxWidth().height(28.dp)
                                .background(placeholderColor, RoundedCornerShape(5.dp)).shimmerLoadingAnimation()
                        )

                        Spacer(modifier = Modifier.height(20.dp))
                    }

                    // Shorter rows
                    Box(
                        modifier = Modifier.fillMaxWidth(0.7f).height(28.dp)
                            .background(placeholderColor, RoundedCornerShape(5.dp)).shimmerLoadingAnimation()
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    Box(
                        modifier = Modifier.fillMaxWidth(0.7f).height(28.dp)
                            .background(placeholderColor, RoundedCornerShape(5.dp)).shimmerLoadingAnimation()
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // repeat(1) runs its body once, so this adds a single square placeholder and a 20dp
            // spacer that leaves room below the last block at the end of the scroll.
            repeat(1) {
                Box(
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                        .background(placeholderColor, RoundedCornerShape(12.dp)).shimmerLoadingAnimation()
                )

                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
