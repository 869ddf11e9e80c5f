/*
 * Switches whether an activity's window keeps its content clear of the system bars, through
 * WindowCompat.setDecorFitsSystemWindows.
 */
package com.zaldebex.global.common_util.extension

import android.app.Activity
import androidx.core.view.WindowCompat

/** Lays the activity's content under the system bars; its screen pads itself (navigationBarsPadding). */
fun setupWindow(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)

/** My page lays its header under the system bars while it is shown, and gives them back when it is hidden. */
fun Activity.applySystemBars() = WindowCompat.setDecorFitsSystemWindows(window, false)
/**
 * Pairs with applySystemBars: passing true brings back the default, where the window pads its
 * content away from the bars.
 */
fun Activity.resetSystemBars() = WindowCompat.setDecorFitsSystemWindows(window, true)
