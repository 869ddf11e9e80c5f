/*
 * Shows a confirmation dialog for ending a match with one member, whose nickname and number come
 * from the UnMatchDialogDirector. The dialog only reports back through its two callbacks, and both
 * default to doing nothing. Confirm hands the director's memNo to onConfirm and then calls
 * onDismiss. Cancel calls only onDismiss, and BaseDialog is told the dialog is cancelable and is
 * given the same onDismiss. A fixed-width white card holds the title, an image, the message and
 * the two buttons, stacked from the top.
 */
package message.compose

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyTheme.NoRippleTheme
import app.theme.HoneyColors.color11
import app.theme.HoneyColors.color13
import app.theme.HoneyColors.color29
import app.theme.HoneyColors.color47
import app.ui.HoneyPrimaryButton
import app.ui.util.SingleClickContent
import dialogfragment.BaseDialog

/**
 *解除连接
 * */
@Composable
fun UnMatchDialog(
    unMatchDialogDirector: UnMatchDialogDirector,
    onConfirm: (Int) -> Unit = { },
    onDismiss: () -> Unit = { }
) {
    // Visibility comes only from the director's isShow, so onDismiss must update the director or
    // the dialog stays on screen.
    BaseDialog(
        show = unMatchDialogDirector.isShow,
        cancelable = true,
        onDismiss = onDismiss,
    ) {
        // Without NoRippleTheme, taps inside the dialog would show a ripple.
        NoRippleTheme {
            // The full-size box centers the fixed-width card in whatever space BaseDialog gives
            // it. The column's second padding adds to the first, so the title starts 36dp below
            // the card's top edge (16 + 20) while the other sides keep 16dp.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The column is 336dp wide with 16dp padding on each side, leaving 304dp of
                // content, which is the width the buttons use.
                Column(
                    modifier = Modifier
                        .width(336.dp)
                        .background(
                            Color.White,
                            RoundedCornerShape(12.dp),
                        )
                        .padding(16.dp)

                        .padding(
                            top = 20.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both buttons share one single-click listener, which keeps a fast double tap
                    // from firing confirm twice or firing confirm and cancel together.
                    SingleClickContent { singleClickEventListener ->
                        HoneyText(
                            text = stringResource(StringIds.unMatchTitle, unMatchDialogDirector.memNick),
                            color = color13,
                            fontSize = 15.dp,
                            fontWeight = HoneyFontWeight.Standard,
                            textAlign = TextAlign.Center
                        )
                        // The gaps are fixed: 16dp under the title, 12dp under the image, 20dp
                        // above confirm and 8dp between the buttons.
                        Spacer(modifier = Modifier.height(16.dp))
                        // The image keeps its own size, and its contentDescription is a literal
                        // string rather than a string resource.
                        Image(
                            painter = painterResource(id = DrawableIds.unMatchImage),
                            contentDescription = "un_match"
                        )
                        // A taller image pushes the message and buttons down, because the column's
                        // height follows its content.
                        Spacer(modifier = Modifier.height(12.dp))
                        // The message takes the same nickname argument as the title, so both
                        // strings must accept one format argument.
                        HoneyText(
                            text = stringResource(StringIds.unMatchMessage, unMatchDialogDirector.memNick),
                            color = color11,
                            fontSize = 14.dp,
                            fontWeight = HoneyFontWeight.Standard,
                            textAlign = TextAlign.Center
                        )

                        // The wider gap above the buttons sets them apart from the texts.
                        Spacer(modifier = Modifier.height(20.dp))
                        // Confirm keeps the button's default colors, and only cancel overrides
                        // them. memNo is read inside the click lambda, so onConfirm gets the
                        // director's value at tap time, not at composition.
                        HoneyPrimaryButton(
                            modifier = Modifier.width(304.dp),
                            text = stringResource(StringIds.confirm),
                            elevation = null,
                            shape = RoundedCornerShape(25.dp),
                            onClick = {
                                singleClickEventListener.onSingleClick {
                                    // The confirm button passes the director's memNo, not the
                                    // nickname shown in the texts, so the caller receives the
                                    // member number to unmatch.
                                    onConfirm(unMatchDialogDirector.memNo)
                                    // Confirm also closes the dialog, so callers must not dismiss
                                    // it again in onConfirm.
                                    onDismiss()
                                }
                            }
                        )

                        // Cancel shares confirm's 304dp width and 25dp shape but uses color29 for
                        // both enabled and disabled backgrounds and color47 for its text. It
                        // therefore looks the same whether or not it is enabled.
                        Spacer(modifier = Modifier.height(8.dp))
                        // The cancel button only dismisses and never calls onConfirm.
                        HoneyPrimaryButton(
                            modifier = Modifier.width(304.dp),
                            text = stringResource(StringIds.cancel),
                            elevation = null,
                            shape = RoundedCornerShape(25.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = color29,
                                disabledBackgroundColor = color29
                            ),
                            textColor = color47,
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
