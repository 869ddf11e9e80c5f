/*
 * Returns a fixed, fully qualified class name string for VideoCallRequestViewModel.
 */
package app.videocall;

public abstract class VideoCallRequestViewModelClass {
    public static String getViewModelClassName() {
        return "com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestViewModel";
    }
}
