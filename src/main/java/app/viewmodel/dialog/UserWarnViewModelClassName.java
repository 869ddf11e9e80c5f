/*
 * Supplies the fully qualified class name of UserWarnViewModel as a constant string.
 */
package app.viewmodel.dialog;

public abstract class UserWarnViewModelClassName {
  public static String getClassName() {
    return "com.zaldebex.global.common_dialog.viewmodel.UserWarnViewModel";
  }
}
