/*
 * Renders a white rounded card holding four stacked menu rows, each with a left icon-and-label
 * group and a trailing arrow. A tap on a row passes a fixed string key to one shared callback. The
 * card holds no state. Every row uses the same nesting: an outer full-width Row with the click
 * handler, an inner padded Row for icon and text, and an arrow image pushed to the far edge.
 * Callers tell rows apart only by the key string, so renaming a key means updating whatever code
 * branches on it.
 */
package mypage.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.singleClick

/**
 * onClick defaults to a handler that ignores the key, so callers may omit it and taps then do
 * nothing.
 */
@Composable
internal fun MyPageMoveCard(
    onClick: (String) -> Unit = NoOpStringHandler,
) {
    // The 12dp horizontal padding is applied outside the card surface, so the card is the parent
    // width minus 24dp.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 2.dp,
    ) {
        // This 8dp vertical padding adds space above the first row and below the last, on top of
        // each row's own 12dp vertical padding.
        Column(
            modifier = Modifier
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A click anywhere on this full-width row, including the gap between label and arrow,
            // sends "clickEditProfile". SpaceBetween keeps the icon-label group at the start and
            // the arrow at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .singleClick { onClick("clickEditProfile") },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 12dp vertical padding sits on this inner group, so it sets the row's height;
                // the outer row's vertical alignment centres the arrow against it.
                Row(
                    modifier = Modifier.padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This leading spacer supplies the start inset because the outer row has no
                    // start padding.
                    Spacer(modifier = Modifier.width(16.dp))
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services read only the label.
                    Image(
                        painter = painterResource(id = DrawableIds.icEditProfile),
                        contentDescription = null,
                    )
                    // Only 2dp separates icon from label; keep this equal in all four rows so the
                    // labels line up.
                    Spacer(modifier = Modifier.width(2.dp))
                    HoneyText(
                        text = stringResource(StringIds.editProfile),
                        color = HoneyColors.color13,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Medium
                    )
                }
                // The 12dp end padding keeps the arrow inside the card's right edge, matching
                // every other row.
                Image(
                    painter = painterResource(id = DrawableIds.icMenuArrow),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp),
                )
            }
            // Same layout as the row above; only the icon, label and key "clickBlockManagement"
            // differ, so layout edits must be repeated in all four rows.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .singleClick { onClick("clickBlockManagement") },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painter = painterResource(id = DrawableIds.icBlockManagement),
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    HoneyText(
                        text = stringResource(StringIds.blockManagement),
                        color = HoneyColors.color13,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Medium
                    )
                }
                Image(
                    painter = painterResource(id = DrawableIds.icMenuArrow),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp),
                )
            }
            // Sends "clickContactUs"; otherwise identical to the other rows.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .singleClick { onClick("clickContactUs") },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painter = painterResource(id = DrawableIds.icContactUs),
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    HoneyText(
                        text = stringResource(StringIds.contactUs),
                        color = HoneyColors.color13,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Medium
                    )
                }
                Image(
                    painter = painterResource(id = DrawableIds.icMenuArrow),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp),
                )
            }

            // The last row sends "clickNotificationSetting". It has no extra bottom spacing, so
            // only the column's 8dp padding lies below it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .singleClick { onClick("clickNotificationSetting") },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painter = painterResource(id = DrawableIds.icNotificationSetting),
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    HoneyText(
                        text = stringResource(StringIds.notificationSetting),
                        color = HoneyColors.color13,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Medium
                    )
                }
                Image(
                    painter = painterResource(id = DrawableIds.icMenuArrow),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp),
                )
            }
        }
    }
}
