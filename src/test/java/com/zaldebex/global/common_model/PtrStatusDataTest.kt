/*
 * Checks how PtrStatusData maps a partner status code to message resources: -4 gives a
 * disabled-status line, 1 gives none, and the confirm alert is the specific one for -8 and the
 * default one for -4.
 */
package com.zaldebex.global.common_model

import app.res.StringIds
import com.zaldebex.global.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PtrStatusDataTest {

    @Test
    fun aPartnerStatusPicksItsDisabledLineAndItsAlert() {
        assertEquals(StringIds.msgDisabledStatus4, PtrStatusData("-4").disableMsgItem)
        assertNull(PtrStatusData("1").disableMsgItem)
        assertEquals(R.string.alert_member_status_8, PtrStatusData("-8").statusDisableConfirmMsg)
        assertEquals(R.string.alert_member_status_default, PtrStatusData("-4").statusDisableConfirmMsg)
    }
}
