/*
 * These three composables make up one guide page: a page number, its two texts and a confirm
 * button. The button takes the screen's suspending step and launches it, so the click itself never
 * suspends.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.res.StringIds
import app.sentinel.HoneyText
import app.ui.HoneyPrimaryButton
import kotlinx.coroutines.launch

/**
 * The edit-profile guide sheet's page indicator and its next button and a guide page: the indicator shows the current page's number, the
 * button runs the screen's suspending step (next page or hide the sheet) in the composition's scope.
 */
@Composable
fun EditProfileGuideIndicators(page: Int) {
    // Pages count from 0, so page 0 shows "1".
    HoneyText(text = "${page + 1}")
}

@Composable
fun EditProfileGuideButton(page: Int, onClick: suspend () -> Unit) {
    // The scope belongs to this composition, so a step still running is cancelled when the button
    // leaves the composition.
    val scope = rememberCoroutineScope()
    HoneyPrimaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(StringIds.confirm), onClick = { scope.launch { onClick() } })
}

/** One guide page: its main text over its sub text. */
@Composable
fun EditProfileGuideLayout(page: Int, mainText: AnnotatedString, subText: AnnotatedString) {
    // The main text sits above the sub text in a plain column with no spacing of its own.
    Column {
        HoneyText(text = mainText)
        HoneyText(text = subText)
    }
}
