/*
 * Lays out the message box loading placeholder as one scrolling column of three sections. Each
 * section opens with a title placeholder and holds item rows split by small or big dividers. The
 * last section ends with one more item and a 16dp bottom gap.
 */
package message.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MessageBoxLoading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MessageBoxLoadingTitleItem()
        MessageBoxLoadingItem()
        MessageBoxLoadingSmallDivider()
        MessageBoxLoadingItem()
        MessageBoxLoadingBigDivider()

        MessageBoxLoadingTitleItem()
        MessageBoxLoadingItem()
        MessageBoxLoadingBigDivider()

        MessageBoxLoadingTitleItem()
        // The outer column scrolls vertically, so this nested LazyColumn needs the 500dp height
        // cap, because Compose throws at measure time when a lazy list gets unbounded height. Four
        // 72dp rows plus four 25dp small dividers come to 388dp, which fits under the cap.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 500.dp),
        ) {
            items(
                count = 4,
                itemContent = {
                    MessageBoxLoadingItem()
                    MessageBoxLoadingSmallDivider()
                },
            )
        }
        MessageBoxLoadingItem()

        Spacer(Modifier.height(16.dp))
    }
}
