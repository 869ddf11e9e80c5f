/*
 * Decides whether a swipe may settle. For DismissedToStart it writes a new UnMatchDialogDirector
 * into sheetState, carrying the member's number and nickname.
 */
package app.messagebox

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel
import message.compose.UnMatchDialogDirector
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalMaterialApi::class)
class DismissToStartHandler constructor(
    private val model: MessageBoxItemModel,
    private val sheetState: MutableState<UnMatchDialogDirector>
) : Lambda<Boolean>(1), Function1<DismissValue, Boolean> {
    override fun invoke(value: DismissValue): Boolean {
        // A swipe to start opens the dialog instead of dismissing the item
        if (value == DismissValue.DismissedToStart) {
            sheetState.value = UnMatchDialogDirector(
                true,
                model.member.memNo,
                model.member.nickName
            )
        }

        // False is returned for every value, so the row never settles as dismissed and springs
        // back after each swipe.
        return false
    }
}
