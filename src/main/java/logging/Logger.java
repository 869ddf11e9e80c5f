/*
 * Logging contract. Each level takes a domain tag, a message and optional format arguments, and
 * errorWithThrowable takes the throwable first.
 */
package logging;

public interface Logger {

  void warn(String domain, String message, Object... args);

  void info(String domain, String message, Object... args);

  void errorWithThrowable(Throwable throwable, String domain, String message, Object... args);

  void debug(String domain, String message, Object... args);

  void error(String domain, String message, Object... args);
}
