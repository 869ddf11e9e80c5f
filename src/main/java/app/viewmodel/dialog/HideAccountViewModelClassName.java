/*
 * Supplies the fully qualified class name of HideAccountViewModel as a constant string.
 */
package app.viewmodel.dialog;

public abstract class HideAccountViewModelClassName {
  public static String getClassName() {
    return "com.zaldebex.global.common_dialog.viewmodel.HideAccountViewModel";
  }
}
