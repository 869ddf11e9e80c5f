/*
 * Holds layout resource ids in mutable static fields. Each field's value, not its name, says which
 * layout it inflates.
 */
package o7;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutIds {
    /**
     * actionBar holds the billing complete dialog's layout, and buttonPanel the confirm dialog's.
     */
    public static int actionBar = R.layout.fragment_billing_complete_dialog;
    public static int buttonPanel = R.layout.fragment_confirm_dialog;
    public static int dialogButtons = R.layout.fragment_custom_confirm_dialog;
    /**
     * listItem inflates the amber item, and productItem the auto boost billing item.
     */
    public static int listItem = R.layout.item_amber;
    public static int productItem = R.layout.item_auto_boost_billing;
    public static int profileCard = R.layout.fragment_userwarn_dialog;
    public static int settingsPanel = R.layout.fragment_welcome_back_dialog;
}
