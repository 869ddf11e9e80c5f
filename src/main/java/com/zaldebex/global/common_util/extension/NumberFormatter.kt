/*
 * Caps a count's text: format(120, 99) gives "99+", while format(99, 99) gives "99".
 */
package com.zaldebex.global.common_util.extension

/**
 * A count as the app shows it, capped (MessageChatTargetInfo's media count): past [max] it reads "[max]+", as the map's cluster counts do.
 */
object NumberFormatter {
    fun format(value: Int, max: Int): String = if (value > max) "$max+" else value.toString()
}
