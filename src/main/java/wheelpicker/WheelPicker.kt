/*
 * Builds a vertical wheel picker from a LazyColumn whose height shows visibleCount rows, with
 * padding above and below so the first and last items can reach the middle slot. Two effects watch
 * the same LazyListState: one snaps a partly scrolled row to the nearest whole row when scrolling
 * stops, and the other reports the first visible index each time scrolling stops exactly aligned.
 */
package wheelpicker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

@Composable
fun VerticalWheelPicker(
    modifier: Modifier = Modifier,
    count: Int,
    state: LazyListState = rememberLazyListState(),
    itemHeight: Dp,
    visibleCount: Int,
    onScrollFinish: (Int) -> Unit,
    content: @Composable BoxScope.(Int) -> Unit
) {
    // Half a row in pixels is the threshold for picking which neighbouring row to snap to.
    val halfItemHeightPx = with(LocalDensity.current) { itemHeight.toPx() / 2f }
    // The long-running collector below reads this, so it always calls the latest callback rather
    // than the one from the first composition.
    val currentOnScrollFinish by rememberUpdatedState(onScrollFinish)

    // Este efecto asegura que el elemento centrado esté accionado (snapped) al final del desplazamiento
    // si no está accionado (snapped) actualmente.
    LaunchedEffect(state.isScrollInProgress) {
        if (!state.isScrollInProgress && state.firstVisibleItemScrollOffset != 0) {
            // With 80px rows the threshold is 40: offset 30 snaps back to the same index, offset
            // 50 snaps to the next one, and exactly 40 matches neither branch and stays unaligned.
            if (state.firstVisibleItemScrollOffset < halfItemHeightPx) {
                state.animateScrollToItem(state.firstVisibleItemIndex)
            } else if (state.firstVisibleItemScrollOffset > halfItemHeightPx) {
                state.animateScrollToItem(state.firstVisibleItemIndex + 1)
            }
        }
    }

    // Avisa del índice seleccionado cada vez que el desplazamiento termina alineado con un elemento,
    // omitiendo el primer valor emitido.
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }
            .filter { scrolling -> !scrolling && state.firstVisibleItemScrollOffset == 0 }
            .drop(1)
            .collect {
                // Because the top padding is visibleCount / 2 rows, this index sits in the centre
                // slot when visibleCount is odd.
                val centerIndex = state.firstVisibleItemIndex
                currentOnScrollFinish(centerIndex)
            }
    }

    // For visibleCount 5 the list is five rows tall, with two rows of padding at each end.
    LazyColumn(
        modifier = modifier.height(itemHeight * visibleCount),
        state = state,
        contentPadding = PaddingValues(vertical = itemHeight * (visibleCount / 2)),
        reverseLayout = false
    ) {
        items(count = count, key = ({ index -> index })) { index ->
            Box(
                modifier = Modifier.height(itemHeight),
                contentAlignment = Alignment.Center
            ) {
                content(index)
            }
        }
    }
}
