/*
 * Pairs each login outcome with the Int stored for it; a read Int matches the constant whose type
 * equals it.
 */
package com.zaldebex.global.common_model

/**
 * The outcome a social login client puts in its result Bundle under "typeLoginResult". No value
 * is 0, so a Bundle or JSON without the key (read as 0) matches none of them.
 */
enum class CommonResultType(val type: Int) {
    SUCCESS(1),
    CANCEL(2),
    ERROR(3)
}
