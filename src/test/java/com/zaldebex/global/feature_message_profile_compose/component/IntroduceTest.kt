/*
 * Renders the Introduce composable alone in a plain ComponentActivity. The first check is that the
 * prompt, the original text and "Show translation" appear. The second is that a click passes the
 * same model once to onClickTranslate and switches to the translated text with "Show original".
 * translatedText is given up front, so the switch needs no answer from the callback.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.clickableWithText
import app.ui.texts
import com.zaldebex.global.core.model.core_profile_model.OtherProfileIntroduceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroduceTest {

    @Test
    fun showTranslationRequestsOneWhenNoneIsStoredAndShowsTheTranslatedText() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // The translated text is supplied separately, so the language code only has to differ from
        // nothing in particular for the toggle to be offered.
        val introduce = OtherProfileIntroduceModel(prompt = "About me", introduceOriginal = "Hallo", introduceLanguage = "xx")
        val requested = mutableListOf<OtherProfileIntroduceModel>()
        activity.setContent {
            Introduce(introduce = introduce, translatedText = "Hello", onClickTranslate = { requested += it })
        }
        val looper = shadowOf(Looper.getMainLooper())
        // Composition runs on the main looper, so it must be idled before views can be read.
        looper.idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(texts(root).containsAll(listOf("About me", "Show translation", "Hallo")))

        clickableWithText(root, "Show translation")!!.performClick()
        looper.idle()
        // Exactly one request, holding the same model that was rendered.
        assertEquals(listOf(introduce), requested)
        assertTrue(texts(root).containsAll(listOf("Show original", "Hello")))
        controller.destroy()
    }
}
