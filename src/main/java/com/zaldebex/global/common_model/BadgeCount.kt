/*
 * Wraps a single Int count, cnt, which has no default value.
 */
package com.zaldebex.global.common_model

data class BadgeCount (val cnt: Int)
