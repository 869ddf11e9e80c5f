/*
 * Checks NumberBadge's text and visibility as the count and its cap change.
 */
package com.zaldebex.global.common_ui

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NumberBadgeTest {

    @Test
    fun countShowsCappedAtMaxAndZeroHidesTheBadge() {
        val badge = NumberBadge(RuntimeEnvironment.getApplication())

        // With the default cap, 150 reads 99+ while 99 reads as itself; a count above the cap
        // shows the cap followed by a plus sign.
        badge.setBadgeCount(150)
        assertEquals("99+", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)

        badge.setBadgeCount(99)
        assertEquals("99", badge.text.toString())

        // Lowering the cap to 0 makes the stored count of 99 read 0+ at once.
        badge.setBadgeMaxCount(0)
        assertEquals("0+", badge.text.toString())

        // A negative count is stored as 0, and a zero count hides the badge.
        badge.setBadgeCount(-3)
        assertEquals(0, badge.count)
        assertEquals(View.GONE, badge.visibility)
    }
}
