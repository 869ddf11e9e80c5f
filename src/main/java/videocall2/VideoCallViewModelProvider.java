/*
 * createViewModel builds a new VideoCallViewModel from the Application on every call, with no
 * caching; its call manager is set separately through VideoCallCallbackSetter.setCallback.
 */
package videocall2;

import android.app.Application;

import inject.ViewModelRegistry;

import com.zaldebex.global.feature_videocall.ui.videocall.VideoCallViewModel;

public abstract class VideoCallViewModelProvider implements ViewModelRegistry {
    public static VideoCallViewModel createViewModel(Application application) {
        return new VideoCallViewModel(application);
    }
}
