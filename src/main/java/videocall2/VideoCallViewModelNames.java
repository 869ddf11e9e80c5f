/*
 * getClassName returns a constant, fully qualified view-model class name.
 */
package videocall2;

public abstract class VideoCallViewModelNames {
    public static String getClassName() {
        return "com.zaldebex.global.feature_videocall.ui.videocall.VideoCallViewModel";
    }
}
