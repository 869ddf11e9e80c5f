/*
 * Holds the close, play, pause, resume, select-mode and trim-mode button ids as static fields
 * copied from R.id when the class loads. It is separate from the ViewIds classes in the history
 * and ids packages.
 */
package layout;

import com.zaldebex.global.R;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class ViewIds {
    public static int closeButton = R.id.closeButton;
    public static int pauseButton = R.id.pauseButton;
    public static int playButton = R.id.playButton;
    public static int resumeButton = R.id.resumeButton;
    public static int selectModeButton = R.id.selectModeButton;
    public static int trimModeButton = R.id.trimModeButton;
}
