/*
 * Maps view ids from R.id to fields of the same name; the fields are non-final, so a write to one
 * changes what every later reader finds.
 */
package app.res;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class IdRes {
    public static int checkBox = R.id.checkBox;
    public static int contentLayout = R.id.contentLayout;
    public static int countText = R.id.countText;
    /**
     * frame here is a view id, separate from LayoutResources.frame, which is a layout id.
     */
    public static int frame = R.id.frame;
    public static int frameLayout = R.id.frameLayout;
    public static int header = R.id.header;
    public static int icon = R.id.icon;
    public static int iconEnd = R.id.iconEnd;
    public static int iconStart = R.id.iconStart;
    public static int labelText = R.id.labelText;
    public static int overlay = R.id.overlay;
    public static int rootLayout = R.id.rootLayout;
    public static int row = R.id.row;
    public static int titleText = R.id.titleText;
}
