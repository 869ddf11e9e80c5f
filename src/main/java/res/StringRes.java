/*
 * Four R.string ids copied at class initialization; turning them into text needs a Context or
 * Resources.
 */
package res;

/**
 * Resource ids (string) by the names its callers use; non-final, read at run time.
 */
public abstract class StringRes {
    public static int folder_list_default = R.string.folder_list_default;
    public static int select_min_count = R.string.select_min_count;
    public static int type_image = R.string.type_image;
    public static int type_video = R.string.type_video;
}
