/*
 * Declares one inject overload per dialog type. BaseBindingFragment chooses between them by the
 * fragment's runtime type.
 */
package videocall;

/** What the fragment component does for the video-call dialogs (AppComponents' inject(VideoCallRequestFragment) and inject(VideoCallFragment)). */
public interface VideoCallFragmentInjector {
    void inject(VideoCallRequestFragment fragment);

    void inject(VideoCallFragment fragment);
}
