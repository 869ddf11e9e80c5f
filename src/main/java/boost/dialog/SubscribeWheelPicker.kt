/*
 * Shows a horizontal row of fixed-width boxes that snaps to the nearest whole item each time
 * scrolling stops, then reports an index through onScrollFinish. The caller gives the item count,
 * the width and the content for each index, and may pass its own LazyListState to read or drive
 * the position.
 */
package boost.dialog

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SubscribeWheelPicker(
    modifier: Modifier = Modifier,
    itemCount: Int,
    state: LazyListState = rememberLazyListState(),
    itemWidth: Dp,
    onScrollFinish: (currentIndex: Int) -> Unit,
    content: @Composable BoxScope.(index: Int) -> Unit
) {
    // Half the item width in pixels. A leftover offset below it snaps back to the current item,
    // and an offset above it snaps forward to the next one.
    val halfWidth = with(LocalDensity.current) {itemWidth.toPx() / 2}

    // Holds the latest callback, so the effect, which is keyed only on the scroll flag, does not
    // restart when a new lambda is passed.
    val onScrollFinishState = rememberUpdatedState(onScrollFinish)
    // Once scrolling stops, snap to the nearest item and report it
    LaunchedEffect(state.isScrollInProgress) {
        if (state.isScrollInProgress)
            Log.d("YHYH", " -scroll - ${state.isScrollInProgress}")
        // A zero offset means the row is already aligned, so it only re-snaps and reports.
        if (state.isScrollInProgress || state.firstVisibleItemScrollOffset == 0) {
            if (!state.isScrollInProgress) {
                state.animateScrollToItem(state.firstVisibleItemIndex)
                onScrollFinishState.value.invoke(state.firstVisibleItemIndex)
            }
        } else if (state.firstVisibleItemScrollOffset < halfWidth) {
            state.animateScrollToItem(state.firstVisibleItemIndex)
            onScrollFinishState.value.invoke(state.firstVisibleItemIndex)
        } else if (state.firstVisibleItemScrollOffset > halfWidth) {
            // With a width of 100px and an offset of 60px, 60 is more than 50, so the row moves to
            // the next item. An offset of exactly 50px matches no branch and leaves the row
            // unsnapped.
            state.animateScrollToItem(state.firstVisibleItemIndex + 1)
            // The animation suspends until it ends, so the index is read after the move.
            onScrollFinishState.value.invoke(state.firstVisibleItemIndex)
        }
    }

    LazyRow(
        modifier = modifier.width(itemWidth),
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each item's key is its own index.
        items(itemCount, key = { it }) {
            Box(modifier = Modifier.width(itemWidth), contentAlignment = Alignment.Center) {
                content(it)
            }
        }
    }
}
