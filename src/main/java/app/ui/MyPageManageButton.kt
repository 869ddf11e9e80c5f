/*
 * Draws a manage icon inside HoneyTheme.NoRippleTheme and sends its clicks to onClick through
 * singleClick with its default settings.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.theme.HoneyTheme
import app.ui.util.singleClick

@Composable
fun MyPageManageButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    HoneyTheme.NoRippleTheme {
        // Size and click come before padding, so all 44dp stays clickable while the icon draws at
        // 44 − 2×8 = 28dp.
        Image(
            modifier = modifier
                .size(44.dp)
                .singleClick { onClick() }
                .padding(8.dp),
            painter = painterResource(DrawableIds.icMyPageManage),
            contentDescription = "myPageManageBtn",
        )
    }
}
