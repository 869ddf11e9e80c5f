/*
 * Shows the join step's photo picker as a three-column grid: one tile per chosen photo, each with
 * a delete button, followed by empty tiles that ask for another photo. The number of empty tiles
 * and the grid's height both follow the photo count. Every tap goes through the given
 * SingleClickListener before the caller's imageAddClick or imageDelClick runs. The composable
 * keeps no list of its own, so the caller must pass an updated photoList after an add or a delete
 * for the grid to change.
 */
package ui.join

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import image.RemoteImage
import app.res.DrawableIds
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import app.ui.util.clickableNoRipple
import upload.media.MediaInfo

/**
 * modifier is applied to the scrolling outer box, so a caller's size limits bound the scroll area
 * rather than the grid itself.
 */
@Composable
fun PhotoLayout(
    modifier: Modifier = Modifier,
    singleClickEventListener: SingleClickListener,
    photoList: List<MediaInfo>,
    imageAddClick: () -> Unit,
    imageDelClick: (Int) -> Unit
) {
    // 스크롤 제어
    val scrollState = rememberScrollState()
    // Number of empty "add" slots shown after the photos
    val reload:Int = if(photoList.size < 6) 6 - photoList.size else {
        // With 6 to 8 photos the grid fills to 9 tiles, three full rows; for example, 7 photos get
        // 2 add slots.
        if(photoList.size in 6..8) 9 - photoList.size else {
            // With exactly 9 photos this gives 1 add slot, 10 tiles in all. At 10 or more photos
            // no add slot is shown.
            if(photoList.size >= 10) 0 else 10 - photoList.size
        }
    }
    // LazyVerticalGrid sits inside verticalScroll, so it must get a bounded height or Compose
    // throws on infinite height constraints. Both branches bound it: under 6 photos it is capped
    // at 700dp, otherwise it is a square the width of the grid.
    val lazyGridLayoutHeight = if(photoList.size < 6) Modifier.heightIn(max = 700.dp) else Modifier.aspectRatio(1f)

    // The outer box scrolls the whole grid as one block. For example, with 0 photos the grid shows
    // 6 add tiles in two rows, and with 5 photos it shows the 5 photos and 1 add tile, still in
    // two rows.
    Box(
        modifier = modifier
            .verticalScroll(scrollState)
    ) {
        // GridCells.Fixed(3) keeps three columns at any width, and because every tile is square
        // its side equals the column width.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = lazyGridLayoutHeight,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                itemsIndexed(photoList) { index, photo ->
                    Box(
                        modifier = Modifier
                            .background(HoneyColors.color33, shape = RoundedCornerShape(8.dp))
                            .aspectRatio(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // Loads the image from mediaUri, and the clip rounds its corners to match
                        // the tile's 8dp background.
                        RemoteImage(
                            data = photo.mediaUri,
                            contentDescription = "albumImage",
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp)),
                        )
                        // Declared after RemoteImage so the delete button draws above the photo in
                        // the Box.
                        Image(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .clickableNoRipple {
                                    // The delete callback is handed to the listener as a lambda;
                                    // whether and when it runs is up to onSingleClick.
                                    singleClickEventListener.onSingleClick {
                                        // index is the item's position in photoList, so the caller
                                        // removes by that position.
                                        imageDelClick(index)
                                    }
                                },
                            painter = painterResource(DrawableIds.btnDelete),
                            contentDescription = "btnDelete"
                        )
                    }
                }
                items(
                    count = reload
                ) {
                    // Add tiles share the photo tiles' background, corner radius and square shape,
                    // so both kinds line up in the grid.
                    Box(
                        modifier = Modifier
                            .background(HoneyColors.color33, shape = RoundedCornerShape(8.dp))
                            .aspectRatio(1f)
                            .clickableNoRipple {
                                // Every empty slot triggers the same add action; the slot's
                                // position is not passed on.
                                singleClickEventListener.onSingleClick {
                                    imageAddClick()
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The logo only marks the empty slot and has no click of its own; the
                        // whole tile takes the tap.
                        Image(
                            painter = painterResource(DrawableIds.honeyLogo),
                            contentDescription = "honeyLogo",
                        )
                    }
                }
            }
        )
    }
}
