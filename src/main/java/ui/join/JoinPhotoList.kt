/*
 * Draws a row with one numbered cell per entry of selectedPhotoList, followed by a "+" cell. Every
 * tap is wrapped in singleClickListener.onSingleClick before its callback runs.
 */
package ui.join

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.SingleClickListener
import app.ui.util.singleClick

/**
 * The join's photo row (JoinRequirePhotoScreen): one cell per chosen photo, a tap on a cell takes
 * it out by its index, and the "+" cell opens the gallery for more.
 */
@Composable
fun JoinPhotoList(
    selectedPhotoList: List<*>,
    onOpenCameraClick: () -> Unit,
    singleClickListener: SingleClickListener,
    onClearClickImage: (Int) -> Unit,
) {
    Row {
        // Labels start at 1 (index 0 shows "1"), but onClearClickImage receives the 0-based index.
        // An empty list shows only the "+" cell.
        selectedPhotoList.indices.forEach { index ->
            Text("${index + 1}", Modifier.padding(8.dp).singleClick { singleClickListener.onSingleClick { onClearClickImage(index) } })
        }
        Text("+", Modifier.padding(8.dp).singleClick { singleClickListener.onSingleClick(onOpenCameraClick) })
    }
}
