/*
 * The hand-off point for sign-in activity results, whose lookup never yields a client.
 */
package social

import android.content.Intent

/**
 * The social login client in progress, which takes the sign-in screen's activity result. The sign-in clients
 * answer their callers directly, so no client waits on a result and none is current.
 */
object SocialLoginManager {
    interface Client {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * Always null, so a caller that forwards a result through it has nothing to call.
     */
    fun getCurrentClient(): Client? = null
}
