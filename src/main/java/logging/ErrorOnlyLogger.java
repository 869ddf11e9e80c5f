/*
 * Logger that writes warn and both error forms to Logcat, and discards info and debug calls
 * without formatting them.
 */
package logging;

import android.util.Log;

final class ErrorOnlyLogger extends FormattingLogger {

  @Override
  public void warn(String domain, String message, Object... args) {
    Log.w(domain, formatMessage(message, args));
  }

  /**
   * Returns at once, so a malformed format string passed at this level never raises an exception.
   */
  @Override
  public void info(String domain, String message, Object... args) {
    // no-op
  }

  @Override
  public void errorWithThrowable(Throwable throwable, String domain, String message, Object... args) {
    Log.e(domain, formatMessage(message, args), throwable);
  }

  @Override
  public void debug(String domain, String message, Object... args) {
    // no-op
  }

  @Override
  public void error(String domain, String message, Object... args) {
    Log.e(domain, formatMessage(message, args));
  }
}
