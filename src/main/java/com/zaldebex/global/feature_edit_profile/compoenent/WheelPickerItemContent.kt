/*
 * Draws one wheel-picker row per index. Tapping a row starts an animated scroll to that row. The
 * row equal to the shared selectedIndex gets a bold color8 label and a vibration effect, and all
 * other rows are Medium color12. selectedIndex is only read here, never written.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.join.stage1.VibratorEffect
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.theme.HoneyColors
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * VerticalWheelPicker의 각 항목을 그리는 Composable. 항목을 누르면 해당 위치로 스크롤한다.
 */
class WheelPickerItemContent(
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val codes: List<ProfileCodeModel>,
    private val selectedIndex: MutableIntState,
) {
    /**
     * Must be called during composition. boxScope is unused, and itemIndex must be a valid index
     * into codes, or codes[itemIndex] throws.
     */
    @Composable
    fun composeItem(boxScope: BoxScope, itemIndex: Int) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    coroutineScope.launch {
                        // animateScrollToItem suspends, so it runs in a launched coroutine. It
                        // brings itemIndex to the start of the viewport.
                        listState.animateScrollToItem(itemIndex)
                    }
                }),
            contentAlignment = Alignment.TopStart,
        ) {
            // Colour and weight both compare against selectedIndex. With selectedIndex 3, row 3 is
            // Bold and color8, and row 2 is Medium and color12.
            HoneyText(
                text = codes[itemIndex].value,
                modifier = Modifier.align(Alignment.Center),
                color = if (itemIndex == selectedIndex.intValue) HoneyColors.color8 else HoneyColors.color12,
                fontSize = 24.dp,
                fontWeight = if (itemIndex == selectedIndex.intValue) TextWeight.Bold.INSTANCE else TextWeight.Medium.INSTANCE,
            )
        }

        // VibratorEffect is composed only for the selected row, so it is called when a row
        // becomes selected.
        if (itemIndex == selectedIndex.intValue) {
            VibratorEffect()
        }
    }
}
