/*
 * Gives the user-stop screens a typed binding and shared navigation on top of
 * ComponentActivityBase. Injection runs in a context-available listener, the base's initViews hook
 * forwards to setupContent, and binding is cast to the subclass's type B.
 */
package com.zaldebex.global.ui.main.userstop

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.base2.ComponentActivityBase
import app.di.ActivityC
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.core.events.EventBus
import app.core.events.ScreenAction

/**
 * Base of the binding screens of this package: on ComponentActivityBase, which sets
 * the subclass's binding as the content, it hands over to setupContent; opens a web page as the app's other screens do (the event's
 * handler builds the Intent) and goes back to the login screen.
 */
abstract class BaseBindingActivity<B : ViewDataBinding> : ComponentActivityBase() {
    /** The activity component injects the screen's fields before ComponentActivityBase's onCreate reads them. */
    init {
        // This builds a fresh ActivityComponentManager on every call; the cast requires the
        // concrete class to be UserStopActivity and throws ClassCastException otherwise.
        addOnContextAvailableListener {
            (ActivityComponentManager(this).generatedComponent() as ActivityC).injectUserStopActivity(this as UserStopActivity)
        }
    }

    /**
     * The cast is unchecked, so a binding of another type fails only where it is used as B.
     */
    @Suppress("UNCHECKED_CAST")
    override val binding: B get() = super.binding as B

    abstract override fun createBinding(): B
    protected abstract fun setupContent(savedInstanceState: Bundle?)

    override fun initViews(savedInstanceState: Bundle?) = setupContent(savedInstanceState)

    fun openWebPage(event: ScreenAction.WebPageScreen) {
        // The result handler is attached before posting, so the handler of the event can start the
        // Intent it builds; a result that is not an Intent throws ClassCastException.
        event.onResult = { intent -> startActivity(intent as Intent) }
        EventBus.post(event)
    }

    fun navigateToLogin() {
        // NEW_TASK with CLEAR_TASK empties the task, leaving login as its only screen; because the
        // class is named by a string, a wrong name fails only at run time.
        startActivity(
            Intent().setClassName(this, "com.zaldebex.global.ui.login.LoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }
}
