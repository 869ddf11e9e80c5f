/*
 * Composes the like sheet's parts in a plain ComponentActivity and drives them through the Android
 * views they produce. Lambdas passed to LikeCommentInput and LikeSendBottomScreen record what each
 * tap reports, and the test compares those recordings. The test finds views by type, by click
 * listeners or by their texts through findView, texts and clickableWithText, and shows resource
 * text as its name, such as "comment_input_hint". The main looper is idled after each input so
 * recomposition and click handling finish before checking.
 */
package ui.component.likeani

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import app.ui.clickableWithText
import app.ui.findView
import app.ui.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LikeSendBottomScreenTest {

    @Test
    fun commentInputReportsTheTypedTextAndCompletesOnlyWhenItIsNotBlank() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val reported = mutableListOf<String>()
        var completed = 0
        // getTextValue records every reported text; onInputComplete counts completed sends.
        activity.setContent {
            LikeCommentInput(
                isReply = false,
                modifier = Modifier,
                textModifier = Modifier,
                transInputComment = "",
                getTextValue = { reported += it },
                onInputComplete = { completed++ }
            )
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val field = findView(root) { it is EditText } as EditText
        // The send icon is the first ImageView with a click listener.
        val send = findView(root) { it is ImageView && it.hasOnClickListeners() }!!
        // The hint shows while the field holds no text.
        assertTrue(texts(root).contains("comment_input_hint"))

        field.setText("  ")
        looper.idle()
        send.performClick()
        looper.idle()
        // Spaces only: reported as empty, the hint stays and the send icon does nothing.
        assertTrue(texts(root).contains("comment_input_hint"))
        assertEquals(0, completed)

        field.setText("hi")
        looper.idle()
        send.performClick()
        looper.idle()
        // Each setText reported once: the spaces as "" and then "hi".
        assertEquals(listOf("", "hi"), reported)
        assertFalse(texts(root).contains("comment_input_hint"))
        // Only the non-blank send completed.
        assertEquals(1, completed)
        controller.destroy()
    }

    @Test
    fun sheetTogglesTheCardTextSendsTheLikeAndCloses() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val taps = mutableListOf<String>()
        activity.setContent {
            // With translation shown and masked, the card starts on the translated text "Hello"
            // with a "View original" toggle.
            LikeSendBottomScreen(
                memNick = "Mina",
                isLiked = false,
                isCompact = false,
                showTranslation = true,
                isMasked = true,
                initialText = "Bonjour",
                text = "Hello",
                onLike = { taps += "like" },
                onDismiss = { taps += "dismiss" }
            )
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(texts(root).containsAll(listOf("View original", "Hello", "primaryButtonFormat Mina")))

        // The toggle swaps the card to the original "Bonjour" and relabels itself "Translate".
        clickableWithText(root, "View original")!!.performClick()
        looper.idle()
        assertTrue(texts(root).containsAll(listOf("Translate", "Bonjour")))
        assertFalse(texts(root).contains("Hello"))

        clickableWithText(root, "primaryButtonFormat Mina")!!.performClick()
        // The close text shares the card toggle's click guard: a tap inside its window is dropped.
        clickableWithText(root, "Close")!!.performClick()
        // Advancing the clock 1000 ms ends the guard window, so the next Close tap counts.
        looper.idleFor(Duration.ofMillis(1000))
        clickableWithText(root, "Close")!!.performClick()
        looper.idle()
        // The dropped tap left a single dismiss after the like.
        assertEquals(listOf("like", "dismiss"), taps)
        controller.destroy()
    }

    @Test
    fun theCompactSheetsTranslateButtonAsksForTheTranslation() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val taps = mutableListOf<String>()
        activity.setContent {
            // Compact and already liked, the sheet shows a translate button instead of the card
            // toggle.
            LikeSendBottomScreen(
                memNick = "Mina",
                isLiked = true,
                isCompact = true,
                showTranslation = true,
                isMasked = true,
                initialText = "Bonjour",
                text = "Hello",
                onTranslate = { taps += "translate" },
                onLike = { taps += "like" },
                onDismiss = {}
            )
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // The translate button has no label of its own: the amber label is drawn over it.
        findView(root) { it.hasOnClickListeners() && texts(it) == listOf("") }!!.performClick()
        looper.idle()
        // Only the translate callback fired; the like callback did not.
        assertEquals(listOf("translate"), taps)
        controller.destroy()
    }
}
