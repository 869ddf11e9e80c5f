/*
 * Static facade over one Logger, obtained from LoggerFactory when the class loads. Each method
 * forwards its arguments unchanged. The level filtering and formatting are therefore those of the
 * release logger that LoggerFactory returns.
 */
package logging;

public abstract class Logs {

  /**
   * Assigned once during class initialization, and every method below calls through it.
   */
  private static Logger logger = LoggerFactory.getLogger();
  private static boolean initialized = false;

  public static void debug(String domain, String message, Object... args) {
    logger.debug(domain, message, args);
  }

  public static void error(String domain, String message, Object... args) {
    logger.error(domain, message, args);
  }

  public static void errorWithThrowable(Throwable throwable, String domain, String message, Object... args) {
    logger.errorWithThrowable(throwable, domain, message, args);
  }

  public static void info(String domain, String message, Object... args) {
    logger.info(domain, message, args);
  }

  public static void warn(String domain, String message, Object... args) {
    logger.warn(domain, message, args);
  }
}
