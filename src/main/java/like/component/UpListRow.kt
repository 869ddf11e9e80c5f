/*
 * Renders a titled horizontal strip of member photo cards with a count badge, and asks for more
 * data as the user scrolls near the end. The caller owns the data and the paging state. UpListRow
 * reads upList, upCount and paginationState, and works out a near-end flag from its own
 * LazyListState. It calls onLoadMore when that flag is set while the state is IDLE. Each card
 * loads the member's first media URL through Coil, uses a placeholder picked by gender when there
 * is none, and reports taps through clickUpListItem.
 */
package like.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImage

import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.clickableNoRipple
import app.ui.util.shimmerLoadingAnimation
import app.res.DrawableIds
import app.res.StringIds

import com.zaldebex.global.core.model.core_like_model.LikeUpListDataModel

/**
 * Shimmer placeholder with no size of its own, so it fills whatever constraints the image slot
 * gives it; it serves both the loading and the error slots, so a failed load keeps showing the
 * shimmer.
 */
@Composable
fun ImageLoadingAnimation() {
    Box(
        modifier = Modifier
            .background(color = HoneyColors.color17)
            .shimmerLoadingAnimation()
    )
}

@Composable
fun UpListRow(
    upList: List<LikeUpListDataModel>,
    upCount: Int,
    enableLoadMore: Boolean = false,
    paginationState: PaginationState = PaginationState.IDLE,
    onLoadMore: () -> Unit = {},
    clickUpListItem: (Int, String?) -> Unit
) {
    // The same state drives the LazyRow below and the near-end check, so the check reads the row's
    // actual layout.
    val listState = rememberLazyListState()
    // True once the last visible item is within two items of the end
    val reachedBottom: Boolean by remember(enableLoadMore) {
        // remember is keyed on enableLoadMore, so this derivation is rebuilt whenever that
        // parameter changes.
        derivedStateOf {
            // totalItemsCount also counts the trailing pagination item, so 10 cards give a total
            // of 11 and a threshold of 9, and the flag turns true once index 9, the last card, is
            // visible. With no cards, the trailing item at index 0 gives 0 >= -1, so the flag is
            // true at once when enableLoadMore is set.
            enableLoadMore &&
                (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) >=
                listState.layoutInfo.totalItemsCount - 2
        }
    }

    // Keyed on reachedBottom and the list size, this runs when the flag flips and also when a
    // loaded page grows the list while the flag stays true; a failed page does not call again.
    LaunchedEffect(reachedBottom, upList.size) {
        // paginationState is not a key, so the effect uses the value from the composition that
        // launched it. Only IDLE requests a load, so PAGINATING and PAGINATION_EXHAUST stop repeat
        // calls, and moving the state on is left to whoever handles onLoadMore.
        if (reachedBottom && paginationState == PaginationState.IDLE) onLoadMore()
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            HoneyText(
                "${stringResource(StringIds.upListTitle)}",
                color = HoneyColors.color8,
                fontSize = 18.dp,
                fontWeight = HoneyFontWeight.Default
            )
            Spacer(Modifier.width(4.dp))
            // A zero count hides the badge, 42 shows "42" and 150 shows "99+", which keeps the
            // pill narrow; the title itself always shows.
            if (upCount != 0) {
                Box(
                    modifier = Modifier.background(
                        color = HoneyColors.color94,
                        shape = RoundedCornerShape(9.dp)
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    HoneyText(
                        text = (if (upCount > 99) "99+" else "$upCount"),
                        color = Color.White,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Default,
                        modifier = Modifier.padding(horizontal = 5.dp)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        LazyRow(
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(upList) { index, upListItem ->
                if (index == 0) {
                    // Only the first card gets this 12 dp spacer, the same width as the title
                    // row's start padding.
                    Spacer(Modifier.width(12.dp))
                }
                // An empty media list or an empty URL counts as no photo.
                if (upListItem.member.media.firstOrNull()?.url.isNullOrEmpty()) {
                    // Any gender value other than "m" gets the female placeholder.
                    Image(
                        painter = painterResource(
                            if (upListItem.member.gender == "m") DrawableIds.profilePlaceholderMale
                            else DrawableIds.profilePlaceholderFemale
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .width(120.dp)
                            .height(160.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .clickableNoRipple(onClick = {
                                clickUpListItem(
                                    upListItem.member.memNo,
                                    upListItem.member.nickName
                                )
                            }),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Indexing media[0] is reached only after the check above found a non-empty
                    // URL in the first entry; both branches use the same size, clip and tap
                    // handler, which passes memNo and the nullable nickName.
                    SubcomposeAsyncImage(
                        model = upListItem.member.media[0].url,
                        contentDescription = "upListImage",
                        modifier = Modifier
                            .width(120.dp)
                            .height(160.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .clickableNoRipple(onClick = {
                                clickUpListItem(
                                    upListItem.member.memNo,
                                    upListItem.member.nickName
                                )
                            }),
                        loading = {
                            ImageLoadingAnimation()
                        },
                        error = {
                            ImageLoadingAnimation()
                        },
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // Keyed by paginationState, so a state change replaces this trailing item with a new
            // one instead of updating it in place.
            item(key = paginationState) {
                // IDLE and any other state not listed draw the same 1 dp shimmer box as
                // PAGINATING, so only an exhausted list ends without it.
                when (paginationState) {
                    PaginationState.PAGINATING -> Box(
                        modifier = Modifier
                            .height(1.dp)
                            .width(1.dp)
                            .background(color = HoneyColors.color17)
                            .shimmerLoadingAnimation()
                    )

                    // An exhausted list still has this item, but it draws nothing, so no shimmer
                    // follows the last card.
                    PaginationState.PAGINATION_EXHAUST -> {}

                    else ->
                        Box(
                            modifier = Modifier
                                .height(1.dp)
                                .width(1.dp)
                                .background(color = HoneyColors.color17)
                                .shimmerLoadingAnimation()
                        )
                }
            }
        }
    }
}
