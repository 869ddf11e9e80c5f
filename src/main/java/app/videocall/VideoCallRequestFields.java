/*
 * Writes the injected PermissionGroups straight into the activity's permissionConstants field;
 * nothing else is set.
 */
package app.videocall;

import app.config.PermissionGroups;

import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestActivity;

public abstract class VideoCallRequestFields {
    public static void setRequestData(VideoCallRequestActivity activity, PermissionGroups permissionGroups) {
        activity.permissionConstants = permissionGroups;
    }
}
