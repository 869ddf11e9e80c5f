/*
 * Single-method hook for injecting members into a VideoCallRequestActivity.
 */
package app.videocall;

import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestActivity;

public interface VideoCallRequestMembersInjector {
    void injectVideoCallRequest(VideoCallRequestActivity activity);
}
