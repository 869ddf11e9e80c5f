/*
 * Supplies the fully qualified class name of RewardAdViewModel as a constant string.
 */
package app.viewmodel.dialog;

public abstract class RewardAdViewModelClassName {
  public static String getClassName() {
    return "com.zaldebex.global.common_dialog.viewmodel.RewardAdViewModel";
  }
}
