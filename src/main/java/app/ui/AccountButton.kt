/*
 * A clickable image for my page's header. singleClick wraps onClick, and the caller's modifier is
 * extended rather than replaced, so callers can add size or padding.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.res.DrawableIds
import app.ui.util.singleClick

/** My page's header button to the account management page: its manage icon. */
@Composable
fun AccountButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Image(
        painter = painterResource(DrawableIds.icMyPageManage),
        contentDescription = "AccountButton",
        modifier = modifier.singleClick(onClick = onClick),
    )
}
