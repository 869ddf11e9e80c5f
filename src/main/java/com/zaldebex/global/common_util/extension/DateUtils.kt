package com.zaldebex.global.common_util.extension

import com.zaldebex.global.common_model.InitialConstants
import java.text.SimpleDateFormat
import java.time.Period
import java.util.Date
import java.util.Locale

/**
 * 날짜/시간 관련 확장 함수 모음입니다.
 * - 만 나이 검증, unix 타임스탬프, 현재 날짜 포맷,
 *   일/시간 단위를 밀리초로 환산하는 유틸을 제공합니다.
 */

/**
 * 만 나이가 80세 이하인지 검증 (유효하지 않은 날짜면 false)
 */
fun isWithinAgeLimit(
    year: String,
    month: String,
    day: String
): Boolean {
    // Birth date and today are both taken in UTC, so near local midnight the age can differ from
    // the user's local date by a day.
    val birthDay = if (isValidDate(year, month, day)) {
        java.time.ZonedDateTime.of(
            java.time.LocalDate.of(year.toInt(), month.toInt(), day.toInt()),
            java.time.LocalTime.MIDNIGHT,
            java.time.ZoneId.of("UTC")
        )
    } else {
        null
    }
    return if (birthDay != null) {
        val currentDateTime = java.time.ZonedDateTime.now(java.time.ZoneId.of("UTC"))
        // Period years counts whole years only, so someone who is 80 years and 364 days old still
        // passes.
        return Period.between(birthDay.toLocalDate(), currentDateTime.toLocalDate()).years <= 80
    } else false
}

/**
 * 만 나이가 18세 이상인지 검증 (유효하지 않은 날짜면 false)
 */
fun isAdult(
    year: String,
    month: String,
    day: String
): Boolean {
    val birthDay = if (isValidDate(year, month, day)) {
        java.time.ZonedDateTime.of(
            java.time.LocalDate.of(year.toInt(), month.toInt(), day.toInt()),
            java.time.LocalTime.MIDNIGHT,
            java.time.ZoneId.of("UTC")
        )
    } else {
        null
    }
    return if (birthDay != null) {
        val currentDateTime = java.time.ZonedDateTime.now(java.time.ZoneId.of("UTC"))
        // The limit is inclusive, so the birthday on which the person turns 18 already counts as
        // adult.
        return Period.between(birthDay.toLocalDate(), currentDateTime.toLocalDate()).years >= 18
    } else false
}

/**
 * 현재 시간을 unix 초(second) 단위로 반환하는 함수
 */
fun currentUnixSeconds(): Long = System.currentTimeMillis() / 1000

/**
 * unix (Millisecond) 으로 변환해서 날짜 계산해서 반환 함수
 * @param day day
 */
fun daysToMillis(day: Int): Long = day * 24L * 60 * 60 * 1000

/**
 * unix (Millisecond) 으로 변환해서 시간 계산해서 반환 함수
 */
fun hoursToMillis(hour: Int): Long = hour * 60L * 60 * 1000

/**
 * 현재 시간(기본 언어)의 날짜 문자열 포맷 반환 함수
 * @param pattern
 */
fun formatCurrentDate(pattern: String): String {
    return try {
        // An invalid pattern throws IllegalArgumentException, which is turned into an empty
        // string.
        val sdf = SimpleDateFormat(pattern, Locale(InitialConstants.defaultLanguage))
        val currentDate = Date()
        sdf.format(currentDate)
    } catch (e: Exception) {
        ""
    }
}

/**
 * 현재 시간(US 로케일)의 날짜 문자열 포맷 반환 함수
 * @param pattern
 */
fun formatCurrentDateUS(pattern: String): String {
    return try {
        val sdf = SimpleDateFormat(pattern, InitialConstants.localeUS)
        val currentDate = Date()
        sdf.format(currentDate)
    } catch (e: Exception) {
        ""
    }
}

/**
 * 유효한 날짜 및 형식 검증 함수
 * @param year
 * @param month
 * @param day
 */
fun isValidDate(
    year: String,
    month: String,
    day: String
): Boolean {
    return try {
        // Non-numeric text fails at toInt and impossible dates such as Feb 30 fail at
        // LocalDate.of; both return false.
        java.time.ZonedDateTime.of(
            java.time.LocalDate.of(year.toInt(), month.toInt(), day.toInt()	),
            java.time.LocalTime.MIDNIGHT,
            java.time.ZoneId.of("UTC")
        )
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * The helpers above in the static form that callers use (`DateUtils.hoursToMillis(48)`).
 */
object DateUtils {
    fun currentUnixSeconds(): Long = com.zaldebex.global.common_util.extension.currentUnixSeconds()
    fun daysToMillis(day: Int): Long = com.zaldebex.global.common_util.extension.daysToMillis(day)
    fun hoursToMillis(hour: Int): Long = com.zaldebex.global.common_util.extension.hoursToMillis(hour)
}
