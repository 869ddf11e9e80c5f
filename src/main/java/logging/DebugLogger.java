/*
 * Logger that sends every level to Android Logcat, debug included. It formats each message with
 * its arguments first.
 */
package logging;

import android.util.Log;

final class DebugLogger extends FormattingLogger {

  @Override
  public void warn(String domain, String message, Object... args) {
    Log.w(domain, formatMessage(message, args));
  }

  @Override
  public void info(String domain, String message, Object... args) {
    Log.i(domain, formatMessage(message, args));
  }

  /**
   * Passing the throwable to Log.e makes Logcat print its stack trace after the message.
   */
  @Override
  public void errorWithThrowable(Throwable throwable, String domain, String message, Object... args) {
    Log.e(domain, formatMessage(message, args), throwable);
  }

  @Override
  public void debug(String domain, String message, Object... args) {
    Log.d(domain, formatMessage(message, args));
  }

  @Override
  public void error(String domain, String message, Object... args) {
    Log.e(domain, formatMessage(message, args));
  }
}
