/*
 * Constant-style names except layoutId, each copying a res.R layout id; this class is separate
 * from the same-named classes in resource and resources.
 */
package res;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutIds {
    public static int FRAME_ROOT = R.layout.frame_root;
    public static int NATION_CARD = R.layout.nation_card;
    public static int SIMPLE_ROOT = R.layout.simple_root;
    public static int VIDEO_CALL = R.layout.video_call;
    public static int layoutId = R.layout.layout_id;
}
