/*
 * Names differ from the layouts they hold: filterSheet is dialog_home_filter and fragment_web is
 * activity_web_view; unqualified R resolves to resources.R.
 */
package resources;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutIds {
    public static int dialogMatch = R.layout.dialog_match;
    public static int filterSheet = R.layout.dialog_home_filter;
    public static int fragment_web = R.layout.activity_web_view;
    public static int include_admin_more = R.layout.include_admin_more;
    public static int itemFilterCountry = R.layout.item_filter_country;
    public static int itemFilterCountryChip = R.layout.item_filter_country_chip;
}
