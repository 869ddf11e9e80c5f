/*
 * Builds a confirm dialog by filling the three slots of CustomConfirmDialog: a body column with an
 * optional title, an optional image and the body text, a confirm button, and an optional dismiss
 * button. The dialog hands each button slot a SingleClickListener, and every button routes its
 * caller callback through that listener's onSingleClick. The same dismiss callback is also given
 * to the dialog directly, alongside the back-press and outside-click flags.
 */
package component.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.sentinel.TextWeight
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton
import app.ui.util.SingleClickListener
import com.zaldebex.global.common_util.extension.isValidString

/**
 * Font sizes are taken as plain Floats and turned back into Dp where they are used, so the default
 * 15.dp.value is 15f and renders as 15.dp. Passing null for dismissText removes the second button,
 * leaving only confirm.
 */
@Composable
fun ConfirmDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    titleStyle: TextWeight = HoneyFontWeight.Medium,
    titleFontSize: Float = 15.dp.value,
    titleColor: Color = HoneyColors.getTitleTextColor(),
    imageRes: Int? = null,
    bodyText: String,
    bodyStyle: TextWeight = HoneyFontWeight.Medium,
    bodyFontSize: Float = 14.dp.value,
    bodyColor: Color = HoneyColors.getBodyTextColor(),
    horizontalPadding: Float = 20.dp.value,
    verticalPadding: Float = 20.dp.value,
    cornerRadius: Dp? = 8.dp,
    elevation: Float = 16.dp.value,
    isCancelable: Boolean = true,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    confirmText: String = stringResource(StringIds.confirm),
    dismissText: String? = stringResource(StringIds.dismiss),
    dismiss: () -> Unit,
    confirm: () -> Unit,
) {

    // The slots stack with fixed gaps: 12dp under the title and 16dp under the image, each added
    // only when that element is present.
    CustomConfirmDialog(
        modifier = modifier,
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
        bodyContent = {
            // 타이틀
            if (title.isValidString()) {
                // The non-null assertion relies on isValidString having returned false for a null
                // title, since it is called on the nullable value.
                HoneyText(
                    text = title!!,
                    modifier = Modifier.fillMaxWidth(),
                    color = titleColor,
                    fontSize = titleFontSize.dp,
                    fontWeight = titleStyle,
                    textAlign = TextAlign.Center
                )
                // This spacer sits inside the title check, so a dialog with no title has no
                // leading gap.
                Spacer(Modifier.height(12.dp))
            }

            imageRes?.let {
                // The content description is a fixed string and does not depend on the caller's
                // image.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "middleImage"
                )
                // This gap is added only when imageRes is non-null.
                Spacer(Modifier.height(16.dp))
            }
            // 본문
            if (bodyText.isValidString()) {
                // The body text is non-nullable but still checked, so text that fails
                // isValidString leaves the body with only the title and image.
                HoneyText(
                    text = bodyText,
                    modifier = Modifier.fillMaxWidth(),
                    color = bodyColor,
                    fontSize = bodyFontSize.dp,
                    fontWeight = bodyStyle,
                    textAlign = TextAlign.Center
                )
            }
        },
        confirmContent = { singleClickEventListener: SingleClickListener ->
            HoneyPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = confirmText,
                shape = RoundedCornerShape(25.dp),
                onClick = { singleClickEventListener.onSingleClick { confirm() } },
            )
        },
        optionalContent = { singleClickEventListener: SingleClickListener ->
            if (dismissText != null) {
                // The background is the sub-button color whether the button is enabled or
                // disabled, which sets it apart from the confirm button.
                HoneyPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = dismissText,
                    shape = RoundedCornerShape(25.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = HoneyColors.getSubButtonColor(),
                        disabledBackgroundColor = HoneyColors.getSubButtonColor()
                    ),
                    textColor = HoneyColors.getSubButtonTextColor(),
                    onClick = { singleClickEventListener.onSingleClick { dismiss() } }
                )
            }
        },
        dismiss = dismiss
    )
}
