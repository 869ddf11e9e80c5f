/*
 * Runs the login screen: each time the activity is created it clears the stored token, member
 * number, member id and build number, then draws a Compose screen with Apple and Google login
 * buttons and three web links. A social client reports back through socialLoginListener, which
 * hands the login data to viewModel.login along with three navigation methods that open the join,
 * terms or main screen. A view model OtherDevice event fills overlapState, which shows the
 * existing-account dialog. Profile-share link data is kept from onNewIntent or the launch intent
 * and passed on to MainActivity.
 */
package com.zaldebex.global.ui.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.zaldebex.global.common_model.CommonResultType
import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_model.login.Overlap
import com.zaldebex.global.common_util.extension.finishApp
import com.zaldebex.global.common_util.extension.getIntOrDefault
import com.zaldebex.global.common_util.extension.isNotBlankString
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.common_util.extension.logBundleValue
import com.zaldebex.global.common_util.extension.setupEdgeToEdge
import com.zaldebex.global.common_util.extension.startActivityAnimated
import com.zaldebex.global.common_util.util.ResultObserver
import com.zaldebex.global.social_login.LoginClientFactory
import com.zaldebex.global.social_login.SocialLoginListener
import com.zaldebex.global.ui.join.JoinActivity
import com.zaldebex.global.ui.main.MainActivity
import com.zaldebex.global.ui.terms.TermsActivity
import com.zaldebex.global.ui.webview.WebViewActivity
import app.core.context.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import app.login.component.ExistAccountDialog2
import app.imageloader.rememberImageLoader
import javax.inject.Inject
import login.LoginScreen
import login.Module
import login.LoginEvent
import navigation.startActivity
import app.preferences.AppPreferences
import app.res.StringIds
import serverchange.ui.ServerChangeMenu
import app.ui3.showSnackbarRes
import app.theme.HoneyTheme
import org.orbitmvi.orbit.compose.collectSideEffect
import org.orbitmvi.orbit.compose.collectAsState

@AndroidEntryPoint
class LoginActivity : BaseLoginActivity() {

    @Inject
    lateinit var loginClientFactory: LoginClientFactory

    @Inject
    lateinit var resultObserver: ResultObserver

    @Inject
    lateinit var preferenceUtil: AppPreferences

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Set by the first back press and cleared 2000 ms later, so only a second press inside that
     * window exits the app.
     */
    private var backPressedOnce = false
    /**
     * Holds the partner number from a profile-share intent delivered to onNewIntent; empty means
     * none was received.
     */
    private var ptrNo = ""
    /**
     * Set to "PROFILE_SHARE_EVENT" only by onNewIntent; startMainActivity checks it before falling
     * back to the launch intent.
     */
    private var dynamicLinkEvent = ""

