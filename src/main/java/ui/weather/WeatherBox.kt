/*
 * Shows a horizontal strip with a weather icon and temperature on one half and a clock icon with a
 * time string on the other, split by a thin vertical divider. The two composables share this
 * layout. WeatherBox draws its own fixed-height rounded background. WeatherBoxInMessageChat takes
 * its outer look from the caller's modifier and uses smaller icons, text and widths. Each keeps
 * the time string in remembered state keyed on the address and rewrites it from a coroutine that
 * wakes on minute boundaries, so the displayed time advances without the caller passing it in.
 */
package ui.weather

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.res.DrawableIds
import com.zaldebex.global.common_model.main.CommonWeather
import com.zaldebex.global.common_model.util.getUserResidenceTime24
import com.zaldebex.global.common_model.util.setWtIcon
import com.zaldebex.global.common_util.extension.isValidString
import kotlinx.coroutines.delay

/**
 * Weather data may be null; then setWtIcon receives two nulls and the temperature text is empty,
 * while the time half still runs off the address alone.
 */
@Composable
fun WeatherBox(address: String, weatherData: CommonWeather?) {
    // Keyed on address so a new address recomputes the initial string at once instead of showing
    // the previous one until the next tick.
    var timeText by remember(address) { mutableStateOf(address.getUserResidenceTime24()) }

    // Refresh on the next full minute, then every minute
    LaunchedEffect(address) {
        // Aligns the first wake to the next epoch-minute boundary: at 12,345,645,000 ms the
        // remainder is 45,000, so it waits 15,000 ms; exactly on a boundary the remainder is 0 and
        // it waits the full 60,000 ms.
        delay(60_000L - System.currentTimeMillis() % 60_000L)
        // The loop has no exit of its own; it ends only when LaunchedEffect cancels the coroutine
        // at a suspending delay, which happens when the address changes or the composable leaves
        // composition.
        while (true) {
            // Writing the state recomposes the time icon and text, which both read timeText.
            timeText = address.getUserResidenceTime24()
            // After the aligned first wake, fixed 60-second steps keep the refresh on a
            // once-per-minute cadence.
            delay(60_000L)
        }
    }
    // Padding comes before background in the chain, so the rounded fill is inset 12dp from each
    // side. The two weight(1f) halves split the remaining width equally around the 1dp divider.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 12.dp)
            .background(
                HoneyColors.color6,
                RoundedCornerShape(size = 12.dp)
            )
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 날씨
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weather icon
            Image(
                painter = painterResource(setWtIcon(weatherData?.id, weatherData?.icon)),
                contentDescription = null,
                modifier = Modifier
                    .width(46.dp)
                    .height(32.dp)
            )
            // weather temperature
            HoneyText(
                text = if (weatherData?.temperature.isValidString()) "${weatherData?.temperature}" else "",
                color = HoneyColors.color8,
                fontSize = 16.dp,
                fontWeight = HoneyFontWeight.Standard,
                modifier = Modifier
                    .width(56.dp),
                textAlign = TextAlign.Center
            )
        }
        // Divider
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(18.dp)
                .background(HoneyColors.color19
                )
                .align(Alignment.CenterVertically)
        )
        //시간
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // time Icon
            Image(
                painter = painterResource(
                    if(timeText.isValidString()) DrawableIds.timeValidIcon else DrawableIds.timeInvalidIcon
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp),
            )
            // Falls back to "-" whenever isValidString rejects the time string, matching the
            // switch to the invalid clock icon above.
            HoneyText(
                text = if(timeText.isValidString()) timeText else "-",
                color = HoneyColors.color8,
                fontSize = 16.dp,
                fontWeight = HoneyFontWeight.Standard,
                modifier = Modifier
                    .width(76.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}


/**
 * Same refresh logic and layout as WeatherBox, but the caller's modifier is the only source of
 * size, padding and background for the outer row. The fillMaxHeight of each half therefore depends
 * on the height the caller supplies.
 */
@Composable
fun WeatherBoxInMessageChat(modifier: Modifier, address: String, weatherData: CommonWeather?) {
    // Keyed on address as in WeatherBox, so each chat item holds the time string for its own
    // address.
    var timeText by remember(address) { mutableStateOf(address.getUserResidenceTime24()) }

    // Refresh on the next full minute, then every minute
    LaunchedEffect(address) {
        // For example, a remainder of 59,000 ms gives a first wait of only 1,000 ms before the
        // first refresh.
        delay(60_000L - System.currentTimeMillis() % 60_000L)
        while (true) {
            timeText = address.getUserResidenceTime24()
            delay(60_000L)
        }
    }
    // Uses the chat icon resources and the color99 text color instead of WeatherBox's. Sizes
    // shrink to 36x26dp for weather, 26dp for time and a 12dp divider.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 날씨
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weather icon
            Image(
                painter = painterResource(setWtIcon(weatherData?.id, weatherData?.icon)   ),
                contentDescription = null,
                modifier = Modifier
                    .width(36.dp)
                    .height(26.dp)
            )
            // weather temperature
            HoneyText(
                text = if (weatherData?.temperature.isValidString()) "${weatherData?.temperature}" else "",
                color = HoneyColors.color99,
                fontSize = 14.dp,
                fontWeight = HoneyFontWeight.Compact,
                modifier = Modifier
                    .width(48.dp),
                textAlign = TextAlign.Center
            )
        }
        // Divider
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(12.dp)
                .background(HoneyColors.color64
                )
                .align(Alignment.CenterVertically)
        )
        //시간
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // time Icon
            Image(
                painter = painterResource(
                    if (timeText.isValidString()) DrawableIds.chatTimeValidIcon else DrawableIds.chatTimeInvalidIcon
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(26.dp),
            )
            // The 64dp fixed width keeps the time column from shifting when the string length
            // changes between refreshes or falls back to "-".
            HoneyText(
                text = if(timeText.isValidString()) timeText else "-",
                color = HoneyColors.color99,
                fontSize =  14.dp,
                fontWeight = HoneyFontWeight.Compact,
                modifier = Modifier
                    .width(64.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}
