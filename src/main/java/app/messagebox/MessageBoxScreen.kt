/*
 * Splits the message list into sections and lays them out in one lazy list, with one shared dialog
 * state for unmatching. A row's long press or swipe writes a director for that member into
 * sheetState, which shows UnMatchDialog. Confirming or dismissing puts the empty director back,
 * and only confirming calls onUnMatched. The guideline callback runs from an effect on the match
 * status, apart from the list.
 */
package app.messagebox

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.messagebox.grouping.MessageActions
import app.res.StringIds
import app.sentinel.HoneyText
import app.theme.HoneyColors
import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel
import message.compose.UnMatchDialog
import message.compose.UnMatchDialogDirector
import messagebox.MatchStatus
import state.MessageBoxState

/**
 * The message box of MessageBoxFragmentV2: its title, then one section per [MessageActions] (a
 * received last message is your turn, a sent one their turn) with its rooms and a load-more button
 * for the next page of that section. A tap opens the room, a swipe to the start or a long press asks to unmatch (UnMatchDialog); the guideline
 * is asked for while it is not agreed. [onBackClick] (back to the home tab) has no handler here: MainActivity's
 * own back press does that from every other tab, and a handler in this tab would also catch back while it is hidden.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun MessageBoxScreen(
    messageBoxState: MessageBoxState,
    messageState: MatchStatus,
    onWaitTextClick: () -> Unit,
    onHiddenTextClick: () -> Unit,
    onMatchTextClick: () -> Unit,
    onUnMatched: (Int) -> Unit,
    openMessageScreen: (Int, String) -> Unit,
    updateGuidVisibility: () -> Unit,
    onBackClick: () -> Unit,
) {
    // Keyed on messageState, so it runs on first composition and on each change; only Unmatched
    // calls updateGuidVisibility.
    LaunchedEffect(messageState) {
        if (messageState == MatchStatus.Unmatched) updateGuidVisibility()
    }
    // Holds the dialog's director. The empty one means no dialog, and a long press replaces it
    // with that member's number and nickname.
    val sheetState = remember { mutableStateOf(UnMatchDialogDirector.empty()) }
    // Confirm clears the dialog first, then passes the dialog's value on to onUnMatched.
    UnMatchDialog(
        sheetState.value,
        onConfirm = { sheetState.value = UnMatchDialogDirector.empty(); onUnMatched(it) },
        onDismiss = { sheetState.value = UnMatchDialogDirector.empty() }
    )
    // partition keeps the list order in both halves. A message whose msgSendTypeNo equals
    // Receiver's id goes to your, and every other value goes to their. For send types Receiver,
    // Sender, Receiver, your gets the first and third and their gets the second.
    val (your, their) = messageBoxState.messages.partition { it.msgSendTypeNo == MessageSendType.Receiver.id }
    // The hidden section always gets an empty list, so it only shows its label and its load-more
    // button.
    val sections = listOf(
        Triple(MessageActions.YourAuthor, your, onWaitTextClick),
        Triple(MessageActions.TheirAuthor, their, onMatchTextClick),
        Triple(MessageActions.HiddenAuthor, emptyList<MessageBoxItemModel>(), onHiddenTextClick),
    )
    LazyColumn(modifier = Modifier.fillMaxWidth().statusBarsPadding()) {
        item { HoneyText(text = stringResource(StringIds.messageBoxTitle), modifier = Modifier.padding(12.dp), fontSize = 20.dp) }
        // Each section adds its label item, its rows and a load-more item, in that order. An empty
        // section still adds the label and the button.
        sections.forEach { (type, messages, loadMore) ->
            item { HoneyText(text = type.label, modifier = Modifier.padding(12.dp), color = HoneyColors.color18, fontSize = 16.dp) }
            items(messages) { model ->
                // A full end-to-start swipe asks to unmatch (DismissToStartHandler); the row itself stays.
                SwipeToDismiss(
                    rememberDismissState(confirmStateChange = DismissToStartHandler(model, sheetState)),
                    directions = setOf(DismissDirection.EndToStart),
                    dismissThresholds = SwipeThresholdConfig,
                    background = {}
                ) { Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .combinedClickable(
                            onLongClick = { sheetState.value = UnMatchDialogDirector(true, model.member.memNo, model.member.nickName) },
                            onClick = MemberClickAction(openMessageScreen, model)
                        )
                ) {
                    HoneyText(text = model.member.nickName, fontSize = 15.dp)
                    HoneyText(text = model.msgCont, color = HoneyColors.color18)
                    // The unread count is drawn only when it is above zero. A count of 0 leaves
                    // the row with the name and the message only.
                    if (model.noReadTotCnt > 0) HoneyText(text = model.noReadTotCnt.toString())
                } }
            }
            // The button runs the section's own callback: your turn calls onWaitTextClick, their
            // turn calls onMatchTextClick, and hidden calls onHiddenTextClick.
            item {
                HoneyText(
                    text = stringResource(StringIds.loadMore),
                    modifier = Modifier.padding(12.dp).clickable(onClick = loadMore),
                    color = HoneyColors.color18,
                    fontSize = 15.dp
                )
            }
        }
    }
}

