/*
 * Lays out a padded column with one tappable text row per prompt, followed by a close row. Prompts
 * that appear in selectedItems are drawn bold. sheetState and onDismiss are accepted here but
 * never read in this body.
 */
package feature.join.introduce

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.ui.util.singleClick
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel

/**
 * The introduction's question list: each prompt of [items] as a row, the chosen one in bold; a tap
 * hands the prompt to [onSelect], the last row closes the sheet.
 */
@Composable
fun PromptBottomSheet(
    sheetState: ModalBottomSheetState,
    selectedItems: List<ProfileCodeModel>,
    items: List<ProfileCodeModel>,
    onSelect: (ProfileCodeModel) -> Unit,
    onClose: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(Modifier.padding(16.dp)) {
        // Rows follow the order of items, and an empty list leaves only the close row. Selection
        // is tested by equals membership in selectedItems, so with items [A, B, C] and
        // selectedItems [B] only B is bold, and a prompt listed twice shows twice.
        items.forEach { item ->
            HoneyText(
                text = item.value,
                modifier = Modifier.padding(vertical = 8.dp).singleClick { onSelect(item) },
                fontWeight = if (item in selectedItems) HoneyFontWeight.Bold else HoneyFontWeight.Regular,
            )
        }
        // The close row calls only onClose and never onSelect or onDismiss.
        HoneyText(text = "✕", modifier = Modifier.padding(vertical = 8.dp).singleClick(onClick = onClose))
    }
}
