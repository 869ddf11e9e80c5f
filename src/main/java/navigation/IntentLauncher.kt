/*
 * Starts an activity of the given class with every pair put into one bundle. bundleOf throws on a
 * value type a bundle can't hold.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/** Starts a screen with the given key/value pairs as its extras. */
object IntentLauncher {
    fun startActivity(context: Context, activityClass: Class<out Activity>, extras: Array<out Pair<String, Any?>>) {
        context.startActivity(Intent(context, activityClass).putExtras(bundleOf(*extras)))
    }
}
