/*
 * Draws one subscription option centered across the width of a hosting Box. Tapping the option
 * records its index in the shared MutableIntState and animates the list to that item. The item's
 * data comes from SubscribeState, with a default item used while the list is empty.
 */
package app.di

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.core.model.core_bm_model.SubscribeInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscribeScreenKt {
    /**
     * Each instance carries one item's inputs into composition, and invoke() draws it.
     */
    class ItemContent(
        private val scope: BoxScope,
        private val subscribeState: SubscribeState,
        private val index: Int,
        private val modifier: Modifier,
        private val width: Int,
        private val model: SubscribeInfoModel,
        private val coroutineScope: CoroutineScope,
        private val state: MutableIntState,
        private val listState: LazyListState
    ) {
        /**
         * with(scope) makes BoxScope.align available, so scope must belong to the Box that
         * contains this content.
         */
        @Composable
        operator fun invoke(): Unit = with(scope) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center
            ) {
                // An empty subscribeList yields a default BillingItemData without indexing.
                // Otherwise index must lie within subscribeList.
                SubscribeItemInfo(
                    modifier = modifier
                        .width(width.dp)
                        .clickable {
                            // Selection is set before the scroll begins, so the new index is
                            // visible while the animation runs.
                            state.intValue = index
                            // animateScrollToItem suspends, so each tap launches it in the
                            // caller's coroutineScope.
                            coroutineScope.launch {
                                listState.animateScrollToItem(index)
                            }
                        },
                    itemData = if(subscribeState.subscribeList.isEmpty()) BillingItemData() else subscribeState.subscribeList[index],
                    hasItemData = model
                )
            }
        }
    }
}
