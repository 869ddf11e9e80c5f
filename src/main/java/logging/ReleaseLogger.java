/*
 * Logger that formats and writes info, warn and both error forms to Logcat, and drops debug calls.
 */
package logging;

import android.util.Log;

final class ReleaseLogger extends FormattingLogger {

  @Override
  public void warn(String domain, String message, Object... args) {
    Log.w(domain, formatMessage(message, args));
  }

  @Override
  public void info(String domain, String message, Object... args) {
    Log.i(domain, formatMessage(message, args));
  }

  @Override
  public void errorWithThrowable(Throwable throwable, String domain, String message, Object... args) {
    Log.e(domain, formatMessage(message, args), throwable);
  }

  /**
   * Debug returns before any formatting. This is the only level at which this class differs from
   * DebugLogger.
   */
  @Override
  public void debug(String domain, String message, Object... args) {
    // no-op
  }

  @Override
  public void error(String domain, String message, Object... args) {
    Log.e(domain, formatMessage(message, args));
  }
}
