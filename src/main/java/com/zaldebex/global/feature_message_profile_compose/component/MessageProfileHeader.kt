/*
 * Renders one row for another member's profile with a remote country flag, the text "location,
 * country" and a bold distance in km. The flag URL is built from the configured base URL, the
 * residence country code and ".png". The distance text comes from the profile distance, turned
 * into a whole number and grouped with commas by formatThousands.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.context.AppConfig
import app.res.DrawableIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMemberModel
import kotlin.math.roundToInt
import image.RemoteImage

@Composable
fun MessageProfileHeader(data: OtherProfileMemberModel) {
    val flagUrl = AppConfig.flagImageUrl.plus(data.residenceLocation.countryCode).plus(".png")
    val location = data.residenceLocation.location
    val country = data.residenceLocation.country
    // Distances below 1.0 show as "1" rather than rounding to "0"; otherwise the value is rounded
    // to the nearest integer and grouped, so 0.4 gives "1" and 1234.6 gives 1235, shown as
    // "1,235".
    val km =
        if (data.profile.distance < 1.0) "1"
        else formatThousands(data.profile.distance.roundToInt())

    HoneyTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RemoteImage(
                flagUrl,
                "country flag",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            HoneyText(
                text = "${location}, ${country}",
                fontSize = 16.dp,
                color = HoneyColors.color8
            )
            Spacer(modifier = Modifier.width(8.dp))
            HoneyText(
                text = "${km}km",
                fontSize = 18.dp,
                color = HoneyColors.color47,
                fontWeight = HoneyFontWeight.Bold
            )
        }
    }
}

/**
 * Walks the digits from the last one, adding a comma after every third digit, then reverses the
 * builder; for 1234567 it builds "765,432,1" and returns "1,234,567".
 */
private fun formatThousands(number: Int): String {
    val numStr = number.toString()
    val sb = StringBuilder()
    var count = 0

    for (i in numStr.length - 1 downTo 0) {
        sb.append(numStr[i])
        count++
        if (count % 3 == 0 && i != 0) {
            sb.append(",")
        }
    }
    return sb.reverse().toString()
}
