package app.chat.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors

@Composable
fun ChatNoReadText() {
    HoneyText(
        "",
        color = HoneyColors.color47,
        fontSize = 11.dp,
        fontWeight = HoneyFontWeight.Regular
    )
}
