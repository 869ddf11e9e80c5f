package app.dialog;

import app.config.PermissionGroups;
import app.preferences.AppPreferences;
import com.zaldebex.global.ui.main.home.dialog.HomeFilterDialog;

/**
 * Static member injection for {@link HomeFilterDialog}.
 */
public abstract class FilterDialogSetters {
  /**
   * Injects the {@code permissionConstants} field of {@link HomeFilterDialog}.
   */
  public static void injectPermissionConstants(HomeFilterDialog instance, PermissionGroups permissionGroups) {
    // Plain field assignment with no null check; the field must be public.
    instance.permissionConstants = permissionGroups;
  }

  /**
   * Injects the {@code preferenceUtil} field of {@link HomeFilterDialog}.
   */
  public static void injectPreferenceUtil(HomeFilterDialog instance, AppPreferences appPreferences) {
    // Same as above: overwrites any value already set.
    instance.preferenceUtil = appPreferences;
  }
}
