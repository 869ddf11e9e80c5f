/*
 * Assigns the preferences dependency directly to a ServerSelectDialog's field.
 */
package server;

import app.preferences.AppPreferences;

public abstract class FragmentFieldInjector {
  public static void injectPreferenceUtil(ServerSelectDialog dialog, AppPreferences preferenceUtil) {
    dialog.preferenceUtil = preferenceUtil;
  }
}
