/*
 * Stacks the row of ups above the empty-likes screen, passing paging and tap handling through to
 * the row.
 */
package like.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldebex.global.core.model.core_like_model.LikeUpListDataModel

/**
 * The like tab with no likes but some ups: the up row, then the empty-likes screen.
 */
@Composable
fun LikeListEmptyScreen(
    list: List<LikeUpListDataModel>,
    count: Int,
    showUpBadge: Boolean,
    pagingState: PaginationState,
    loadMore: () -> Unit,
    clickItem: (Int, String?) -> Unit,
) {
    Column {
        Spacer(Modifier.height(16.dp))
        // When showUpBadge is false the row gets a count of 0, so 5 ups with no badge pass upCount
        // 0. Loading more is always enabled.
        UpListRow(upList = list, upCount = if (showUpBadge) count else 0, enableLoadMore = true,
            paginationState = pagingState, onLoadMore = loadMore, clickUpListItem = clickItem)
        AllEmptyScreen()
    }
}
