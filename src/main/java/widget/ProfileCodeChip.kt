/*
 * Draws one selectable chip whose selected flag lives in remembered state keyed by text, so a chip
 * whose label changes starts over from enabled. Each tap, wrapped in handler.onSingleClick, either
 * flips the flag and reports the new value, or calls onMaxReached and leaves the flag unchanged.
 */
package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel

/**
 * A profile code chip: a tap
 * selects or clears it and tells [onSelect]; a tap that would select more than [limitedLine] codes of
 * [usagePlaces] (the live selection) tells [onMaxReached] instead. [enabled] is its starting state.
 */
@Composable
fun ProfileCodeChip(
    text: String,
    limitedLine: Int,
    usagePlaces: List<ProfileCodeModel>,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    enableBgColor: Color,
    disableBgColor: Color,
    enableTextColor: Color,
    textPaddingValue: Dp,
    handler: SingleClickListener,
    onSelect: (Boolean) -> Unit,
    onMaxReached: () -> Unit,
) {
    // Only text is the key, so a new enabled value for the same text is ignored after the first
    // composition.
    val selected = remember(text) { mutableStateOf(enabled) }
    HoneyText(
        text = text,
        color = if (selected.value) enableTextColor else HoneyColors.color8,
        modifier = modifier
            .background(if (selected.value) enableBgColor else disableBgColor)
            .padding(textPaddingValue)
            .clickable {
                handler.onSingleClick {
                    // Clearing is always allowed, and the limit is checked only when selecting.
                    // With limitedLine 3, three entries in usagePlaces block a fourth selection,
                    // while two allow it. usagePlaces is read at tap time, so it must be updated
                    // by the caller for the count to rise.
                    if (!selected.value && usagePlaces.size >= limitedLine) onMaxReached()
                    else { selected.value = !selected.value; onSelect(selected.value) }
                }
            }
    )
}
