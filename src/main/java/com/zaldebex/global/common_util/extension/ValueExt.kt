/*
 * Value conversions for display: null-safe zero and yes/no checks, a seconds timestamp as an
 * English date, px and dp conversion by screen density, and a seconds count shown as a clock.
 */
package com.zaldebex.global.common_util.extension

import android.content.Context
import android.util.DisplayMetrics
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale

fun Double?.isNotZero(): Boolean {
    // A null value is taken as 0.0, so it counts as zero.
    return isNotZero(this ?: 0.0)
}

/**
 * datetime 1970년 1월 1일 00:00:00 UTC 삽입
 */
fun formatTimestampToDate(timestamp: Long): String {
    // The timestamp is taken in seconds and multiplied into the milliseconds Date needs: 86400
    // gives 86,400,000 ms, one day after the epoch.
    val date = Date(timestamp * 1000L) // Expects milliseconds

    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    // Formatting in the default time zone and parsing the text back gives local date fields, so
    // the day shown follows the device's zone.
    val time =
        LocalDateTime.parse(formatter.format(date), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    // Month names are always English: 86400 in a UTC zone reads "January 2, 1970".
    return time.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + time.dayOfMonth + ", " + time.year
}

fun Number.pxToDp(context: Context): Float {
    val dpi = context.resources.displayMetrics.densityDpi
    // DENSITY_DEFAULT is 160, so at 480 dpi, 30 px gives 10 dp.
    return this.toFloat() / (dpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

/** The same conversion as [Number.pxToDp], for callers that pass the value first. */
@JvmName("pxToDpOf")
fun pxToDp(px: Number, context: Context): Float = px.pxToDp(context)

/** The same conversion as [Number.dpToPx], for callers that pass the value first. */
@JvmName("dpToPxOf")
fun dpToPx(dp: Number, context: Context): Int = dp.dpToPx(context)

fun Number.dpToPx(context: Context): Int {
    val dpi = context.resources.displayMetrics.densityDpi.toFloat()
    // toInt truncates: 3 dp at 240 dpi is 4.5, giving 4 px.
    return (this.toFloat() * (dpi / DisplayMetrics.DENSITY_DEFAULT)).toInt()
}

/**
 * 초 단위 값을 "HH : mm : ss" 또는 "mm : ss" 형식으로 변환합니다.
 */
fun formatDuration(duration: Long): String {
    // Whole days are dropped by % 24, so 90000 seconds reads "01 : 00 : 00".
    val hours = (duration / 3600) % 24
    val minutes = (duration / 60) % 60
    val seconds = duration % 60

    return when {
        // 3725 gives "01 : 02 : 05"; under an hour, 125 gives "02 : 05".
        hours > 0 -> "%02d : %02d : %02d".format(hours, minutes, seconds)
        else -> "%02d : %02d".format(minutes, seconds)
    }
}

/**
 * A yes/no flag as the server sends it: "y" (in either case) is yes, anything else, null included,
 * is no.
 */
fun String?.isYes(): Boolean = equals("y", ignoreCase = true)

/** The same check for callers that pass the flag first. */
@JvmName("isYesOf")
fun isYes(flag: String?): Boolean = flag.isYes()

/** The flag form the server takes: "y" or "n". */
fun Boolean.toYn(): String = if (this) "y" else "n"

/** A "y"/"n" flag as a Boolean. */
fun String?.toBooleanFlag(): Boolean = isYes()

/** The flag, false when it is absent (the property form my profile's item lists read). */
val Boolean?.orFalse: Boolean get() = this ?: false

/** The flag, false when it is absent. */
fun Boolean?.orFalse(): Boolean = this ?: false
