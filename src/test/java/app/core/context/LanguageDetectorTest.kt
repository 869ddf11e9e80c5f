/*
 * Checks LanguageDetector on Arabic text. detectLanguageState emits Success("ar") and then Finish,
 * and busy is false once the flow has been collected to the end. containsArabic finds Arabic
 * anywhere in a mixed string but not in plain Latin text.
 */
package app.core.context

import com.zaldebex.global.common_model.state.ResultState
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageDetectorTest {

    @Test
    fun anArabicTextIsIdentifiedThenFinishedAndSeenAsArabic() = runBlocking {
        val text = "مرحبا بك"
        assertEquals(listOf(ResultState.Success("ar"), ResultState.Finish), LanguageDetector.detectLanguageState(text).toList())
        assertFalse(LanguageDetector.busy)
        assertTrue(LanguageDetector.containsArabic("hi $text"))
        assertFalse(LanguageDetector.containsArabic("hello"))
    }
}
