/*
 * Supplies the fully qualified class name of AmberPurchaseViewModel as a constant string.
 */
package app.viewmodel.purchase;

public abstract class AmberPurchaseViewModelClassName {
  public static String getClassName() {
    return "com.zaldebex.global.ui.bm.AmberPurchaseViewModel";
  }
}
