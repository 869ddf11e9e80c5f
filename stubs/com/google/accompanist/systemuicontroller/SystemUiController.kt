// Stand-in for accompanist's system UI controller: bar colours are set on the activity's window.
package com.google.accompanist.systemuicontroller

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext

class SystemUiController internal constructor(private val activity: Activity?) {
    /**
     * darkIcons is ignored here and in the other setters, so bar icons never change, unlike
     * accompanist, which switches them between light and dark.
     */
    fun setStatusBarColor(color: Color, darkIcons: Boolean = false) {
        activity?.window?.statusBarColor = color.toArgb()
    }

    fun setNavigationBarColor(color: Color, darkIcons: Boolean = false, navigationBarContrastEnforced: Boolean = true) {
        activity?.window?.navigationBarColor = color.toArgb()
    }

    fun setSystemBarsColor(color: Color, darkIcons: Boolean = false, isNavigationBarContrastEnforced: Boolean = true) {
        setStatusBarColor(color, darkIcons)
        setNavigationBarColor(color, darkIcons)
    }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

@Composable
fun rememberSystemUiController(): SystemUiController {
    val context = LocalContext.current
    return remember(context) { SystemUiController(context.findActivity()) }
}
