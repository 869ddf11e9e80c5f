/*
 * Shows a pager's current page on a view-based dot indicator hosted in Compose. The view is
 * created once in a themed context that shows at most ten dots, and each update pushes the page
 * count and the selected page from the pager state.
 */
package pager.indicator

import android.view.ContextThemeWrapper
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.res.IndicatorTheme
import com.zaldebex.global.common_ui.ProfileDotIndicator

@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    pagerState: PagerState
) {
    // The page is read through derived state so that update receives the pager's latest current
    // page.
    val page by remember { derivedStateOf { pagerState.currentPage } }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val wrapped = ContextThemeWrapper(context, IndicatorTheme.style)
            ProfileDotIndicator(wrapped).apply {
                setVisibleDotCounts(10)
                setNoOfPages(pageCount)
            }
        },
        update = {
            it.setNoOfPages(pageCount)
            it.selectPage(page)
        }
    )
}
