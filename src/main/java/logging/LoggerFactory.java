/*
 * Creates one shared instance of each Logger kind, and getLogger returns the release instance
 * unconditionally.
 */
package logging;

public abstract class LoggerFactory {

  private static final Logger NO_OP = new NoOpLogger();
  private static final Logger DEBUG = new DebugLogger();
  private static final Logger RELEASE = new ReleaseLogger();
  private static final Logger ERROR_ONLY = new ErrorOnlyLogger();

  public static Logger getLogger() {
    // Every caller, including Logs, receives this same instance.
    return RELEASE;
  }
}
