/*
 * getClassName forwards VideoCallViewModelNames.getClassName through requireNonNullReturn, which
 * throws NullPointerException on null.
 */
package videocall2;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class VideoCallViewModelBinding implements ViewModelRegistry {
    public static String getClassName() {
        return ClassLookup.requireNonNullReturn(VideoCallViewModelNames.getClassName());
    }
}
