package app.chat.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import sentinel.FontType
import app.sentinel.HoneyText
import app.theme.HoneyColors

@Composable
fun ChatNoReadText() {
    HoneyText(
        "",
        color = HoneyColors.color47,
        fontSize = 11.dp,
        fontType = FontType.Regular
    )
}
