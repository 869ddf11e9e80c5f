/*
 * Starts activity T from this activity, adding each pair as a string extra. A repeated key keeps
 * its last value.
 */
package navigation

import android.app.Activity
import android.content.Intent

/** Starts activity T with each of setArgs as a string extra. */
inline fun <reified T : Activity> Activity.startActivity(setArgs: Array<Pair<String, String>> = emptyArray()) {
    startActivity(Intent(this, T::class.java).apply { setArgs.forEach { (key, value) -> putExtra(key, value) } })
}
