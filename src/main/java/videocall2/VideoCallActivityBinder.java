/*
 * Single-method interface through which a VideoCallActivity is handed to an implementer.
 */
package videocall2;

import com.zaldebex.global.feature_videocall.ui.videocall.VideoCallActivity;

public interface VideoCallActivityBinder {
    void attachActivity(VideoCallActivity activity);
}
