/*
 * Wraps a text field's inner editor in a full-width JoinInputDecorationBox with a search icon, a
 * hint and 20 dp start padding, showing the value read from the state passed in.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.textfield.JoinInputDecorationBox
import resource.R

class MyInfoTextFieldDecorator(
    private val state: MutableState<String>,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // The box never edits the state itself: onValueChange does nothing and the input is always
        // marked valid.
        JoinInputDecorationBox(
            modifier = Modifier.fillMaxWidth(),
            value = readInputText(state),
            hint = stringResource(R.string.place_search_hint),
            inputValid = true,
            leadingImage = painterResource(R.drawable.ic_search),
            startPadding = 20.dp,
            onValueChange = {},
            innerTextField = innerTextField,
        )
    }
}
