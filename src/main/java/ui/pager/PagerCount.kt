/*
 * Draws a small rounded badge, a picture icon followed by a "current/total" label, from a
 * PagerState. It shows nothing unless the pager has at least two pages. It reads currentPage and
 * pageCount when composing, so the label follows the state it is given. The caller's modifier is
 * applied first, before the badge's own z-order, padding and background.
 */
package ui.pager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.res.DrawableIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerCount(modifier: Modifier = Modifier, pagerState: PagerState) {
    // A pageCount of 0 or 1 emits nothing at all, so a single item shows no counter and takes no
    // space.
    if (pagerState.pageCount > 1) {
        Box(
            modifier = modifier
                .zIndex(2f)
                .padding(start = 12.dp, top = 12.dp)
                .background(HoneyColors.countBackground, RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // A 22 dp row minus 1 dp of top padding and 1 dp of bottom padding leaves 20 dp, the
            // same as the icon size.
            Row(
                modifier = Modifier
                    .height(22.dp)
                    .padding(start = 5.dp, top = 1.dp, end = 5.dp, bottom = 1.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(DrawableIds.pictureIcon),
                    contentDescription = "Picture Icon",
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(2.dp))
                // currentPage is zero-based, hence the + 1; for example the first of three pages
                // reads 1/3.
                HoneyText(
                    "${pagerState.currentPage + 1}/${pagerState.pageCount}",
                    modifier = Modifier
                        .height(19.dp)
                        .offset(y = (-2).dp),
                    color = HoneyColors.countText,
                    fontSize = 14.dp,
                    fontWeight = HoneyFontWeight.Primary
                )
            }
        }
    }
}
