package ui

import androidx.fragment.app.FragmentActivity
import app.ui.permission.openAppSettingsDialog

/** Explains why [permissions] are needed (their second half) and offers the app's settings. */
@Suppress("UNCHECKED_CAST")
fun FragmentActivity.showPermissionRationaleDialog(permissions: Pair<*, *>) =
    openAppSettingsDialog(permissions as Pair<Array<String>, String>)
