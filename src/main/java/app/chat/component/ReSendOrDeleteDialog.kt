/*
 * Presents a centred dialog that lets the user resend or delete one message described by a
 * ReSendOrDeleteDialogDirector. The director's fields are read inside the click lambdas, so each
 * button uses the values present at the moment of the tap. Resend needs msgNo, message and
 * messageType, and passes the three optional formats along; delete needs only msgNo. Both buttons
 * wrap their work in the listener from SingleClickContent.
 */
package app.chat.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.HoneyPrimaryButton
import app.ui.util.SingleClickContent
import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.PhotoRequired
import com.zaldebex.global.common_model.message.VideoRequired
import dialogfragment.BaseDialog

/**
 * Shows a dialog for one message held by the director, whose isShow sets visibility. Every button
 * path ends in onDismiss, so hiding it is up to the caller.
 */
@Composable
fun ReSendOrDeleteDialog(
    reSendOrDeleteDialogDirector: ReSendOrDeleteDialogDirector,
    onReSend: (
        msgNo: Int,
        message: String,
        messageType: MessageType,
        gifFormat: GifFormatData?,
        photoFormat: PhotoRequired?,
        videoFormat: VideoRequired?
    ) -> Unit,
    onDelete: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    // A tap outside calls onDismiss only, so nothing is resent or deleted.
    BaseDialog(
        show = reSendOrDeleteDialogDirector.isShow,
        dismissOnClickOutside = true,
        onDismiss = onDismiss
    ) {
        // A full-size box centres the fixed 336dp panel, whatever size the dialog area has.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // 336dp wide minus 16dp padding on each side leaves 304dp, which matches both button
            // widths. The two padding calls stack, so the top inset is 16 + 20 = 36dp.
            Column(
                modifier = Modifier
                    .width(336.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(16.dp)
                    .padding(top = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both buttons route their clicks through this one shared listener.
                SingleClickContent { singleClickEventListener ->
                    HoneyText(
                        text = stringResource(id = StringIds.resend_or_delete_message),
                        color = HoneyColors.color13,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Regular,
                        textAlign = TextAlign.Center
                    )
                    // 20dp between the prompt text and the resend button.
                    Spacer(modifier = Modifier.height(20.dp))
                    NoRippleTheme {
                        // The resend button keeps the default button colours, unlike the delete
                        // button below, which sets its own.
                        HoneyPrimaryButton(
                            modifier = Modifier.width(304.dp),
                            text = stringResource(id = StringIds.resend),
                            elevation = null,
                            shape = RoundedCornerShape(25.dp),
                            onClick = {
                                singleClickEventListener.onSingleClick {
                                    // Resend needs msgNo, message and messageType. If any of them
                                    // is null, the dialog just closes. The format fields may be
                                    // null and are passed on as they are.
                                    if (reSendOrDeleteDialogDirector.let { it.msgNo == null || it.message == null || it.messageType == null }) {
                                        // No onReSend call and no message is shown; missing data
                                        // just closes the dialog.
                                        onDismiss.invoke()
                                    } else {
                                        // The three required fields are asserted with !! after the
                                        // check above. gifFormat, photoFormat and videoFormat are
                                        // nullable in the callback type and go through unchanged.
                                        onReSend.invoke(
                                            reSendOrDeleteDialogDirector.msgNo!!,
                                            reSendOrDeleteDialogDirector.message!!,
                                            reSendOrDeleteDialogDirector.messageType!!,
                                            reSendOrDeleteDialogDirector.gifFormat,
                                            reSendOrDeleteDialogDirector.photoFormat,
                                            reSendOrDeleteDialogDirector.videoFormat
                                        )
                                        // Runs after onReSend, so the callback sees the dialog
                                        // still open.
                                        onDismiss.invoke()
                                    }
                                }
                            }
                        )
                        // 8dp between the two buttons.
                        Spacer(modifier = Modifier.height(8.dp))
                        // color29 is set for both the enabled and disabled backgrounds, so the
                        // delete button looks the same in either state; its label uses color47.
                        HoneyPrimaryButton(
                            modifier = Modifier.width(304.dp),
                            text = stringResource(id = StringIds.delete),
                            elevation = null,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = HoneyColors.color29,
                                disabledBackgroundColor = HoneyColors.color29
                            ),
                            textColor = HoneyColors.color47,
                            shape = RoundedCornerShape(25.dp),
                            onClick = {
                                singleClickEventListener.onSingleClick {
                                    // Delete needs only msgNo. Without it, the tap just closes the
                                    // dialog.
                                    if (reSendOrDeleteDialogDirector.msgNo == null) {
                                        onDismiss.invoke()
                                    } else {
                                        // No !! is needed here: the null check above smart-casts
                                        // msgNo to Int, which Kotlin allows only for a stable val
                                        // property.
                                        onDelete.invoke(reSendOrDeleteDialogDirector.msgNo)
                                        // onDismiss follows onDelete in the same click, so a
                                        // delete always closes the dialog too.
                                        onDismiss.invoke()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
