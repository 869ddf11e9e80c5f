/*
 * Turns a stored theme key into its localized display name, using the default name for any key
 * that is not listed.
 */
package com.zaldebex.global.common_util.extension

import android.content.Context
import app.res.StringIds

object ThemeStrings {
    @JvmStatic
    fun getLocalizedThemeName(theme: String?, context: Context): String {
        // Matching is case-sensitive, so "wave" or a null theme both resolve to StringIds.DEFAULT.
        val id = when (theme) {
            "default" -> StringIds.DEFAULT
            "Wave" -> StringIds.WAVE
            "Lavender" -> StringIds.LAVENDER
            "Sunset" -> StringIds.SUNSET
            "Aurora" -> StringIds.AURORA
            "CottonCandy" -> StringIds.COTTON_CANDY
            else -> StringIds.DEFAULT
        }
        return context.getString(id)
    }
}
