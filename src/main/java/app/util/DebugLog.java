/*
 * Writes debug-level log messages tagged with the simple class name of whichever class called log,
 * found from the current stack trace.
 */
package app.util;

import android.util.Log;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DebugLog {

    /**
     * Matches trailing anonymous-class suffixes such as "$1$2"; named inner classes such as
     * "$Inner" are kept.
     */
    private static final Pattern classSuffixPattern = Pattern.compile("(\\$\\d+)+$");

    private static String callerSimpleName(StackTraceElement element) {
        String callerName = element.getClassName();
        Matcher matcher = classSuffixPattern.matcher(callerName);

        if (matcher.find()) {
            callerName = matcher.replaceAll("");
        }

        // E.g. "a.b.Screen$1" becomes "a.b.Screen" and then "Screen"; a name without a dot stays
        // whole because lastIndexOf returns -1.
        return callerName.substring(callerName.lastIndexOf('.') + 1);
    }

    public static void log(String message) {
        // Null messages are dropped here instead of being passed to Log.println.
        if (message == null) return;

        Log.println(Log.DEBUG, buildTag(), message);
    }

    private static String buildTag() {
        StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();

        // Tags come out as "PCI_" plus the caller name, e.g. "PCI_Screen".
        StringBuilder tagBuilder = (new StringBuilder("PCI_"));

        // stack[2] is the frame that called log()
        if (stackTraceElements.length <= 2) {
            // Used when the stack is too short to have a caller frame at index 2.
            tagBuilder.append("Anonymous");
        } else {
            tagBuilder.append(callerSimpleName(stackTraceElements[2]));
        }
        tagBuilder.length();

        return tagBuilder.toString();
    }

    private static final Locale defaultLocale = Locale.getDefault();
}
