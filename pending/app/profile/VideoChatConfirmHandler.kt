/*
 * Runs an action at once for id 3. Any other id first opens a confirm dialog with the video chat
 * header and body and a single enabled OK button.
 */
package app.profile

import app.banner.showDialog
import app.dialog.ConfirmDialogRequest
import app.dialog.content.DialogButton
import app.dialog.content.DialogFactory
import app.res.StringIds

internal class VideoChatConfirmHandler(
    private val action: () -> Unit,
    private val fragment: ProfileFragment,
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        when (id) {
            3 -> action()
            else -> {
                val header = fragment.getString(StringIds.CONFIRM_VIDEO_CHAT_HEADER)
                val body = fragment.getString(StringIds.CONFIRM_VIDEO_CHAT_BODY)
                val dialogBuilder = ConfirmDialogRequest()
                dialogBuilder.setTitle(DialogFactory.createHeader(header))
                dialogBuilder.setBody(DialogFactory.createBody(body))
                dialogBuilder.setConfirmButton(DialogButton(enableBoolean = true, name = StringIds.BUTTON_OK))
                // The action is wrapped in ConfirmedActionCallback, so for non-3 ids it runs only
                // from the dialog's success callback.
                fragment.showDialog(dialogBuilder, success = ConfirmedActionCallback(action))
            }
        }
    }
}
