/*
 * Supplies the fully qualified class name of BoostViewModel as a constant string.
 */
package app.viewmodel.purchase;

public abstract class BoostViewModelClassName {
  public static String getClassName() {
    return "com.zaldebex.global.ui.bm.BoostViewModel";
  }
}
