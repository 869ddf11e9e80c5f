/*
 * Builds a DismissState whose confirm handler is DismissToStartHandler for member 7, Mina, and
 * swipes it both ways. A start-to-end swipe leaves the dialog state empty. An end-to-start swipe
 * fills it with that member's number and name, and the row ends at Default, so the swipe itself
 * removes nothing.
 */
package app.messagebox

import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.runtime.mutableStateOf
import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel
import com.zaldebex.global.core.model.core_message_box_model.MessageBoxMemberModel
import kotlinx.coroutines.runBlocking
import message.compose.UnMatchDialogDirector
import org.junit.Assert.assertEquals
import org.junit.Test

/** Deleting a room: a message box row swiped to the start asks to unmatch that member and stays in place. */
class DismissToStartHandlerTest {
    private val model = MessageBoxItemModel(MessageBoxMemberModel(7, "Mina", "f"), 1, 1, 0, "Hi", 0L, 1, 0, 1)

    @Test
    fun aSwipeToTheStartAsksToUnmatchTheRowsMemberAndTheOtherWayDoesNot() = runBlocking {
        val sheet = mutableStateOf(UnMatchDialogDirector.empty())
        // The handler is passed as DismissState's confirmStateChange, so it sees each target value
        // before the row moves.
        val row = DismissState(DismissValue.Default, DismissToStartHandler(model, sheet))

        row.dismiss(DismissDirection.StartToEnd)
        assertEquals(UnMatchDialogDirector.empty(), sheet.value)

        row.dismiss(DismissDirection.EndToStart)
        assertEquals(UnMatchDialogDirector(true, 7, "Mina"), sheet.value)
        // Still Default after the end-to-start swipe, so the row stays where it was while the
        // dialog is asked for.
        assertEquals(DismissValue.Default, row.currentValue)
    }
}
