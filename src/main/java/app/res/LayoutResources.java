/*
 * Layout ids under camel-case names for snake-case R.layout entries, such as fragmentImageChooser
 * for fragment_image_chooser.
 */
package app.res;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutResources {
    public static int folderItem = R.layout.folder_item;
    public static int fragmentImageChooser = R.layout.fragment_image_chooser;
    public static int frame = R.layout.frame;
    public static int imagePagerItem = R.layout.image_pager_item;
    public static int photoItem = R.layout.photo_item;
}
