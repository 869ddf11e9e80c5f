/*
 * Draws a member's profile picture as an extension on coil's SubcomposeAsyncImageScope, so it is
 * called from inside an async image's content slot. The gender check reads only the constructor's
 * model. The result is a fixed 72dp square image, cropped to fill.
 */
package app.messagebox

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel
import app.res.DrawableIds
import app.theme.HoneyColors
import coil.compose.SubcomposeAsyncImageScope as n_2

/**
 * Profile image shown in an async image slot.
 *
 * Selects a male or female placeholder based on the member's gender and clips it to a
 * bordered circle.
 */
class ProfileImageContent(
    private val model: MessageBoxItemModel
) {
    @Composable
    fun n_2.drawProfileImage(state: n.b_2.c_2.b_3) {
        // The gender must equal exactly "m". Any other value, including an empty or uppercase
        // string, falls through to the female drawable.
        val isMale = model.member.gender == "m"
        val painter = painterResource(
                id = when {
                    isMale -> DrawableIds.ic_profile_male
                    else -> DrawableIds.ic_profile_female
                }
            )
            // The clip comes before the border so the picture is cut to the circle first, and the
            // 1dp border is then traced along the same circle.
            Image(
                painter = painter,
                contentDescription = "profile",
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .border(1.dp, HoneyColors.Color19, CircleShape),
                contentScale = ContentScale.Crop
            )
    }
}
