/*
 * Drives the terms screen only through its views, finding each control by the ending of its label
 * text. views flattens a view tree depth first. clickable takes the first text view whose text
 * ends with the given string and climbs to the nearest view, itself included, that has a click
 * listener, because the label may not hold the listener. With two of the three items ticked, next
 * stays inert; ticking the third lets next start the join screen and finish.
 */
package com.zaldebex.global.ui.terms

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldebex.global.ui.join.JoinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The terms screen: the next button stays off until all three items are ticked, then opens the join screen. */
@RunWith(RobolectricTestRunner::class)
class TermsActivityTest {

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun TermsActivity.clickable(text: String): View {
        val label = views(window.decorView).filterIsInstance<TextView>().first { it.text.toString().endsWith(text) }
        return generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }
    }

    @Test
    fun theRequiredItemsGateTheNextStep() {
        val activity = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        // Each next click is followed by an idle so that any started activity would be visible to
        // the check.
        fun next() = activity.clickable("termsNextButton").performClick().also { shadowOf(getMainLooper()).idle() }
        next()
        assertNull(shadowOf(activity).nextStartedActivity)

        // Only consent and terms of service are ticked; with privacy still unticked, next must
        // start nothing.
        listOf("termsConsentItem", "termsOfServiceItem").forEach { activity.clickable(it).performClick() }
        shadowOf(getMainLooper()).idle()
        next()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        activity.clickable("privacyPolicyItem").performClick()
        shadowOf(getMainLooper()).idle()
        next()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(JoinActivity::class.java.name, started.component!!.className)
        // The joinData extra exists but holds null.
        assertTrue(started.hasExtra("joinData"))
        assertNull(started.getParcelableExtra("joinData"))
        assertTrue(activity.isFinishing)
    }
}
