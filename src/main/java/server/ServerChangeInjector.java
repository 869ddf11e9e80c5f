/*
 * Component contract for field-injecting a ServerChangeFragment.
 */
package server;

import com.zaldebex.global.feature_webview.server.ServerChangeFragment;

public interface ServerChangeInjector {
  void injectServerChangeFragment(ServerChangeFragment fragment);
}
