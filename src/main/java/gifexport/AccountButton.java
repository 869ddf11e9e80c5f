/*
 * Maps view names to view id resources copied from R at class initialisation, covering the header,
 * menu, message, icon and progress views, so callers find views through these fields. Because the
 * fields are static and public, reassigning one redirects every later lookup to another view.
 */
package gifexport;

import com.zaldebex.global.R;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class AccountButton {
    public static int backgroundImage = R.id.backgroundImage;
    public static int closeImage = R.id.closeImage;
    public static int contentLayout = R.id.contentLayout;
    public static int deleteImage = R.id.deleteImage;
    public static int editImage = R.id.editImage;
    public static int headerLayout = R.id.headerLayout;
    public static int iconImage = R.id.iconImage;
    public static int loadingProgress = R.id.loadingProgress;
    public static int menuLayout = R.id.menuLayout;
    public static int messageLayout = R.id.messageLayout;
    public static int nameText = R.id.nameText;
    public static int statusText = R.id.statusText;
    public static int uploadProgress = R.id.uploadProgress;
}