    // 뒤로가기 2번 누르면 종료
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (backPressedOnce) {
                finishApp(this@LoginActivity)
            }
            backPressedOnce = true
            this@LoginActivity.showSnackbarRes(
                StringIds.backPressExitMessage,
            )
            // Example: a press at 0 s shows the message, a press at 1.5 s exits, but a press at
            // 2.5 s finds the flag already cleared and only shows the message again.
            this@LoginActivity.launchAfterDelay(delay = 2000) { backPressedOnce = false }
        }
    }

    private val socialLoginListener = object : SocialLoginListener {
        override fun onResult(data: Bundle) {
            // Only the three result types below are handled; any other value matches no branch and
            // is ignored.
            when (data.getIntOrDefault("typeLoginResult")) {
                CommonResultType.SUCCESS.type -> {
                    (if (Build.VERSION.SDK_INT >= 33) {
                        data.getParcelable("dataLoginResult", SocialLoginData::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data.getParcelable<SocialLoginData>("dataLoginResult")
                    })?.let {
                        // The navigation methods are passed as references, so the view model
                        // decides which screen follows and the activity only performs the move.
                        viewModel.login(
                            it,
                            this@LoginActivity::startJoinActivity,
                            this@LoginActivity::startTermsActivity,
                            this@LoginActivity::startMainActivity,
                        )
                    }
                }

                // A cancelled login only logs its reason, and the user stays on this screen.
                CommonResultType.CANCEL.type -> {
                    logBundleValue(data, "errorReason")
                }

                // An error is handled the same way as a cancel: it is logged and nothing is shown.
                CommonResultType.ERROR.type -> {
                    logBundleValue(data, "errorReason")
                }
            }
        }
    }

    private fun openWebViewActivity(url: String) {
        startActivity<WebViewActivity>(
            setArgs = arrayOf(
                "KEY_URL" to url,
                "PAGE_MODE" to "FULL_SCREEN_PAGE"
            )
        )
    }

    private fun startJoinActivity(data: AuthResultData) {
        Bundle().apply {
            // Inside apply, this is the Bundle, so putExtras(this) copies the "joinData" entry
            // into the intent.
            putParcelable("joinData", data)
            val intent = Intent(this@LoginActivity, JoinActivity::class.java).putExtras(this)
            startActivityAnimated(intent)
            // Finishing here removes the login screen from the back stack, so Back from the join
            // screen does not return to it.
            finish()
        }
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // The first branch uses values saved by onNewIntent. The second reads the intent that
        // started this activity. When neither branch matches, MainActivity opens with no link
        // extras.
        if (dynamicLinkEvent == "PROFILE_SHARE_EVENT" && dynamicLinkEvent.isNotBlankString()) {
            intent.putExtra("DYNAMIC_LINK_EVENT", dynamicLinkEvent)
            intent.putExtra("ptrNo", ptrNo)
        } else if (getIntent().getStringExtra("DYNAMIC_LINK_EVENT") == "PROFILE_SHARE_EVENT") {
            // Absent ptrNo becomes an empty string, so the extra is always a non-null String.
            ptrNo = getIntent().getStringExtra("ptrNo") ?: ""
            intent.putExtra("DYNAMIC_LINK_EVENT", "PROFILE_SHARE_EVENT")
            intent.putExtra("ptrNo", ptrNo)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Uses the same "joinData" key as startJoinActivity, so both screens read the auth result the
     * same way.
     */
    private fun startTermsActivity(data: AuthResultData) {
        Bundle().apply {
            putParcelable("joinData", data)
            val intent = Intent(this@LoginActivity, TermsActivity::class.java).putExtras(this)
            startActivityAnimated(intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers resultObserver so it follows this activity's lifecycle events.
        lifecycle.addObserver(resultObserver)
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // These values are cleared before any UI is drawn, so entering login drops whatever
        // session values were stored.
        preferenceUtil.authToken = ""
        preferenceUtil.setMemNo("")
        preferenceUtil.memId = ""
        AppConfig.buildNumber = ""

        setupEdgeToEdge()
        setContent {
            val state by viewModel.collectAsState()
            // first: whether the dialog is shown, second: the existing account
            var overlapState by remember { mutableStateOf(false to null as Overlap?) }

            // Restarts whenever state changes. Both module branches are currently empty.
            LaunchedEffect(key1 = state) {
                when (state.status) {
                    is Module.FirstModule -> {}
                    is Module.SecondModule -> {}
                }
            }

            HoneyTheme {
                // The arguments are positional: Apple login, Google login, then policy A, policy B
                // and the inquiry page, each opened full screen.
                LoginScreen(
                    // social login
                    { loginClientFactory.create(LoginClientFactory.Type.Apple, socialLoginListener).login() },
                    { loginClientFactory.create(LoginClientFactory.Type.Google, socialLoginListener).login() },

                    { openWebViewActivity(AppConfig.policyAUrl) },
                    { openWebViewActivity(AppConfig.policyBUrl) },
                    { openWebViewActivity(AppConfig.inquiryInsertUrl) },
                )

                ServerChangeMenu()

                ExistAccountDialog2(
                    imageUrl = overlapState.second?.profileImg?.let { AppConfig.serverInfo.photoUploadUrl + "/" + it },
                    name = overlapState.second?.memNick ?: "Name",
                    points = overlapState.second?.memAge ?: 99,
                    gender = overlapState.second?.memSex ?: "m",
                    loginPlatform = overlapState.second?.memSlct ?: "b",
                    image = rememberImageLoader(this),
                    show = overlapState.first,
                    onDismiss = { overlapState = false to null },
                    onLoginClick = { overlapState = false to null },
                )
            }

            viewModel.collectSideEffect { uiMessage ->
                when (uiMessage) {
                    // Login Error
                    is LoginEvent.OtherDevice -> {
                        // The dialog opens with the account carried by the OtherDevice event.
                        // Error events are ignored.
                        overlapState = true to uiMessage.overlap
                    }
                    is LoginEvent.Error -> {}
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Only profile-share intents update the fields. Other intents leave earlier values
        // untouched. getIntent() is not replaced here, so startMainActivity reads the new link
        // through these fields.
        if (intent?.getStringExtra("DYNAMIC_LINK_EVENT") == "PROFILE_SHARE_EVENT") {
            ptrNo = intent.getStringExtra("ptrNo") ?: ""
            dynamicLinkEvent = "PROFILE_SHARE_EVENT"
        }
    }

    companion object
}
