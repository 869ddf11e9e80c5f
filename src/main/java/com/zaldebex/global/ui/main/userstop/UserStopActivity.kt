/*
 * Shows a suspended-member notice built from intent extras: the stop reason and stop period fill
 * two text views, the action button's behavior depends on a login-page flag, and the footer opens
 * an inquiry web page for the member. Back presses are ignored.
 */
package com.zaldebex.global.ui.main.userstop

import android.os.Bundle
import app.core.context.AppConfig
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.databinding2.ButtonPanelBinding
import com.zaldebex.global.common_util.extension.getBooleanExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringExtraOrDefault
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserStopActivity : BaseBindingActivity<ButtonPanelBinding>() {
    override fun createBinding(): ButtonPanelBinding {
        return ButtonPanelBinding.inflate(layoutInflater)
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        initViews()
    }

    private fun initViews() = binding.run {
        val USER_MEM_NO = intent.getStringExtraOrDefault("USER_MEM_NO")
        // When true, the action button goes to login; otherwise it posts a Reload event.
        val OPENED_LOGIN_PAGE = intent.getBooleanExtraOrDefault("OPENED_LOGIN_PAGE")
        priceText.text = intent.getStringExtraOrDefault("USER_STOP_REASON")
        subtitleText.text = intent.getStringExtraOrDefault("USER_STOP_PERIOD")

        actionButton.setFirstClickEvent {
            if (OPENED_LOGIN_PAGE) {
                navigateToLogin()
            } else {
                EventBus.post(ScreenAction.Reload)
            }
        }
        layoutFooter.setFirstClickEvent {
            // The member number is joined with &, so the inquiry URL must already contain a query
            // string.
            openWebPage(ScreenAction.WebPageScreen("${AppConfig.inquiryInsertUrl}&memNo=${USER_MEM_NO}"))
        }
    }

    override fun onBackPressed() {
        // 뒤로 가기를 막음
    }

    companion object
}
