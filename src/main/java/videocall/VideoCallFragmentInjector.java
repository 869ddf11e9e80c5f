package videocall;

/** What the fragment component does for the video-call dialogs (AppComponents' inject(zc.d) and inject(zc.g_2)). */
public interface VideoCallFragmentInjector {
    void inject(VideoCallRequestFragment fragment);

    void inject(VideoCallFragment fragment);
}
