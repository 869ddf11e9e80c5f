/*
 * Copies two R.layout ids at class initialization; it is read statically and never instantiated.
 */
package res;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class BindingLayoutIds {
    public static int photoLayout = R.layout.fragment_preview_image_dialog;
    public static int playerLayout = R.layout.item_media_video;
}
