/*
 * Builds a platform AlertDialog on the Activity; only the positive button requests anything.
 */
package popup

import android.app.Activity
import android.app.AlertDialog
import androidx.core.app.ActivityCompat
import app.res.StringIds

/**
 * Explains why the permissions of [permissions] (the permission array and its message) are needed;
 * confirming asks for them again.
 */
fun Activity.showPermissionRationale(permissions: Pair<*, *>) {
    // The pair's first value must be an Array<String>, or the cast throws when confirm is tapped;
    // 1234 is the request code handed back to onRequestPermissionsResult.
    AlertDialog.Builder(this)
        .setMessage(permissions.second?.toString())
        .setPositiveButton(getString(StringIds.confirm)) { _, _ ->
            @Suppress("UNCHECKED_CAST")
            ActivityCompat.requestPermissions(this, permissions.first as Array<String>, 1234)
        }
        .setNegativeButton(getString(StringIds.dismiss), null)
        .show()
}
