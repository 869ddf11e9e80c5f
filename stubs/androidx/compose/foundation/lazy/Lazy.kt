// Stand-in for Compose foundation's lazy lists: every item is composed, into a vertical or horizontal LinearLayout that scrolls.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitLinear
import androidx.compose.ui.node.PaddingElement
import androidx.compose.ui.node.SizeElement
import androidx.compose.ui.node.SpecElement
import androidx.compose.ui.unit.LayoutDirection

interface LazyItemScope {
    fun Modifier.fillParentMaxWidth(fraction: Float = 1f): Modifier = this then SizeElement(fillWidth = true, fraction = fraction)
    fun Modifier.fillParentMaxSize(fraction: Float = 1f): Modifier = this then SizeElement(fillWidth = true, fillHeight = true, fraction = fraction)
    /**
     * The modifier comes back unchanged, so items jump to their new place, while Compose animates
     * an item's move.
     */
    fun Modifier.animateItemPlacement(): Modifier = this
}

internal object LazyItemScopeInstance : LazyItemScope

interface LazyListScope {
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit)
    fun items(count: Int, key: ((index: Int) -> Any)? = null, contentType: (index: Int) -> Any? = { null }, itemContent: @Composable LazyItemScope.(index: Int) -> Unit)
    /**
     * A sticky header here is an ordinary item that scrolls away, while Compose keeps it pinned at
     * the list's start.
     */
    fun stickyHeader(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit) = item(key, contentType, content)
}

inline fun <T> LazyListScope.items(
    items: List<T>,
    noinline key: ((item: T) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit
) = items(items.size, if (key != null) { i: Int -> key(items[i]) } else null) { itemContent(items[it]) }

inline fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    noinline key: ((index: Int, item: T) -> Any)? = null,
    crossinline contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    crossinline itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) = items(items.size, if (key != null) { i: Int -> key(i, items[i]) } else null) { itemContent(it, items[it]) }

/** The items a lazy DSL block declares, each with its key. */
internal class LazyItems : LazyListScope {
    val keys = mutableListOf<Any?>()
    val contents = mutableListOf<@Composable LazyItemScope.() -> Unit>()

    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        keys += key ?: keys.size
        contents += content
    }

    override fun items(count: Int, key: ((index: Int) -> Any)?, contentType: (index: Int) -> Any?, itemContent: @Composable LazyItemScope.(index: Int) -> Unit) {
        repeat(count) { index ->
            keys += key?.invoke(index) ?: keys.size
            contents += { itemContent(index) }
        }
    }
}

/** The items in order, or from the last when the list is laid out reversed (its first item at the end). */
@Composable
internal fun LazyItems.Compose(reverse: Boolean = false) {
    (if (reverse) keys.indices.reversed() else keys.indices).forEach { i -> key(keys[i]) { LazyItemScopeInstance.(contents[i])() } }
}

class LazyListItemInfo(val index: Int, val key: Any)

class LazyListLayoutInfo(val visibleItemsInfo: List<LazyListItemInfo>, val totalItemsCount: Int)

/** The first shown item of a lazy list; all items are composed, so they all count as visible. */
class LazyListState(firstVisibleItemIndex: Int = 0, firstVisibleItemScrollOffset: Int = 0) {
    var firstVisibleItemIndex by mutableIntStateOf(firstVisibleItemIndex)
        private set
    var firstVisibleItemScrollOffset by mutableIntStateOf(firstVisibleItemScrollOffset)
        private set
    internal var keys: List<Any?> = emptyList()
    /**
     * Every declared item is reported as visible, while Compose lists only the items laid out in
     * the viewport.
     */
    val layoutInfo get() = LazyListLayoutInfo(keys.mapIndexed { i, k -> LazyListItemInfo(i, k ?: i) }, keys.size)
    /**
     * Always false, while Compose reports true during a drag or fling.
     */
    val isScrollInProgress get() = false
    val canScrollForward get() = firstVisibleItemIndex < keys.size - 1
    val canScrollBackward get() = firstVisibleItemIndex > 0

    /**
     * The index is only recorded and not clamped, and the view does not move, while Compose
     * scrolls the list to bring the item into view.
     */
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) {
        firstVisibleItemIndex = index
        firstVisibleItemScrollOffset = scrollOffset
    }

    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) = scrollToItem(index, scrollOffset)
}

@Composable
fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0, initialFirstVisibleItemScrollOffset: Int = 0): LazyListState =
    remember { LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset) }

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    val items = LazyItems().apply(content)
    state.keys = items.keys
    // userScrollEnabled and flingBehavior are ignored, so the list always scrolls, while Compose
    // stops user scrolling when userScrollEnabled is false.
    EmitLinear(modifier.scrolling(true, contentPadding), true, horizontalAlignment.gravity(), verticalArrangement) { items.Compose(reverseLayout) }
}

@Composable
fun LazyRow(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = if (!reverseLayout) Arrangement.Start else Arrangement.End,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    val items = LazyItems().apply(content)
    state.keys = items.keys
    EmitLinear(modifier.scrolling(false, contentPadding), false, verticalAlignment.gravity(), horizontalArrangement) { items.Compose(reverseLayout) }
}

/** A lazy list's view scrolls on its axis, with [contentPadding] inside it. */
internal fun Modifier.scrolling(vertical: Boolean, contentPadding: PaddingValues): Modifier =
    this then SpecElement(listOf("lazy", vertical)) { if (vertical) scrollVertical = true else scrollHorizontal = true; boxed = true } then PaddingElement(
        contentPadding.calculateLeftPadding(LayoutDirection.Ltr), contentPadding.calculateTopPadding(),
        contentPadding.calculateRightPadding(LayoutDirection.Ltr), contentPadding.calculateBottomPadding()
    )
