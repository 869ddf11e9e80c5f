/*
 * Static logging helpers that write to Android's Log with tags taken from the calling class or the
 * exception type. logError and logInfo skip null messages and tag with "PCI_" plus a class name
 * read from the stack. logException tags with the exception's class and logs its full stack trace.
 * All three go through printLog, which also hands INFO and higher to logWithLevel.
 */
package app.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PciLog {

    private static final Object LOCK = new Object();
    private static final Locale DEFAULT_LOCALE = Locale.getDefault();
    /**
     * Matches one or more trailing $digits groups, as in the anonymous-class name app.ui.Foo$1$2.
     */
    private static final Pattern SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$");

    public static void trace(String tag) {
    }

    public static void traceFormat(String format, Object... args) {
    }

    public static void logWithLevel(int level, String tag, String message) {
    }

    public static void logError(String message) {
        if (message == null) return;

        final String tag = callerTag();

        printLog(Log.ERROR, tag, message);
    }

    public static void logException(Throwable throwable) {
        if (throwable == null) return;

        final String tag = throwable.getClass().getSimpleName();
        final String stackTrace = stackTraceOf(throwable);

        printLog(Log.ERROR, tag, stackTrace);
    }

    public static void logInfo(String message) {
        if (message == null) return;

        final String tag = callerTag();

        printLog(Log.INFO, tag, message);
    }

    private static void printLog(int level, String tag, String message) {
        Log.println(level, tag, message);

        // Log.INFO is 4, so INFO, WARN, ERROR and ASSERT pass on; the public callers use only INFO
        // or ERROR.
        if (level >= Log.INFO) {
            logWithLevel(level, tag, message);
        }
    }

    private static String stackTraceOf(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    private static String callerTag() {
        final StackTraceElement[] stackTrace = new Throwable().getStackTrace();

        final StringBuilder builder = new StringBuilder();
        builder.append("PCI_");

        // With three or fewer frames there is no index 3, so the tag becomes PCI_Anonymous.
        if (stackTrace.length <= 3) {
            builder.append("Anonymous");
        } else {
            builder.append(simpleClassName(stackTrace[3]));
        }

        return builder.toString();
    }

    private static String simpleClassName(StackTraceElement element) {
        String className = element.getClassName();

        Matcher matcher = SUFFIX_PATTERN.matcher(className);
        if (matcher.find()) {
            className = matcher.replaceAll("");
        }

        // Example: "app.ui.Foo$1$2" loses "$1$2", then the text after the last dot leaves "Foo". A
        // name with no dot gives lastIndexOf -1, so the whole name is kept.
        return className.substring(className.lastIndexOf('.') + 1);
    }

}
