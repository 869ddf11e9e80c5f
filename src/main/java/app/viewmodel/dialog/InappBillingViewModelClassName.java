/*
 * Supplies the fully qualified class name of InappBillingViewModel as a constant string.
 */
package app.viewmodel.dialog;

public abstract class InappBillingViewModelClassName {
  public static String getClassName() {
    return "com.zaldebex.global.common_dialog.viewmodel.InappBillingViewModel";
  }
}
