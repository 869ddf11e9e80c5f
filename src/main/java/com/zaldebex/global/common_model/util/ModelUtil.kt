/*
 * Formats date-time strings and epoch-second timestamps with US-locale SimpleDateFormat patterns,
 * gives the current time of day in a named time zone, and maps weather condition ids to icon
 * drawables. The private isNotNullAndNotEmpty check is the shared input guard: null, empty or
 * "null" text yields "" from the formatters and the default icon from setWtIcon. Each call builds
 * its own formatter, so no formatter state is shared between calls.
 */
package com.zaldebex.global.common_model.util

import com.zaldebex.global.common_model.InitialConstants
import app.res.DrawableIds
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Input pattern for convertDateFormat and the default output pattern for the timestamp converters.
 */
const val DATETIME_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss"
const val DATE_FORMAT_PATTERN = "dd-MM-yyyy"
/**
 * hh gives 12-hour hours while the 24 variants use HH, so 14:05 formats as "PM 02:05" here and "PM
 * 14:05" in the 24 variant; both keep the am/pm marker first.
 */
const val TIME_AM_PM_FORMAT_PATTERN = "aa hh:mm"
const val TIME_AM_PM_24_FORMAT_PATTERN = "aa HH:mm"

const val TIME_AM_PM_FORMAT_PATTERN_V2 = "a hh:mm"
const val TIME_AM_PM_24_FORMAT_PATTERN_V2 = "a HH:mm"

/**
 * Function for converting proper format string
 * @param dateTime is a string format
 * @return formatted time string
 */
fun convertDateFormat(dateTime: String?): String {
    // Stays empty and is returned as is when the input is absent.
    var time: String = ""
    val mDateTime: String? = dateTime.takeIf { it.isNotNullAndNotEmpty() }
    mDateTime?.let { data ->
        val oldFormatter: DateFormat =
            SimpleDateFormat(DATETIME_FORMAT_PATTERN, InitialConstants.localeUS)
        // Combined output pattern is "dd-MM-yyyy a hh:mm", so a time part of 13:45:00 comes out as
        // "PM 01:45" after the day-month-year part.
        val newFormat: DateFormat =
            SimpleDateFormat("$DATE_FORMAT_PATTERN $TIME_AM_PM_FORMAT_PATTERN_V2", InitialConstants.localeUS)

        // Text not matching DATETIME_FORMAT_PATTERN makes parse throw ParseException, which
        // propagates to the caller.
        val oldDate: Date? = oldFormatter.parse(data)
        time = newFormat.format(oldDate ?: return time) ?: return time

    }
    return time
}

/**
 * Function for converting time stamp to time string
 * @param timeStamp is a time stamp in seconds
 * @param pattern is a time string pattern
 * @return formatted time string
 */

fun convertTimeStamp(timeStamp: Long?, pattern: String = DATETIME_FORMAT_PATTERN): String =
    timeStamp?.let {
        val simpleDateFormat: DateFormat = SimpleDateFormat(pattern, InitialConstants.localeUS)
        // The zone is set explicitly so the output follows InitialConstants.defaultTimeZone, not
        // whatever zone the formatter would otherwise use.
        simpleDateFormat.timeZone = InitialConstants.defaultTimeZone
        // Seconds are scaled to milliseconds for Date, e.g. 90 becomes 90000 ms, a minute and a
        // half after the epoch.
        return@let simpleDateFormat.format(Date(it * 1000))
    }.orEmpty()

/**
 * The same conversion called on the time stamp itself, e.g. updDate.convertTimeStamp("aa hh:mm").
 */
@JvmName("convertTimeStampOf")
fun Long?.convertTimeStamp(pattern: String = DATETIME_FORMAT_PATTERN): String = convertTimeStamp(this, pattern)



/**
 * Same conversion as convertTimeStamp, with the same locale and time zone.
 */
fun convertTimeStampLocaleUS(timeStamp: Long?, pattern: String = DATETIME_FORMAT_PATTERN): String =
    timeStamp?.let {
        val simpleDateFormat: DateFormat = SimpleDateFormat(pattern, InitialConstants.localeUS)
        simpleDateFormat.timeZone = InitialConstants.defaultTimeZone
        return@let simpleDateFormat.format(Date(it * 1000))
    }.orEmpty()

/**
 * Formats the current moment in the given zone ID, e.g. "PM 02:05"; TimeZone.getTimeZone returns
 * GMT for an unrecognized ID, so such input yields GMT time rather than "".
 */
