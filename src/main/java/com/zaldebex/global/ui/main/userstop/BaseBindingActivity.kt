package com.zaldebex.global.ui.main.userstop

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import app.core.events.EventBus
import app.core.events.ScreenAction
import com.zaldebex.global.common_util.extension.LifecycleUiHelper
import androidx.lifecycle.LifecycleOwner

/**
 * Base of the binding screens of this package (absent from the first commit): makes the subclass's binding, sets
 * it as the content and hands over to setupContent; opens a web page as the app's other screens do (the event's
 * handler builds the Intent) and goes back to the login screen.
 */
abstract class BaseBindingActivity<B : ViewDataBinding> : AppCompatActivity(), LifecycleUiHelper {
    protected lateinit var binding: B
        private set

    protected abstract fun createBinding(): B
    protected abstract fun setupContent(savedInstanceState: Bundle?)

    override fun getLifecycleOwner(): LifecycleOwner = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        binding.lifecycleOwner = this
        setupContent(savedInstanceState)
    }

    fun openWebPage(event: ScreenAction.WebPageScreen) {
        event.onResult = { intent -> startActivity(intent as Intent) }
        EventBus.post(event)
    }

    fun navigateToLogin() {
        startActivity(
            Intent().setClassName(this, "com.zaldebex.global.ui.login.LoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }
}
