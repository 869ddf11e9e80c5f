/*
 * Base for the Logcat loggers. formatMessage runs String.format only when arguments are passed, so
 * a message with no arguments is returned unchanged, even if it contains %.
 */
package logging;

abstract class FormattingLogger implements Logger {

  protected String formatMessage(String message, Object... args) {
    if (args.length != 0) {
      message = String.format(message, args);
    }
    return message;
  }
}
