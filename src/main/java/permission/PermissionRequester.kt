/*
 * Checks runtime permissions and then does one of three things: reports that they are already
 * granted, asks the listener to show a rationale, or launches the system permission request. The
 * permission array is always read from the Pair's first element, and the whole Pair is passed on
 * to showRationale. Each request method stores its listener in the shared pendingListener. The
 * host activity must forward its result callback to onRequestPermissionsResult, which matches the
 * request code and reports back to that listener.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionRequester {

    /**
     * This field is shared by all three request methods and the result handler. A newer request
     * overwrites it, so only the most recent caller hears the result. It is not cleared after a
     * callback.
     */
    private var pendingListener: PermissionListener? = null

    // rationale 표시가 필요한 권한 중 마지막 권한, 없으면 빈 문자열
    private fun getRationalePermission(activity: Activity, permissions: Array<String>): String {
        var rationalePermission = ""
        // Every permission is checked, so a later match overwrites an earlier one; for example, if
        // both A and B need a rationale, the result is B.
        permissions.forEach { permission ->
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                rationalePermission = permission
        }
        return rationalePermission
    }

    /**
     * 일반 권한 요청
     * @param activity 권한 요청 Activity
     * @param permissions 권한 배열
     * @param permissionListener 권한 처리 결과 콜백
     * @param force rationale 무시하고 강제 요청할 경우 true
     */
    fun requestPermissions(
        activity: Activity,
        permissions: Pair<*, *>,
        permissionListener: PermissionListener,
        force: Boolean = false
    ) {
        // The listener is stored even when the permissions are already granted, which replaces any
        // listener still waiting on a request.
        pendingListener = permissionListener
        val isGranted = hasPermissions(activity, permissions.first as Array<String>)
        val rationalePermission = getRationalePermission(activity, permissions.first as Array<String>)

        // The granted check comes first, so a rationale is never shown for an already-granted set.
        // force only skips the rationale branch.
        when {
            isGranted -> permissionListener.onGranted()
            rationalePermission.isNotEmpty() && !force -> {
                permissionListener.showRationale(permissions)
            }
            else -> {
                // Request code 1234 sends the result to the all-or-nothing branch of
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, permissions.first as Array<String>, 1234)
            }
        }
    }

    /**
     * 권한 여부 확인
     * @param context Context
     * @param permissions 확인할 권한 목록
     * @return 모두 허용된 경우 true
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 미디어 권한 요청
     */
    fun ComponentActivity.requestMediaPermissions(
        permissions: Pair<*, *>,
        permissionListener: PermissionListener,
        force: Boolean = false
    ) {
        // This is a member extension, so callers need PermissionRequester in scope; `this` here is
        // the activity, hence the qualified receiver.
        this@PermissionRequester.pendingListener = permissionListener
        val isGranted = hasPermissions(this, permissions.first as Array<String>)
        val rationalePermission = getRationalePermission(this, permissions.first as Array<String>)

        when {
            isGranted -> permissionListener.onGranted()
            rationalePermission.isNotEmpty() && !force -> {
                permissionListener.showRationale(permissions)
            }
            (permissions.first as Array<String>).indexOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != -1 -> {
                ActivityCompat.requestPermissions(this, permissions.first as Array<String>, 5678)
            }
            else -> {
                ActivityCompat.requestPermissions(this, permissions.first as Array<String>, 1234)
            }
        }
    }

    /**
     * 권한 요청 결과 핸들링
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Result codes other than these two are ignored and the listener is not called.
        when (requestCode) {
            1234 -> {
                when {
                    // Any single denial reports denied; an empty result array reports granted.
                    grantResults.contains(PackageManager.PERMISSION_DENIED) -> pendingListener?.onDenied()
                    else -> pendingListener?.onGranted()
                }
            }
            5678 -> {
                // indexOf gives -1 for any permission that is not in the returned array.
                val readMediaImagesPosition = permissions.indexOf(Manifest.permission.READ_MEDIA_IMAGES)
                val readMediaVideoPosition = permissions.indexOf(Manifest.permission.READ_MEDIA_VIDEO)
                val readMediaVisualPosition = permissions.indexOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

                // A denial of images or video is excused when the user-selected permission was
                // granted. For example, results [DENIED, DENIED, GRANTED] for [IMAGES, VIDEO,
                // VISUAL_USER_SELECTED] give false, so onGranted is called. Any other denial
                // counts.
                val containsDenied = grantResults.withIndex().any { (index, result) ->
                    if (result == PackageManager.PERMISSION_DENIED) {
                        if (index == readMediaImagesPosition || index == readMediaVideoPosition) {
                            grantResults[readMediaVisualPosition] != PackageManager.PERMISSION_GRANTED
                        } else true
                    } else false
                }

                if (containsDenied) pendingListener?.onDenied() else pendingListener?.onGranted()
            }
        }
    }

    /**
     * ComponentActivity 권한 요청
     */
    fun ComponentActivity.requestPermissionsCompat(
        permissions: Pair<*, *>,
        permissionListener: PermissionListener,
        force: Boolean = false
    ) {
        // This has the same flow as requestPermissions, but it always uses code 1234, so media
        // requests made through it get the all-or-nothing result handling.
        this@PermissionRequester.pendingListener = permissionListener
        val isGranted = hasPermissions(this, permissions.first as Array<String>)
        val rationalePermission = getRationalePermission(this, permissions.first as Array<String>)

        when {
            isGranted -> permissionListener.onGranted()
            rationalePermission.isNotEmpty() && !force -> {
                permissionListener.showRationale(permissions)
            }
            else -> {
                ActivityCompat.requestPermissions(this, permissions.first as Array<String>, 1234)
            }
        }
    }

}