fun getUserResidenceTime(currentTimeZone: String?): String = currentTimeZone.takeIf {
    it.isNotNullAndNotEmpty()
}?.let {
    val calendar: Date = Date()
    return@let SimpleDateFormat(TIME_AM_PM_FORMAT_PATTERN, InitialConstants.localeUS).also { sdf ->
        sdf.timeZone = TimeZone.getTimeZone(it) ?: return@let ""
    }.format(calendar) ?: ""

}.orEmpty()

/**
 * Same as getUserResidenceTime but with 24-hour hours after the marker.
 */
fun getUserResidenceTime24(currentTimeZone: String?): String = currentTimeZone.takeIf {
    it.isNotNullAndNotEmpty()
}?.let {
    val calendar: Date = Date()
    return@let SimpleDateFormat(TIME_AM_PM_24_FORMAT_PATTERN, InitialConstants.localeUS).also { sdf ->
        sdf.timeZone = TimeZone.getTimeZone(it) ?: return@let ""
    }.format(calendar) ?: ""

}.orEmpty()

/**
 * The same, called on the time zone itself, e.g. address.getUserResidenceTime24().
 */
@JvmName("getUserResidenceTime24Of")
fun String?.getUserResidenceTime24(): String = getUserResidenceTime24(this)

/**
 * False for null, the empty string and "null" in any letter case.
 */
private fun String?.isNotNullAndNotEmpty(): Boolean = !this.isNullOrEmpty() && !this.equals(
    "null",
    ignoreCase = true
) && this.isNotEmpty()


/**
 * Maps a weather condition id and a day/night marker to a weather icon drawable
 * @param weatherId weather condition id
 * @param dayInfo icon info, day when it starts with "d"
 * @return drawable id of the weather icon
 */
fun setWtIcon(weatherId: String?, dayInfo: String?): Int {
    // Only a lowercase leading "d" selects day icons; null or any other prefix selects night
    // icons.
    val isDay: Boolean = dayInfo?.startsWith("d") ?: false
    return weatherId.takeIf {
        it.isNotNullAndNotEmpty()
    }?.let {
        // Non-numeric text makes toInt throw NumberFormatException, which is not caught here.
        val wId: Int = it.toInt()

        // Branches are tested top to bottom and the first match wins, so the specific id lists
        // must stay above the broader ranges.
        when {
            wId == 800 -> {
                if (isDay) {
                    DrawableIds.weather_clear_day
                } else {
                    DrawableIds.weather_clear_night
                }
            }
            wId == 801 -> {
                if (isDay) {
                    DrawableIds.weather_few_clouds_day
                } else {
                    DrawableIds.weather_few_clouds_night
                }
            }
            wId == 802 -> {
                DrawableIds.weather_scattered_clouds
            }
            wId == 803 -> {
                DrawableIds.weather_broken_clouds
            }
            wId == 804 -> {
                DrawableIds.weather_overcast_clouds
            }
            // The until range covers 300 through 321.
            wId in 300 until 322 -> {
                DrawableIds.weather_drizzle
            }
            wId == 500 || wId == 501 -> {
                if (isDay) {
                    DrawableIds.weather_rain_day
                } else {
                    DrawableIds.weather_rain_night
                }
            }
            wId in 502..504 -> {
                if (isDay) {
                    DrawableIds.weather_heavy_rain_day
                } else {
                    DrawableIds.weather_heavy_rain_night
                }
            }
            wId == 511 || wId == 520 -> {
                DrawableIds.weather_freezing_rain
            }
            wId in intArrayOf(521, 522, 531) -> {
                DrawableIds.weather_shower_rain
            }
            // Sits above the 200 until 232 range so that 202 and 212 get the heavy icon; 232 lies
            // outside that range and is matched only here.
            wId in intArrayOf(202, 212, 232) -> {
                DrawableIds.weather_heavy_thunderstorm
            }
            wId in 200 until 232 -> {
                DrawableIds.weather_thunderstorm
            }
            wId in intArrayOf(600, 601, 611, 612, 620) -> {
                DrawableIds.weather_snow
            }
            wId == 615 || wId == 616 -> {
                DrawableIds.weather_sleet
            }
            wId in intArrayOf(602, 613, 621, 622) -> {
                DrawableIds.weather_heavy_snow
            }
            wId in intArrayOf(701, 711, 721, 741) -> {
                DrawableIds.weather_mist
            }
            wId in intArrayOf(731, 751, 761, 762) -> {
                DrawableIds.weather_dust
            }
            wId == 771 || wId == 781 -> {
                DrawableIds.weather_squall
            }
            else -> {
                // Any id no branch lists, e.g. 900, falls back to the default icon.
                DrawableIds.weather_default
            }
        }
    } ?: DrawableIds.weather_default
}
