// Stand-in for Compose foundation's pager: the current page is composed into a FrameLayout as wide as the pager; pages change when the state is scrolled.
package androidx.compose.foundation.pager

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.node.EmitFrame
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

abstract class PagerState(currentPage: Int = 0, currentPageOffsetFraction: Float = 0f) {
    abstract val pageCount: Int
    var currentPage by mutableIntStateOf(currentPage)
        private set
    val settledPage get() = currentPage
    val targetPage get() = currentPage
    /**
     * Always 0, while Compose tracks how far the pager is dragged between pages.
     */
    val currentPageOffsetFraction get() = 0f
    val isScrollInProgress get() = false
    val canScrollForward get() = currentPage < pageCount - 1
    val canScrollBackward get() = currentPage > 0
    val interactionSource = MutableInteractionSource()

    suspend fun scrollToPage(page: Int, pageOffsetFraction: Float = 0f) {
        currentPage = page.coerceIn(0, maxOf(pageCount - 1, 0))
    }

    suspend fun animateScrollToPage(page: Int, pageOffsetFraction: Float = 0f, animationSpec: Any? = null) = scrollToPage(page)
}

private class DefaultPagerState(initialPage: Int, offset: Float, val count: () -> Int) : PagerState(initialPage, offset) {
    override val pageCount get() = count()
}

fun PagerState(currentPage: Int = 0, currentPageOffsetFraction: Float = 0f, pageCount: () -> Int): PagerState =
    DefaultPagerState(currentPage, currentPageOffsetFraction, pageCount)

@Composable
fun rememberPagerState(initialPage: Int = 0, initialPageOffsetFraction: Float = 0f, pageCount: () -> Int): PagerState =
    remember { DefaultPagerState(initialPage, initialPageOffsetFraction, pageCount) }

interface PagerScope

private object PagerScopeInstance : PagerScope

interface PageSize {
    object Fill : PageSize
    class Fixed(val pageSize: Dp) : PageSize
}

/**
 * The user cannot swipe here, only scrollToPage moves it, and contentPadding, pageSize and
 * pageSpacing are ignored, while Compose's pager swipes between pages laid out by those settings.
 */
@Composable
fun HorizontalPager(
    state: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    key: ((index: Int) -> Any)? = null,
    pageNestedScrollConnection: Any? = null,
    pageContent: @Composable PagerScope.(page: Int) -> Unit
) = EmitFrame(modifier.fillMaxWidth(), propagateMin = true) {
    val page = state.currentPage
    if (page < state.pageCount) key(key?.invoke(page) ?: page) { PagerScopeInstance.pageContent(page) }
}
