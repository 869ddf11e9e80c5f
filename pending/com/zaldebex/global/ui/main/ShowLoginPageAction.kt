/*
 * Wraps showLoginPage as a no-argument function value for showSessionExpired.
 */
package com.zaldebex.global.ui.main

class ShowLoginPageAction(
    private val activity: MainActivity
) : () -> Unit {

    override operator fun invoke() {
        activity.showLoginPage()
    }
}
