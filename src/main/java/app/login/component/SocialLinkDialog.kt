/*
 * Shows a modal dialog with a title, a centred message and two full-width buttons, all text taken
 * from string resources. The caller owns visibility through `visible` and gets callbacks for the
 * first button and for dismissal. Tapping outside the dialog and tapping the second button both
 * end in `onDismiss`. Only the two buttons are routed through the single-click listener; the
 * outside tap is not.
 */
package app.login.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.HoneyPrimaryButton
import app.ui.util.SingleClickContent
import androidx.compose.foundation.BorderStroke
import app.res.StringIds
import dialogfragment.BaseDialog

/**
 * Default for `onLinkClick`, so a caller that omits it gets a button that does nothing when
 * tapped.
 */
private val NoOpAction: () -> Unit = {}
private val NoOpDismissAction: () -> Unit = {}

/**
 * Hidden by default because `visible` starts as false, so callers must pass true to show it.
 */
@Composable
fun showSocialLinkDialog(
    visible: Boolean = false,
    onLinkClick: () -> Unit = NoOpAction,
    onDismiss: () -> Unit = NoOpDismissAction,
) {
    // The composable never hides itself. `visible` must be set false by the caller, typically
    // inside `onDismiss` or `onLinkClick`, or the dialog stays on screen.
    BaseDialog(
        show = visible,
        dismissOnClickOutside = true,
        onDismiss = onDismiss,
        content = {
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both buttons go through the listener so that repeated taps fire only once
                SingleClickContent { singleClickEventListener ->
                    HoneyText(
                        text = stringResource(StringIds.socialLinkTitle),
                        color = HoneyColors.color13,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Standard,
                    )
                    // The 12 dp gap separates the title from the message, and the 20 dp gap below
                    // separates the text from the buttons.
                    Spacer(modifier = Modifier.height(12.dp))
                    HoneyText(
                        text = stringResource(StringIds.socialLinkMessage),
                        color = HoneyColors.color11,
                        textAlign = TextAlign.Center,
                        fontSize = 14.dp,
                        fontWeight = HoneyFontWeight.Standard,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    HoneyTheme.NoRippleTheme {
                        // The link button only forwards `onLinkClick` and does not close the
                        // dialog. Closing it is left to whatever the caller does in that callback.
                        HoneyPrimaryButton(
                            modifier = Modifier.width(304.dp),
                            text = stringResource(StringIds.socialLinkButton),
                            icon = null,
                            shape = RoundedCornerShape(25.dp),
                            onClick = { singleClickEventListener.onSingleClick(onLinkClick) },
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The close button calls the same `onDismiss` as an outside tap, so the
                        // caller handles both exits through one path. The background colour is set
                        // the same for the enabled and disabled states, so the button looks the
                        // same in either state.
                        HoneyPrimaryButton(
                            modifier = Modifier.width(304.dp),
                            text = stringResource(StringIds.close),
                            icon = null,
                            shape = RoundedCornerShape(25.dp),
                            border = BorderStroke(1.dp, HoneyColors.color47),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = HoneyColors.color29,
                                disabledBackgroundColor = HoneyColors.color29,
                            ),
                            onClick = { singleClickEventListener.onSingleClick(onDismiss) },
                        )
                    }
                }
            }
        }
    )
}
