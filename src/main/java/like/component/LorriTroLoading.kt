/*
 * Draws a fixed placeholder of the like history screen: a square image card with shimmering text
 * bars, a real section title over a row of six shimmer cards, and a two-column grid of four
 * shimmer cells. Every placeholder block pairs HoneyColors.shimmerColor with
 * shimmerLoadingAnimation. All content is inset 12.dp from the start edge so the blocks line up.
 * Nothing but the scroll position is held as state, so every call draws the same layout.
 */
package like.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.ui.util.shimmerLoadingAnimation

/** Skeleton placeholder shown while the like history is loading. */
@Composable
fun LorriTroLoading(modifier: Modifier = Modifier) {
    // Remembered so the scroll offset survives recomposition.
    val scrollState = rememberScrollState()

    // The skeleton is taller than most screens, so the column scrolls.
    Column(modifier.fillMaxSize().verticalScroll(scrollState)) {
        Spacer(Modifier.height(16.dp))

        // Square image placeholder with only the top corners rounded, so it joins the white card
        // below into one rounded card.
        Box(
            Modifier.fillMaxWidth().padding(horizontal = 12.dp).aspectRatio(1f).background(HoneyColors.shimmerColor, RoundedCornerShape(12.dp, 12.dp)).shimmerLoadingAnimation()
        )
        // Card body of fixed 94.dp height with only the bottom corners rounded to match the image
        // placeholder above.
        Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp).height(94.dp)
            .background(Color.White, RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)), contentAlignment = Alignment.TopStart) {
            // Text bars sit 20.dp from the card's top and 12.dp from its start; 24 + 6 + 24 dp of
            // bars plus 40.dp of vertical padding gives 94.dp, exactly the card height.
            Column(Modifier.padding(vertical = 20.dp).padding(start = 12.dp)) {
                Box(Modifier.height(24.dp).width(114.dp).background(HoneyColors.shimmerColor, RoundedCornerShape(8.dp)).shimmerLoadingAnimation())
                Spacer(Modifier.height(6.dp))
                // The second line holds a short 32.dp bar and a 168.dp bar 10.dp apart, so it
                // spans 210.dp past the 12.dp inset.
                Row {
                    Box(Modifier.height(24.dp).width(32.dp).background(HoneyColors.shimmerColor, RoundedCornerShape(8.dp)).shimmerLoadingAnimation())
                    Spacer(Modifier.width(10.dp))
                    Box(Modifier.height(24.dp).width(168.dp).background(HoneyColors.shimmerColor, RoundedCornerShape(8.dp)).shimmerLoadingAnimation())
                }
            }
        }
        // Sections are separated by fixed gaps: 48.dp here and 64.dp after the card row.
        Spacer(Modifier.height(48.dp))

        // The section title is real text rather than a shimmer block.
        HoneyText(stringResource(StringIds.sectionTitle), Modifier.padding(start = 12.dp), HoneyColors.honeyTextColor, 18.dp, fontWeight = HoneyFontWeight.Heading)
        Spacer(Modifier.height(12.dp))

        // Only the start is padded, so the cards can run to the end edge of the screen.
        LazyRow(modifier = Modifier.padding(start = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Six placeholder cards; the index list only fixes the count, and the item values are
            // unused.
            items((0..5).toList()) {
                // Each card is 120 by 160 dp; six cards with five 8.dp gaps span 6 × 120 + 5 × 8 =
                // 760.dp, so on narrower screens the row scrolls sideways.
                Box(Modifier.width(120.dp).height(160.dp).background(HoneyColors.shimmerColor, RoundedCornerShape(12.dp)).shimmerLoadingAnimation())
            }
        }

        Spacer(Modifier.height(64.dp))

        // The grid sits inside a vertically scrolling Column, so it needs a bounded height;
        // without the 700.dp cap, measuring a lazy grid under infinite height constraints throws.
        LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxWidth().heightIn(max = 700.dp).padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Four cells in two fixed columns make two rows, 12.dp apart vertically and 8.dp apart
            // horizontally.
            items(4) {
                // Spacer has no intrinsic height, so heightIn only caps it at 500.dp and these
                // cells take their height from the grid's layout.
                Spacer(Modifier.heightIn(max = 500.dp).fillMaxWidth().background(HoneyColors.shimmerColor, RoundedCornerShape(12.dp, 12.dp)).shimmerLoadingAnimation())
            }
        }
        // Bottom inset so the last grid row does not end flush with the end of the scroll.
        Spacer(Modifier.height(16.dp))
    }
}
