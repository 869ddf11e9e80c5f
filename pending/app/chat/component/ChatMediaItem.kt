package app.chat.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import util.interactionClickable

@Composable
fun MediaItemBox(
    imageRes: Int,
    contentDescription: String? = null,
    isSmall: Boolean,
    onClickItem: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val bgColor = if (isPressed) HoneyColors.color19 else HoneyColors.color6

    Box(
        modifier = Modifier
            .let { if (isSmall) it.size(36.dp) else it.size(46.dp) }
            .interactionClickable(1000L, interactionSource, null) { onClickItem() }
            .border(width = 1.dp, color = HoneyColors.color16, shape = CircleShape)
            .background(bgColor, CircleShape)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize()
                .padding(if (isSmall) 5.dp else 7.dp)
        )
    }
}
