/*
 * Renders the home screen's empty state as one vertical stack of image, title, message and a
 * single rounded button, with fixed gaps of 15, 8 and 16 dp between them, 39 dp in all. The
 * button's tap passes through SingleClickContent's event before reaching the optional onClick, so
 * callers supply only the action and the debouncing is done here. Text comes from string resources
 * and a shared colour.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton
import app.ui.util.SingleClickContent

/**
 * Shows an image, title, message and one button, centred in whatever space the caller's modifier
 * gives. When onClick is null the button still renders and debounces, but a tap does nothing.
 */
@Composable
fun HomeEmptyScreen(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // Arrangement.Center only acts when the caller's modifier gives the column more height than
    // its content; with the default Modifier the column wraps its content and there is nothing to
    // centre vertically.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is a fixed literal rather than a string resource, so screen
        // readers hear it untranslated.
        Image(
            painter = painterResource(id = DrawableIds.homeEmptyImage),
            contentDescription = "empty_list"
        )

        // The gaps are fixed heights, not weights, so the stack's height is the sum of its pieces
        // and the column centres them as one block.
        Spacer(modifier = Modifier.height(15.dp))

        // Title and message use the same colour and differ only in size (18 vs 15) and text type.
        // Only the message is centred, since it may wrap to several lines.
        HoneyText(
            text = stringResource(id = StringIds.homeEmptyTitle),
            fontSize = 18.dp,
            color = HoneyColors.color18,
            fontWeight = HoneyFontWeight.Title,
        )

        // Only 8 dp separates title and message, against 15 dp above the title and 16 dp above the
        // button.
        Spacer(modifier = Modifier.height(8.dp))

        // No line limit is passed here, so a long message can take more lines and push the button
        // further down.
        HoneyText(
            text = stringResource(id = StringIds.homeEmptyMessage),
            fontSize = 15.dp,
            color = HoneyColors.color18,
            fontWeight = HoneyFontWeight.Body,
            textAlign = TextAlign.Center
        )

        // The button's own 12 dp horizontal padding sits inside this column, so its visible width
        // is at least 170 dp minus 24 dp of padding.
        Spacer(modifier = Modifier.height(16.dp))

        // Clicks within 500 ms of each other are ignored
        SingleClickContent(500L) { event ->
            HoneyPrimaryButton(
                modifier = Modifier
                    .widthIn(min = 170.dp)
                    .padding(horizontal = 12.dp, vertical = 0.dp),
                text = stringResource(id = StringIds.homeEmptyButton),
                shape = RoundedCornerShape(25.dp),
                contentPadding = PaddingValues(horizontal = 20.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                onClick = { event.onSingleClick { onClick?.invoke() } }
            )
        }
    }
}
