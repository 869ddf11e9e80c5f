/*
 * Static setters that write the server config manager and the preferences dependency straight into
 * a ServerChangeFragment's fields, for use during field injection.
 */
package server;

import app.preferences.AppPreferences;
import app.serverconfig.ServerConfigManager;
import com.zaldebex.global.feature_webview.server.ServerChangeFragment;

public abstract class ServerChangeFragmentHelper {
  public static void setServerConfigManager(ServerChangeFragment fragment, ServerConfigManager serverConfigManager) {
    fragment.serverConfigManager = serverConfigManager;
  }

  public static void setPreferenceUtil(ServerChangeFragment fragment, AppPreferences preferenceUtil) {
    fragment.preferenceUtil = preferenceUtil;
  }
}
