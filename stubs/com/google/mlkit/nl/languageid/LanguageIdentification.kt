// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid): no model here;
// the language is told from the script the letters are written in, "und" when that says nothing.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task

class LanguageIdentifier internal constructor() {
    fun identifyLanguage(text: String): Task<String> {
        // Latin letters map to nothing in this stub, so English or French text comes back "und",
        // while ML Kit names such languages.
        val scripts = text.mapNotNull { c ->
            when (Character.UnicodeScript.of(c.code)) {
                Character.UnicodeScript.HANGUL -> "ko"
                Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA -> "ja"
                Character.UnicodeScript.HAN -> "zh"
                Character.UnicodeScript.ARABIC -> "ar"
                Character.UnicodeScript.THAI -> "th"
                Character.UnicodeScript.CYRILLIC -> "ru"
                Character.UnicodeScript.HEBREW -> "he"
                Character.UnicodeScript.DEVANAGARI -> "hi"
                else -> null
            }
        }
        // Kana anywhere marks Japanese even among Han characters.
        val code = if ("ja" in scripts) "ja" else scripts.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key ?: "und"
        return Task.forResult(code)
    }

    fun close() {}
}

object LanguageIdentification {
    @JvmStatic fun getClient() = LanguageIdentifier()
}
