/*
 * Replaces the application's onTerminate with a bounded drain of the main looper: its clock moves
 * ten seconds ahead and every task falling due in that span runs, so work a test left queued
 * finishes before the looper is reset.
 */
package launcher;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The framework's application shadow, except that a test's end (Robolectric calls onTerminate before it clears the
 * main looper) first runs what is queued there for the next ten seconds of the looper's clock. The app's event bus has
 * no buffer: a post waits until every collector took it, and a collector whose resumption was queued on the main
 * looper and then cleared away would hold every later post of the whole run. Declared for every test in
 * robolectric.properties.
 */
@Implements(Application.class)
public class DrainingApplicationShadow extends ShadowApplication {
    @Implementation
    protected void onTerminate() {
        try {
            // The fixed span ends the drain even if tasks keep posting new ones. Anything
            // scheduled later than ten seconds out is left for the looper reset.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        } catch (RuntimeException ignored) {
            // What a finished test's screens still do may fail; the next test must still start clean.
        }
    }
}
