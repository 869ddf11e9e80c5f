package social

import android.content.Intent

/** The social login client in progress, which takes the sign-in screen's activity result. */
object SocialLoginManager {
    interface Client {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    private var currentClient: Client? = null

    fun getCurrentClient(): Client? = currentClient
}
