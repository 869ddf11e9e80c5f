/*
 * Chooses the login flow from the type string "facebook", "twitter" or "google" and hands it the
 * stored callback. Any other string starts nothing and never invokes the callback. The callback is
 * saved in shared object state first, so each private helper reads the one from the latest call.
 */
package social.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.base2.ComponentActivityBase

object SocialLoginRouter {
    private var callback: ((Bundle) -> Unit)? = null
    private fun loginFacebook(context: AppCompatActivity) {
        callback?.run {
            FacebookLogin.login(context, this)
        }
    }

    private fun loginGoogle(context: ComponentActivityBase) {
        callback?.run {
            GoogleLogin.login(context, this)
        }
    }

    private fun loginTwitter(context: AppCompatActivity) {
        callback?.run {
            TwitterLogin.login(context, this)
        }
    }

    fun login(
        context: ComponentActivityBase,
        type:String,
        tokenCallback: ((Bundle) -> Unit)
    ) {
        callback = tokenCallback
        when(type) {
            "facebook" -> loginFacebook(context)
            "twitter" -> loginTwitter(context)
            "google" -> loginGoogle(context)
        }
    }
}
