/*
 * Draws the header of a join step as a Compose column: a thin progress bar over a row that holds
 * an optional back button and an optional text action. A LaunchedEffect keyed on the current step
 * writes the step fraction into a remembered float state, and the bar reads that state on
 * recomposition. Both taps go to the given SingleClickListener, which receives the callback to run
 * rather than running it directly.
 */
package ui.join

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.ui.HoneyHeaderBackButton
import app.ui.util.SingleClickListener
import app.ui.util.singleClick

/**
 * showAction defaults to false, so a caller that wants the text action must enable it and pass
 * onAction; otherwise onAction keeps its default NoOpCallback.
 */
@Composable
internal fun JoinHeader(
    current: Int,
    total: Int,
    showBack: Boolean,
    prev: () -> Unit,
    showAction: Boolean = false,
    onAction: () -> Unit = NoOpCallback,
    singleCLick: SingleClickListener,
) {
    // Fraction of join steps completed, updated whenever the current step changes
    val progress = remember { mutableFloatStateOf(0f) }
    // Keyed on current only, so a change to total alone does not recompute the fraction until the
    // step changes. Division is in Float, so a total of 0 yields Infinity or NaN rather than
    // throwing. Example: step 2 of 5 gives 0.4.
    LaunchedEffect(current) { progress.floatValue = current.toFloat() / total }

    // The column takes no modifier from its caller, and each child fills the available width
    // itself.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
    ) {
        // The fixed 6dp height keeps the rows below in place whether or not the bar is drawn.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
        ) {
            // Step 0 shows no bar, and progress still holds its initial 0 until the effect runs.
            if (current > 0) {
                // Reading floatValue here subscribes this scope to the state, so the bar
                // recomposes when the effect writes a new fraction.
                val value = progress.floatValue
                JoinProgressBar(value)
            }
        }

        Spacer(Modifier.height(6.dp))

        // The fixed 44dp height keeps the header the same size whether back, action, both or
        // neither are shown.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(
                    start = 4.dp,
                    end = 12.dp
                )
        ) {
            if (showBack) {
                // Back goes through the same singleCLick listener as the action, so both taps get
                // the same handling.
                HoneyHeaderBackButton(onClick = { singleCLick.onSingleClick(prev) })
            }

            // Takes the leftover width so the action sits at the end even when back is hidden.
            Spacer(modifier = Modifier.weight(1f))

            if (showAction) {
                // The tap target is this fixed 49 by 44dp box rather than the text alone, and it
                // matches the row's 44dp height.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(width = 49.dp, height = 44.dp)
                        .singleClick { singleCLick.onSingleClick(onAction) }
                ) {
                    // The label comes from a string resource, so it follows the device language.
                    HoneyText(
                        text = stringResource(StringIds.joinHeaderAction),
                        color = HoneyColors.actionText,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
