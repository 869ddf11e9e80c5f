/*
 * Screen navigation helpers for starting, finishing or leaving activities and choosing the slide
 * motion for each change. launchActivity, finishWithTransition and startActivityAnimated all go
 * through setActivityTransition, which turns a motion name into an enter and exit animation pair.
 * Android applies that pair to the start or finish just requested, so each helper calls it right
 * after startActivity or finish.
 */
package com.zaldebex.global.common_util.extension

import android.app.Activity
import android.content.Intent
import com.zaldebex.global.R

/**
 * Plays the named screen motion for the activity's last start or finish: "RIGHT_IN" slides the
 * new screen in from the right, "RIGHT_OUT" and "BOTTOM_OUT" slide the closing one out, "HOLD"
 * keeps both still. Any other name leaves the default motion.
 */
fun setActivityTransition(activity: Activity, motionName: String) {
    val (enter, exit) = when (motionName) {
        "RIGHT_IN" -> R.anim.slide_in_right to R.anim.hold
        "RIGHT_OUT" -> R.anim.hold to R.anim.slide_out_right
        "BOTTOM_OUT" -> R.anim.hold to R.anim.slide_out_bottom
        "HOLD" -> R.anim.hold to R.anim.hold
        else -> return
    }
    activity.overridePendingTransition(enter, exit)
}

fun Activity.finishWithTransition(motionName: String) {
    finish()
    // overridePendingTransition only affects the start or finish just requested, so it must come
    // after finish(); called before, this finish would keep the default motion.
    setActivityTransition(this, motionName)
}

/** Starts intent with the named motion (none when null), then finishes this activity if asked. */
fun Activity.launchActivity(intent: Intent, motionName: String? = null, finish: Boolean = false) {
    startActivity(intent)
    // A null motionName skips the override, so the system default motion plays.
    motionName?.let { setActivityTransition(this, it) }
    // The finish comes after the start and its motion, so the motion set for the start is the one
    // that plays.
    if (finish) finish()
}

/**
 * Opens the login screen and closes this one, as signing out does. The screen is named as the
 * manifest declares it.
 */
fun goToLoginScreen(activity: Activity) {
    // The class is named by a string, so this module needs no compile-time link to it; if no
    // activity of that name is declared, startActivity throws ActivityNotFoundException.
    activity.startActivity(Intent().setClassName(activity, "com.zaldebex.global.ui.login.LoginActivity"))
    activity.finish()
}

/** Starts intent with the screen's slide-in motion. */
fun Activity.startActivityAnimated(intent: Intent) = launchActivity(intent, "RIGHT_IN")

/** Leaves the app: closes every activity of this task. */
fun finishApp(activity: Activity) = activity.finishAffinity()

/** Lets the screen's content draw behind the system bars. */
fun Activity.setupEdgeToEdge() = androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)

/** Logs the value that bundle holds under key. */
fun logBundleValue(bundle: android.os.Bundle, key: String) {
    // Bundle.get returns the value whatever its type, so any entry can be logged; a missing key
    // logs as "null".
    app.core.context.AppLogger.debug("Bundle", "$key : ${bundle.get(key)}")
}
