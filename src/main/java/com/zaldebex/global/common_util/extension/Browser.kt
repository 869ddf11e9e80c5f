/*
 * Hands the link to an app that views it; NEW_TASK lets any Context start it, not only an
 * activity.
 */
package com.zaldebex.global.common_util.extension

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the device's browser, outside the app. */
fun Context.openBrowser(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
