/*
 * Supplies the fully qualified class name of SubscribeViewModel as a constant string.
 */
package app.viewmodel.purchase;

public abstract class SubscribeViewModelClassName {
  public static String getClassName() {
    return "com.zaldebex.global.ui.bm.SubscribeViewModel";
  }
}
