/*
 * Runs the startup checks in a fixed order and forwards to the next screen. initViews loads the
 * user agent, subscribes to versionState and ipState, and only then calls checkVersion. Each
 * Success from the version check starts the address check, waits for its Finish, then runs
 * checkAutoLogin. checkAutoLogin's three callbacks choose main, join or login, and every route
 * copies this intent's extras and finishes the splash.
 */
package com.zaldebex.global.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.PermissionGroups
import app.core.context.AppConfig
import app.core.context.UserAgentLoader
import app.databinding2.ActivitySplashBinding
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.ui.join.JoinActivity
import com.zaldebex.global.ui.login.LoginActivity
import com.zaldebex.global.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import resource.LayoutIds

/**
 * The launcher screen: checks the app version, then the device's address, then the stored login,
 * and goes on to the main screen, join or login.
 */
@AndroidEntryPoint
class SplashActivity : SplashActivityBase() {

    lateinit var permissionConstants: PermissionGroups

    lateinit var preferenceUtil: AppPreferences

    /**
     * As a lateinit, this throws if it is read in initViews before it has been set.
     */
    lateinit var userAgentGetter: UserAgentLoader

    lateinit var accessUrlUtil: ServerConfigManager

    private val viewModel: SplashViewModel by viewModels()

    override fun createBinding() = ActivitySplashBinding(null, layoutInflater.inflate(LayoutIds.ACTIVITY_SPLASH, null))

    override fun initViews(savedInstanceState: Bundle?) {
        // The user agent is loaded before any check starts.
        userAgentGetter.loadUserAgent()

        // A version the server refuses (any code but "1") keeps the app on this screen. The address check ends in
        // Finish whether or not it gave an address; the login check follows. Its state starts as Finish and may run
        // through to Finish before a collector sees it change, so the login check waits on it here, after asking.
        lifecycleScope.launch {
            viewModel.versionState.collect {
                // Every Success emission, not only the first, reruns the address and login chain.
                if (it !is ResultState.Success) return@collect
                viewModel.checkIp()
                viewModel.ipState.first { state -> state is ResultState.Finish }
                // checkAutoLogin gets the three routes in the order main, join, login.
                viewModel.checkAutoLogin(::gotoMain, { gotoJoin() }, ::gotoLogin)
            }
        }
        lifecycleScope.launch {
            // Only Success stores an address, so Finish and failures leave AppConfig.ipAddress
            // unchanged.
            viewModel.ipState.collect { if (it is ResultState.Success) AppConfig.ipAddress = it.data }
        }
        // The version check is started last, after both collectors have been launched.
        viewModel.checkVersion()
    }

    private fun gotoMain() = goTo(Intent(this, MainActivity::class.java))

    private fun gotoJoin() = goTo(Intent(this, JoinActivity::class.java))

    private fun gotoLogin() = goTo(Intent(this, LoginActivity::class.java))

    /** A shared link's event and member ride on to login or main, which read them from their own intent. */
    private fun goTo(intent: Intent) {
        // putExtras copies every extra of the splash's own intent onto the target, and finish then
        // removes the splash from the back stack.
        startActivity(intent.putExtras(getIntent()))
        finish()
    }
}
