/*
 * Four R.id values copied at class initialization; they are not compile-time constants, so Java
 * switch case labels cannot use them.
 */
package res;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class IdRes {
    public static int btn_back = R.id.btn_back;
    public static int btn_done = R.id.btn_done;
    public static int folder_arrow = R.id.folder_arrow;
    public static int folder_title = R.id.folder_title;
}
