/*
 * Thin wrappers that fill in component.dialog.ConfirmDialog's parameters for the join flow. The
 * one-action variants pass dismissText as null and give the same callback to both dismiss and
 * confirm. Whichever of the two ConfirmDialog calls, the same action runs. The two-action variants
 * give onStartNow to the dismiss side and the second action to the confirm side.
 */
package dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resource.R

/*
 * The join screen's dialogs (JoinActivity), each on component.dialog.ConfirmDialog with the join
 * strings: the confirm button runs the given action.
 */

@Composable
fun ConfirmDialog(onConfirm: () -> Unit) = component.dialog.ConfirmDialog(
    title = stringResource(R.string.join_dialog_title),
    bodyText = stringResource(R.string.join_dialog_message),
    confirmText = stringResource(R.string.join_dialog_confirm),
    dismissText = null,
    dismiss = onConfirm,
    confirm = onConfirm,
)

/**
 * Shows the guideline image where ConfirmDialog would have a title, and reuses the join message as
 * its body.
 */
@Composable
fun GuideDialog(onConfirm: () -> Unit) = component.dialog.ConfirmDialog(
    imageRes = R.drawable.ic_notice_guideline,
    bodyText = stringResource(R.string.join_dialog_message),
    dismissText = null,
    dismiss = onConfirm,
    confirm = onConfirm,
)

/** Start now (the first action) or go on with the join (the second). */
@Composable
fun StartNowDialog(onStartNow: () -> Unit, onConfirm: () -> Unit) = component.dialog.ConfirmDialog(
    title = stringResource(R.string.join_dialog_title),
    bodyText = stringResource(R.string.join_dialog_message),
    confirmText = stringResource(R.string.join_dialog_confirm),
    dismissText = stringResource(R.string.join_dialog_dismiss),
    dismiss = onStartNow,
    confirm = onConfirm,
)

/** Start now (the first action) or skip this stage (the second). */
@Composable
fun StartNowOrSkipDialog(onStartNow: () -> Unit, onSkip: () -> Unit) = component.dialog.ConfirmDialog(
    title = stringResource(R.string.join_skip_title),
    bodyText = stringResource(R.string.join_skip_content),
    confirmText = stringResource(R.string.join_skip_confirm),
    dismissText = stringResource(R.string.join_dialog_dismiss),
    dismiss = onStartNow,
    confirm = onSkip,
)

/**
 * Same one-action shape as GuideDialog, but the caller supplies the icon and the message text.
 */
@Composable
fun NoticeDialog(message: String, iconRes: Int, onConfirm: () -> Unit) = component.dialog.ConfirmDialog(
    imageRes = iconRes,
    bodyText = message,
    dismissText = null,
    dismiss = onConfirm,
    confirm = onConfirm,
)

/**
 * Text-only variant with no title and no image: just the given message and one action.
 */
@Composable
fun MessageDialog(message: String, onConfirm: () -> Unit) = component.dialog.ConfirmDialog(
    bodyText = message,
    dismissText = null,
    dismiss = onConfirm,
    confirm = onConfirm,
)
