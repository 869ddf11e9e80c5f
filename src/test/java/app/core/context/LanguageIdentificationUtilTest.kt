/*
 * Checks the state sequence of identifyLanguage2: Empty first, then Success with a language code,
 * then Uploading. Because the states are collected with toList, the flow must complete.
 */
package app.core.context

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageIdentificationUtilTest {

    @Test
    fun undeterminedLanguageIsSentAsAutoBetweenEmptyAndUploading() = runBlocking {
        val util = LanguageIdentificationUtil()
        // Digits and punctuation give no identifiable language, so the code sent is "auto", and
        // the util is no longer busy afterwards.
        val states = util.identifyLanguage2("12345 !!").toList()
        assertEquals(listOf(LanguageState.Empty, LanguageState.Success("auto"), LanguageState.Uploading), states)
        assertFalse(util.busy)
    }

    @Test
    fun identifiedLanguageIsSentAsItsTwoLetterCode() = runBlocking {
        // Only the second state is checked: Korean text must yield the two-letter code "ko".
        val states = LanguageIdentificationUtil().identifyLanguage2("안녕하세요 반가워요").toList()
        assertEquals(LanguageState.Success("ko"), states[1])
    }
}
