/*
 * Shows a modal confirmation dialog built from composables the caller supplies. Its card stacks,
 * from top to bottom, the top spacing, the body, the body spacing, the confirm content, the
 * optional content and the bottom spacing. The confirm and optional slots get the same listener
 * value from SingleClickContent. Back-press and outside-tap dismissals reach dismiss only when
 * their flags allow them.
 */
package component.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.HoneyTheme
import app.ui.util.SingleClickContent
import app.ui.util.SingleClickListener

/**
 * The caller's modifier is applied only to the card, while the outer row and column use fresh
 * modifiers. With the default spacings, the body has 20 dp above and below it and the optional
 * content has an 8 dp gap before it.
 */
@Composable
fun CustomConfirmDialog(
    modifier: Modifier = Modifier,
    usePlatformDefaultWidth: Boolean = true,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    topSpacing: Dp = 20.dp,
    bodySpacing: Dp = 20.dp,
    optionalSpacing: Dp? = 8.dp,
    bottomSpacing: Dp = 16.dp,
    bodyContent: @Composable () -> Unit,
    confirmContent: @Composable (SingleClickListener) -> Unit,
    optionalContent: (@Composable (SingleClickListener) -> Unit)? = null,
    dismiss: () -> Unit
) = HoneyTheme.NoRippleTheme {
    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = usePlatformDefaultWidth
        ),
    ) {
        // When the platform width is off, this row puts a 12 dp spacer on each side of the card to
        // keep it off the window edges, and weight(1f) gives the card all the width that remains.
        Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            if (!usePlatformDefaultWidth) Spacer(Modifier.width(12.dp))
            Card(
                modifier = modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
            ) {
                Column(Modifier.padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    SingleClickContent { singleClickEventListener ->
                        Spacer(Modifier.height(topSpacing))
                        bodyContent()
                        Spacer(Modifier.height(bodySpacing))
                        // The confirm slot is always rendered, and it sits directly after the body
                        // spacing.
                        confirmContent(singleClickEventListener)
                        if (optionalContent != null) {
                            // A null optionalSpacing drops the gap but still renders
                            // optionalContent. When optionalContent is null, both the gap and the
                            // content are skipped.
                            optionalSpacing?.let { Spacer(Modifier.height(it)) }
                            optionalContent(singleClickEventListener)
                        }
                        Spacer(Modifier.height(bottomSpacing))
                    }
                }
            }
            if (!usePlatformDefaultWidth) Spacer(Modifier.width(12.dp))
        }
    }
}
