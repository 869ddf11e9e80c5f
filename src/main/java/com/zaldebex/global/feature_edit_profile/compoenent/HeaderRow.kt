/*
 * The row draws the back icon only on request, then the bold 17 dp title, then the done text at 15
 * dp. Back and done taps both go through singleClickEventListener.onSingleClick, which decides
 * whether the given lambda runs.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.res.DrawableIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.ui.util.SingleClickListener

/**
 * A screen's header: the back icon when
 * [showBackButton], the title and the done control, both taps going through [singleClickEventListener].
 */
@Composable
fun HeaderRow(
    modifier: Modifier = Modifier,
    title: String,
    showBackButton: Boolean,
    singleClickEventListener: SingleClickListener,
    onBackClick: () -> Unit,
    onDoneClick: () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Without the back button the title starts the row.
        if (showBackButton) {
            Image(
                painter = painterResource(DrawableIds.icBack),
                contentDescription = "back",
                modifier = Modifier.clickable { singleClickEventListener.onSingleClick(onBackClick) }
            )
        }
        // The title is drawn as given; only the done text comes from resources.
        HoneyText(text = title, modifier = Modifier.padding(horizontal = 8.dp), fontSize = 17.dp, fontWeight = HoneyFontWeight.Bold)
        // The done text has its own 8 dp padding inside the clickable area, so the padding is part
        // of the tap target.
        HoneyText(
            text = stringResource(R.string.editItemDone),
            modifier = Modifier.padding(8.dp).clickable { singleClickEventListener.onSingleClick(onDoneClick) },
            fontSize = 15.dp
        )
    }
}
