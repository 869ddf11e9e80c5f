/*
 * String ids. Each field is copied from R.string when the class is initialised, and because the
 * fields are non-final, a later assignment replaces the value for all callers.
 */
package app.res;

/**
 * Resource ids (string) by the names its callers use; non-final, read at run time.
 */
public abstract class StringRes {
    public static int amountLimit = R.string.amountLimit;
    public static int bundleCheck = R.string.bundleCheck;
    public static int bundleCheckMulti = R.string.bundleCheckMulti;
    public static int folderTitle = R.string.folderTitle;
    public static int invalidFile = R.string.invalidFile;
    public static int selectCount = R.string.selectCount;
    public static int selectCountHoney = R.string.selectCountHoney;
}
