/*
 * Two one-shot events: a sign-in on another device carrying its Overlap, and an Error carrying the
 * Throwable to report.
 */
package login

import com.zaldebex.global.common_model.login.Overlap

/** What the login screen is told once, beside its state. */
sealed class LoginEvent {
    /** The account is signed in on another device: that account, for the exist-account dialog. */
    data class OtherDevice(val overlap: Overlap) : LoginEvent()

    data class Error(val throwable: Throwable) : LoginEvent()
}
