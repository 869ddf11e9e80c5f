/*
 * Shows InappPurchaseDialog over the given fragment and runs the caller's block only when the
 * dialog's result is exactly true. A false or null result is ignored.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.fragment.app.Fragment
import app.banner.showDialog
import app.dialog2.InappPurchaseDialog

/** Opens the charge (purchase) dialog over a fragment; launchForResult's block runs once a purchase is made. */
class ChargeLauncher(private val fragment: Fragment) {
    fun launchForResult(onCharged: () -> Unit) {
        fragment.showDialog(InappPurchaseDialog(), onResult = { charged: Boolean? ->
            if (charged == true) onCharged()
        })
    }
}

fun chargeLauncher(fragment: Fragment) = ChargeLauncher(fragment)
