/*
 * Stores the flag as "true" or "false" text under one key; reading treats anything but "true", in
 * any case, as false.
 */
package app.preferences

/** The message room's chat translation switch, kept across rooms (off until first set). */
private const val PROPERTY_CHAT_ENABLED = "PROPERTY_CHAT_ENABLED"

fun AppPreferences.isChatEnabled(): Boolean = getValue(PROPERTY_CHAT_ENABLED).toBoolean()

fun AppPreferences.setChatEnabled(enabled: Boolean) = setRawValue(PROPERTY_CHAT_ENABLED, enabled.toString())
