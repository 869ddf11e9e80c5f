/*
 * Starts an intent from the given activity, either through the launchActivity extension or through
 * plain startActivity, and optionally finishes the activity; both flags are fixed at construction.
 */
package app.base2

import android.content.Intent
import com.zaldebex.global.common_util.extension.launchActivity

class IntentLauncher(private val launchActivityFunc : Boolean, private val activity: ComponentActivityBase, private val finishActivityFunc : Boolean) :
    Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        if (launchActivityFunc) {
            activity.launchActivity(intent, null, finishActivityFunc)
        } else {
            activity.startActivity(intent)
            // On the plain path, the activity finishes only after startActivity has returned.
            if (finishActivityFunc) {
                activity.finishActivity()
            }
        }
    }
}
