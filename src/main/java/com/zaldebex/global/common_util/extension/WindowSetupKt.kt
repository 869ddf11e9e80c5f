package com.zaldebex.global.common_util.extension

import android.app.Activity
import androidx.core.view.WindowCompat

/** Lays the activity's content under the system bars; its screen pads itself (navigationBarsPadding). */
fun setupWindow(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)
