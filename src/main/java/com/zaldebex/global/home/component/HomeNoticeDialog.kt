/*
 * Shows a notice dialog with a title, a centered message and two stacked full-width buttons, all
 * taken from string resources and theme colors. BaseDialog gets show = true, so the dialog stays
 * up as long as the caller keeps composing this function, and the caller hides it by dropping the
 * call. Confirm calls onConfirm. The cancel button and BaseDialog's own dismissal both call
 * onDismiss, so every exit other than confirm reaches the caller by one path.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.background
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton
import dialogfragment.BaseDialog

/** 홈 공지사항 다이얼로그. */
@Composable
fun HomeNoticeDialog(
    cancelable: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // cancelable is passed through from the caller, while dismissOnClickOutside is fixed to false
    // whatever the caller passes.
    BaseDialog(
        show = true,
        cancelable = cancelable,
        dismissOnClickOutside = false,
        onDismiss = onDismiss,
    ) {
        // The panel's width follows its content: with the 304 dp buttons and 16 dp padding on each
        // side, it is at least 336 dp when the window allows.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .background(HoneyColors.color6, RoundedCornerShape(12.dp))
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HoneyText(
                text = stringResource(StringIds.title),
                color = HoneyColors.color13,
                fontSize = 15.dp,
                fontWeight = HoneyFontWeight.Title,
            )
            Spacer(Modifier.height(12.dp))
            HoneyText(
                text = stringResource(StringIds.message),
                color = HoneyColors.color11,
                fontSize = 14.dp,
                fontWeight = HoneyFontWeight.Body,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(20.dp))
            // Both buttons use the same fixed 304 dp width so they line up in the centered column.
            HoneyPrimaryButton(
                modifier = Modifier.width(304.dp),
                text = stringResource(StringIds.confirm),
                shape = RoundedCornerShape(25.dp),
                onClick = onConfirm,
            )
            Spacer(Modifier.height(8.dp))
            // Cancel is wired to onDismiss, the same callback BaseDialog receives.
            HoneyPrimaryButton(
                modifier = Modifier.width(304.dp),
                text = stringResource(StringIds.cancel),
                textColor = HoneyColors.color47,
                shape = RoundedCornerShape(25.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = HoneyColors.color29,
                    contentColor = HoneyColors.color29
                ),
                onClick = onDismiss
            )
        }
    }
}
