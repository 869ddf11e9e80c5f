/*
 * Draws one row of a place search result list, filled with the caller's selected-row color when
 * the row's place is selected. Selection is decided only by the caller: the row is selected when
 * `selectPlaceId` is non-empty and equals the item's `placeId`, and both the background color and
 * the trailing icon use that same check. Tapping the row clears keyboard focus and passes the item
 * back through `onSelected`, so the caller updates `selectPlaceId`.
 */
package ui.join

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.DrawableIds
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import com.zaldebex.global.common_model.join.PlaceSearchData

@Composable
fun SearchResultItem(
    item: PlaceSearchData,
    onSelected: (PlaceSearchData) -> Unit,
    selectPlaceId: String,
    focusManager: FocusManager,
) {
    NoRippleTheme {
        Row(
            modifier = Modifier
                .background(
                    color = if(selectPlaceId.isNotEmpty() && item.placeId == selectPlaceId) {
                        HoneyColors.color69
                    } else {
                        HoneyColors.color6
                    }
                )
                .padding(start = 12.dp, top = 9.dp, end = 4.dp, bottom = 10.dp)
                .clickable(
                    onClick = {
                        focusManager.clearFocus()
                        onSelected(item)
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With an empty name no text is drawn, so the row holds only the icon or spacer.
            if(item.placeName.isNotEmpty()) {
                HoneyText(
                    modifier = Modifier.wrapContentHeight().weight(1f, false).align(Alignment.CenterVertically),
                    text = item.placeName,
                    color = HoneyColors.color10,
                    fontSize = 15.dp,
                    lineHeight = 21.sp
                )
            }
            if(selectPlaceId.isNotEmpty() && item.placeId == selectPlaceId) {
                Image(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    painter = painterResource(DrawableIds.ic_place_selected),
                    contentDescription = ""
                )
            } else {
                // When the row is not selected, this reserves 32 dp at the trailing end in place
                // of the icon.
                Spacer(Modifier.width(32.dp))
            }
        }
    }
}
