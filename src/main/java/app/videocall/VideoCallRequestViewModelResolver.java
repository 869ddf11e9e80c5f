/*
 * Takes the class name from VideoCallRequestViewModelClass and returns it after passing it through
 * ClassLookup.requireNonNullReturn.
 */
package app.videocall;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class VideoCallRequestViewModelResolver implements ViewModelRegistry {
    public static String getResolvedViewModelName() {
        String className = VideoCallRequestViewModelClass.getViewModelClassName();
        return ClassLookup.requireNonNullReturn(className);
    }
}
