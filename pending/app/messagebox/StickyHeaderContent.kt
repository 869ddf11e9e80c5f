/*
 * Renders the header row of one message group inside a lazy list item. It shows the group title
 * with the current query highlighted. A tap anywhere on the row runs a ToggleClickAction built
 * from the state map, actions, coroutine scope, data source and toggle state. The single expanded
 * flag drives both the expand icon's rotation and the divider's visibility, so they stay in step.
 * The query is read from a plain Ref field, so the highlight shows whatever value it holds when
 * this header recomposes.
 */
package app.messagebox

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.sentinel.HoneyText
import app.sentinel.TextVariant
import app.theme.HoneyColors
import app.ui.util.KeywordHighlighter
import app.ui.util.clickableArea
import kotlin.jvm.internal.Ref
import app.messagebox.grouping.MessageActions
import rd.MessageBoxList
import app.store.MessageDataSource
import kotlinx.coroutines.CoroutineScope as j0_2

/**
 * Content composable for the sticky group header row.
 *
 * Shows the list title with the query highlighted and, when the list has items, an expand icon
 * that rotates 180° when expanded together with the list's expandable content.
 */
class StickyHeaderContent(
    private val expanded: Boolean,
    private val list: MessageBoxList,
    private val stateMap: SnapshotStateMap<*, *>,
    private val actions: MessageActions,
    private val scope: j0_2,
    private val dataSource: MessageDataSource,
    private val toggleState: MutableState<*>,
    private val queryRef: Ref.ObjectRef<String>
) {
    @Composable
    fun LazyItemScope.StickyHeaderContent() {
        // The rotation animates toward 180 when expanded and back toward 0 when collapsed. For
        // example, flipping expanded from false to true turns the icon from 0° to 180°.
        val rotation by animateFloatAsState(if (expanded) 180f else 0f, label = "expand")
        // The column has a minimum height of 41dp while the clickable row is fixed at 40dp. The
        // column can grow when the animated divider content below the row becomes visible.
        Column(
                modifier = Modifier
                    .background(HoneyColors.Color6)
                    .heightIn(min = 41.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A new ToggleClickAction is built on every composition, and the row itself, not
                // just the icon, is the tap target.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(start = 12.dp, end = 16.dp)
                        .clickableArea(ToggleClickAction(stateMap, actions, scope, dataSource, toggleState)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title is passed through KeywordHighlighter along with the query and a
                    // bold SpanStyle.
                    HoneyText(
                        text = KeywordHighlighter.highlight(list.title(), queryRef.element , SpanStyle(fontWeight = FontWeight.Bold)),
                        color = HoneyColors.Color11,
                        fontSize = 16.dp,
                        variant = TextVariant.Standard
                    )
                    // An empty group shows no expand icon, so the header then holds only the
                    // title.
                    if (list.items().isNotEmpty()) {
                        // The weighted spacer takes all the remaining width, which pushes the icon
                        // to the row's end edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = DrawableIds.ic_expand),
                            contentDescription = "expandable_button",
                            modifier = Modifier.rotate(rotation)
                        )
                    }
                }
                // The divider appears under the same non-empty condition as the icon, and it
                // animates in and out with expanded.
                if (list.items().isNotEmpty()) {
                    AnimatedVisibility(visible = expanded, content = AnimatedDividerContent(actions))
                }
            }
    }
}
