/*
 * Requests location permissions behind an explanatory confirm dialog. If the permissions are
 * already held, the callback runs at once. Otherwise a dialog with an image, header, body and
 * button is shown, and its result starts the runtime request with a listener. A grant runs the
 * callback. A rationale instead opens a second dialog in the host activity, whose button sends the
 * user to this app's system settings page.
 */
package app.ui.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.banner.showDialogForResult
import app.banner.showDialogInActivity
import app.base2.ComponentActivityBase
import app.config.PermissionGroups
import app.dialog2.ConfirmDialogRequest
import app.res.DrawableIds
import app.res.StringIds
import permission.PermissionListener
import permission.PermissionRequester

fun requestPermissions(
    permissionConstants: PermissionGroups,
    context: Context,
    fragment: Fragment,
    callback: () -> Unit
) {
    // Only the first element of the pair is checked here, while the whole pair is passed to the
    // runtime request below.
    val hasAll = PermissionRequester.hasPermissions(
        context,
        permissionConstants.locationSettingsPermissions.first
    )

    // Returning early skips both the dialog and the runtime request when the permissions are
    // already granted.
    if (hasAll) {
        callback()
        return
    }

    val listener = object : PermissionListener {
        override fun onGranted(): Unit {
            callback()
        }

        // The cast is unchecked, so a pair of other types only fails when openAppSettingsDialog
        // reads its elements.
        @Suppress("UNCHECKED_CAST")
        override fun showRationale(permissions: Pair<*, *>) =
            fragment.requireHostActivity().openAppSettingsDialog(permissions as Pair<Array<String>, String>)
    }

    val topImage = ResourcesCompat.getDrawable(context.resources, DrawableIds.location_permission_image, null)
    val header = plainText(context.getString(StringIds.location_permission_header))
    val body = bodyText(context.getString(StringIds.location_permission_body))
    // Only the button text id is overridden; the option stays dismissible and keeps its default
    // color id.
    val options = DialogButton(iconRes = StringIds.location_permission_confirm)
    val request = ConfirmDialogRequest().apply {
        setTopImage(topImage)
        setHeader(header)
        setBody(body)
        setOptions(options)
    }

    // The dialog's result value is ignored, so the runtime request starts whenever this result
    // callback runs.
    fragment.showDialogForResult(
        dialogFragment = request,
        result = { _ ->
            PermissionRequester.requestPermissions(
                activity = fragment.requireActivity(),
                permissions = permissionConstants.locationSettingsPermissions,
                permissionListener = listener
            )
        }
    )
}

/**
 * requireActivity throws if the fragment is detached, and require throws IllegalArgumentException
 * if the host is not a ComponentActivityBase; the check also smart-casts the return value.
 */
fun Fragment.requireHostActivity(): ComponentActivityBase {
    val activity = requireActivity()
    require(activity is ComponentActivityBase)
    return activity
}

fun FragmentActivity.openAppSettingsDialog(
    permissions: Pair<Array<String>, String>,
    onPositiveClick: (() -> Unit)? = null,
    onNegativeClick: (() -> Unit)? = null
) {
    // The pair's second element is the only text shown in this dialog.
    val body = bodyText(permissions.second)
    showDialogInActivity(
        dialogFragment = ConfirmDialogRequest().apply {
            setBody(body)
            setOptions(DialogButton(isDismissible = true, iconRes = StringIds.go_to_settings))
        },
        result = {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package URI built from this app's package name opens the details screen
                    // for this app.
                    data = Uri.parse("package:$packageName")
                }
            )
            onPositiveClick?.invoke()
        },
        cancel = {
            onNegativeClick?.invoke()
        }
    )
}
