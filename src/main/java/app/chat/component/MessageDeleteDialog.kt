/*
 * Shows a centered confirmation card for deleting a chat message, visible while the director's
 * isShow is true. The confirm button passes the director's msgNo to onDelete and then calls
 * onDismiss. The cancel button only calls onDismiss. Both clicks go through the same
 * singleClickEventListener from SingleClickContent. Nothing here changes isShow, so the dialog
 * stays open until the caller updates the director, for example in onDismiss.
 */
package app.chat.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import dialogfragment.BaseDialog
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.HoneyPrimaryButton
import app.ui.util.SingleClickContent

/**
 * Both callbacks default to no-ops. With the defaults, neither button has any effect, and the
 * dialog stays visible for as long as the director's isShow is true.
 */
@Composable
fun MessageDeleteDialog(messageDeleteDialogDirector: MessageDeleteDialogDirector, onDelete:(msgNo: Int)->Unit = {}, onDismiss:(()->Unit) = {}){
    BaseDialog(
        show = messageDeleteDialogDirector.isShow,
        onDismiss = onDismiss
    ) {
        // The Box fills the whole dialog area so that the fixed-width card below is centered both
        // horizontally and vertically.
        Box(modifier = androidx.compose.ui.Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The background is applied before the padding, so the white rounded card includes the
            // padded area. The two paddings add up: the top inset is 16dp + 20dp = 36dp, while the
            // other sides stay at 16dp.
            Column(
                modifier = androidx.compose.ui.Modifier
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
                // Wrapping all the content gives both buttons one shared singleClickEventListener,
                // so any gating it applies covers confirm and cancel together.
                SingleClickContent { singleClickEventListener ->
                    HoneyText(
                        text = stringResource(StringIds.deleteDialogTitle),
                        color = HoneyColors.color13,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Regular,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    HoneyText(
                        text = stringResource(StringIds.deleteDialogMessage),
                        color = HoneyColors.color11,
                        fontSize = 14.dp,
                        fontWeight = HoneyFontWeight.Regular,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    NoRippleTheme {
                        HoneyPrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(StringIds.deleteDialogConfirm),
                            icon = null,
                            shape = RoundedCornerShape(25.dp),
                            onClick = {
                                singleClickEventListener.onSingleClick {
                                    // onDelete runs first, reading msgNo from the director at
                                    // click time, and only then is onDismiss called.
                                    onDelete(messageDeleteDialogDirector.msgNo)
                                    onDismiss()
                                }
                            }
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The cancel button uses color29 for both the enabled and disabled
                        // background, so its fill looks the same in either state.
                        HoneyPrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(StringIds.deleteDialogDismiss),
                            icon = null,
                            shape = RoundedCornerShape(25.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = HoneyColors.color29,
                                disabledBackgroundColor = HoneyColors.color29
                            ),
                            onClick = {
                                singleClickEventListener.onSingleClick(onDismiss)
                            }
                        )
                    }
                }
            }
        }
    }
}
