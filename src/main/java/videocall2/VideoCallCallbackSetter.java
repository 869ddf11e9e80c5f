/*
 * setCallback stores the VideoCallManager in the view model through setCallManager, so the view
 * model must already exist.
 */
package videocall2;

import com.zaldebex.global.feature_videocall.ui.videocall.VideoCallViewModel;

import manager.VideoCallManager;

public abstract class VideoCallCallbackSetter {
    public static void setCallback(VideoCallViewModel viewModel, VideoCallManager videoCallManager) {
        viewModel.setCallManager(videoCallManager);
    }
}
