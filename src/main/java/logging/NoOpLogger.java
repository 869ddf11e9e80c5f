/*
 * Logger whose five methods all return without doing anything. No formatting and no Logcat output
 * happen at any level.
 */
package logging;

final class NoOpLogger implements Logger {

  @Override
  public void warn(String domain, String message, Object... args) {
    // no-op
  }

  @Override
  public void info(String domain, String message, Object... args) {
    // no-op
  }

  @Override
  public void errorWithThrowable(Throwable throwable, String domain, String message, Object... args) {
    // no-op
  }

  @Override
  public void debug(String domain, String message, Object... args) {
    // no-op
  }

  @Override
  public void error(String domain, String message, Object... args) {
    // no-op
  }
}
