/*
 * Shows a Compose consent screen with three item checkboxes and an agree-all box, and enables the
 * next button only when all three items are checked. The three Boolean states drive a
 * LaunchedEffect that sets agreementState, and both the agree-all box and the button read that
 * state. Pressing the button passes the "joinData" parcelable from the launching intent on to
 * JoinActivity and finishes this screen. Two detail icons open WebViewActivity with a policy URL.
 * A back press shows a snackbar, and a second press within 1000 ms opens LoginActivity.
 */
package com.zaldebex.global.ui.terms

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.HoneyPrimaryButton
import app.ui.terms.CheckBox
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_util.extension.launchActivity
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.ui.join.JoinActivity
import com.zaldebex.global.ui.login.LoginActivity
import com.zaldebex.global.ui.webview.WebViewActivity
import app.core.context.AppConfig
import app.ui3.showSnackbarText
import navigation.IntentLauncher
import app.res.DrawableIds
import app.res.StringIds
import app.theme.HoneyColors
import app.theme.HoneyTheme.HoneyDefaultTheme
import app.theme.HoneyTheme.NoRippleTheme
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.ui.util.clickableRipple

/**
 * The only activity field is the back-press flag below. The checkbox states live in Compose
 * `remember` slots inside setContent, so they are reset to unchecked whenever the activity is
 * recreated.
 */
class TermsActivity : TermsBaseActivity() {
    /**
     * Is true from a back press until the 1000 ms reset below runs. It is shared between
     * joinFinishAction and the delayed callback that clears it.
     */
    private var joinFinishing = false
    /**
     * Runs on every back press through BackHandler. The first press sets the flag, shows the
     * snackbar and schedules the reset. A press while the flag is still set opens the login
     * screen, and then goes on to set the flag, show the snackbar and schedule another reset.
     */
    private val joinFinishAction: () -> Unit = {
        if (joinFinishing) {
            // Reached only when the previous press came less than 1000 ms ago. This activity is
            // not finished here, so it stays below LoginActivity.
            openLoginScreen()
        }
        joinFinishing = true
        val msg = getString(StringIds.joinFinishToast)
        this@TermsActivity.showSnackbarText(msg)
        // 1초 안에 다시 누르면 로그인 화면으로 이동
        this@TermsActivity.launchAfterDelay(1000) {
            // Clears the flag after the delay, so a press that comes later counts as a first press
            // again.
            joinFinishing = false
        }
    }

    /**
     * Packs the page settings as extras under fixed string keys. The defaults ask for
     * "FULL_SCREEN_PAGE" with zero width and height and the outside-touch flag off. The
     * privacy-policy icon overrides all four of these.
     */
    private fun launchWebPage(
        url: String,
        pageMode: String = "FULL_SCREEN_PAGE",
        pageWidth: Float = 0f,
        pageHeight: Float = 0f,
        isOutTouchFinished: Boolean = false
    ) {
        // Passes the key/value pairs through IntentLauncher instead of building the Intent here.
        IntentLauncher.startActivity(
            this@TermsActivity,
            WebViewActivity::class.java,
            arrayOf(
                "KEY_URL" to url,
                "PAGE_MODE" to pageMode,
                "PAGE_WIDTH" to pageWidth,
                "PAGE_HEIGHT" to pageHeight,
                "IS_OUT_TOUCH_FINISHED" to isOutTouchFinished
            )
        )
    }

    /**
     * 회원가입 버튼을 눌렀을 때 회원가입 화면으로 이동
     */
    private fun startJoinActivity() {
        // Reads the parcelable that started this screen. API 33 and above use the class-typed
        // overload, and older versions use the deprecated untyped one. The result is null when
        // there is no intent or no "joinData" extra.
        val joinData: AuthResultData? = intent?.let {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> it.getParcelableExtra("joinData", AuthResultData::class.java)
                else -> @Suppress("DEPRECATION") it.getParcelableExtra("joinData")
            }
        }
        // A fresh Bundle carries the value forward under the same "joinData" key. A null value is
        // still stored under that key.
        val extra = Bundle()
        extra.putParcelable("joinData", joinData)
        val intent = Intent(this@TermsActivity, JoinActivity::class.java).putExtras(extra)
        // Goes through the launchActivity extension rather than startActivity.
        launchActivity(intent)
        // Finishing removes this screen, so returning from JoinActivity does not land back on the
        // terms.
        finish()
    }

    /**
     * Starts LoginActivity with no extras and leaves this activity running.
     */
    private fun openLoginScreen() {
        val intent = Intent(this@TermsActivity, LoginActivity::class.java)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run before setContent attaches the Compose tree.
        super.onCreate(savedInstanceState)

        setContent {
            // Theme 적용
            HoneyDefaultTheme {
                // State 初기화
                val scrollState: ScrollState = rememberScrollState()
                // The agreement state is never set by a click directly. Only the LaunchedEffect
                // below writes it, based on the three item flags.
                var agreementState by remember { mutableStateOf<AgreementState>(AgreementState.NoneAgreed) }
                // isChecked1 to isChecked3 hold the consent item, the terms-of-service item and
                // the privacy-policy item, in that order.
                var isChecked1 by remember { mutableStateOf(false) }
                var isChecked2 by remember { mutableStateOf(false) }
                var isChecked3 by remember { mutableStateOf(false) }
                // Is true only in AllAgreed, and it enables the next button further down.
                val isChecked4 by remember {
                    derivedStateOf { agreementState is AgreementState.AllAgreed }
                }
                // Restarts whenever any of the three flags changes. It runs after composition, so
                // agreementState catches up one pass after a click. Example: true, false, true
                // matches neither the all-true case nor the all-false case, so the state becomes
                // PartiallyAgreed.
                LaunchedEffect(isChecked1, isChecked2, isChecked3) {
                    when {
                        isChecked1 && isChecked2 && isChecked3 -> {
                            agreementState = AgreementState.AllAgreed
                        }

                        !isChecked1 && !isChecked2 && !isChecked3 -> {
                            agreementState = AgreementState.NoneAgreed
                        }

                        else -> {
                            agreementState = AgreementState.PartiallyAgreed
                        }
                    }
                }
                // 리플 이펙트 효과 없애기
                NoRippleTheme {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = Color.White),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // content
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(start = 12.dp, top = 80.dp, end = 12.dp, bottom = 24.dp)
                                .verticalScroll(state = scrollState),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // title
                            HoneyText(
                                text = stringResource(id = StringIds.termsTitle),
                                color = HoneyColors.color13,
                                fontSize = 24.dp,
                                fontWeight = HoneyFontWeight.Bold
                            )

                            Spacer(modifier = Modifier.height(36.dp))

                            HoneyText(
                                modifier = Modifier.align(Alignment.Start),
                                text = stringResource(id = StringIds.termsSubtitle),
                                color = HoneyColors.color13,
                                fontSize = 18.dp,
                                fontWeight = HoneyFontWeight.Bold,
                            )

                            Spacer(modifier = Modifier.height(24.dp))

                            val sectionText: String = stringResource(id = StringIds.termsAgreeAll)
                            // Reads the same state as isChecked4, so the agree-all box and the
                            // button always agree.
                            val isAllChecked: Boolean = agreementState is AgreementState.AllAgreed

                            // Box section
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        color = HoneyColors.color19,
                                        shape = RoundedCornerShape(size = 8.dp),
                                    )
                                    .height(40.dp)
                                    .padding(vertical = 10.dp)
                                    .padding(start = 12.dp),
                                contentAlignment = Alignment.CenterStart    // 좌측 centerVertical 정렬
                            ) {
                                // Clicking agree-all in AllAgreed clears all three flags. In
                                // NoneAgreed or PartiallyAgreed it sets all three. Example: flags
                                // true, false, false become all true, and the effect then sets
                                // AllAgreed.
                                CheckBox(
                                    text = sectionText,
                                    checked = isAllChecked,
                                    onClick = {
                                        if (agreementState is AgreementState.AllAgreed) {
                                            isChecked1 = false
                                            isChecked2 = false
                                            isChecked3 = false
                                        } else {
                                            isChecked1 = true
                                            isChecked2 = true
                                            isChecked3 = true
                                        }
                                    },
                                )
                            }

                            Spacer(modifier = Modifier.height(16.dp))


                            // A single var is reused for all three labels. Each row reassigns it
                            // before its own CheckBox reads it. In each label the shared prefix is
                            // coloured with color47, followed by the item text in the default
                            // style.
                            var annotatedText = buildAnnotatedString {
                                withStyle(style = SpanStyle(color = HoneyColors.color47)) {
                                    append(stringResource(id = StringIds.termsItemPrefix))
                                }
                                append(stringResource(id = StringIds.termsConsentItem))
                            }

                            // This item has no detail icon, so it sits directly in the column
                            // instead of in a Row.
                            CheckBox(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .padding(start = 12.dp)
                                    .align(Alignment.Start),
                                text = annotatedText,
                                checked = isChecked1,
                                onClick = {
                                    isChecked1 = !isChecked1
                                },

                                )

                            Spacer(modifier = Modifier.height(4.dp))

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .padding(start = 12.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Reassigned inside the Row so this CheckBox gets the
                                // terms-of-service label.
                                annotatedText = buildAnnotatedString {
                                    withStyle(style = SpanStyle(color = HoneyColors.color47)) {
                                        append(stringResource(id = StringIds.termsItemPrefix))
                                    }
                                    append(stringResource(id = StringIds.termsOfServiceItem))
                                }

                                // A weight of 1f makes the checkbox take the row width left over
                                // after the icon, which keeps the icon at the end.
                                CheckBox(
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    text = annotatedText,
                                    checked = isChecked2,
                                    onClick = {
                                        isChecked2 = !isChecked2
                                    }
                                )
                                // 정책 열람
                                Image(
                                    painter = painterResource(id = DrawableIds.icShowDetail),
                                    contentDescription = "show_terms",
                                    modifier = Modifier
                                        .clickableRipple(
                                            radius = 10.dp
                                        ) {
                                            // Opens the first policy URL with the full-screen
                                            // defaults. Viewing a policy does not change any
                                            // checkbox.
                                            launchWebPage(AppConfig.policyAUrl)
                                        }
                                )
                            }

                            Spacer(modifier = Modifier.height(4.dp))

                            // 개인정보 처리방침
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .padding(start = 12.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Reassigned again for the privacy-policy label.
                                annotatedText = buildAnnotatedString {
                                    withStyle(style = SpanStyle(color = HoneyColors.color47)) {
                                        append(stringResource(id = StringIds.termsItemPrefix))
                                    }
                                    append(stringResource(id = StringIds.privacyPolicyItem))
                                }

                                CheckBox(
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    text = annotatedText,
                                    checked = isChecked3,
                                    onClick = {
                                        isChecked3 = !isChecked3
                                    },
                                )

                                // 개인정보 처리방침
                                Image(
                                    painter = painterResource(id = DrawableIds.icShowDetail),
                                    contentDescription = "show_privacy",
                                    modifier = Modifier
                                        .clickableRipple(
                                            radius = 10.dp
                                        ) {
                                            // Asks for "SMALL_SCREEN_PAGE" with width 336 and
                                            // height 570, and sets the outside-touch flag to true.
                                            launchWebPage(AppConfig.privacyPolicyUrl, "SMALL_SCREEN_PAGE", 336f, 570f, true)
                                        }
                                )
                            }

                            Spacer(modifier = Modifier.weight(1f))    // 버튼을 하단에 고정

                            // 버튼
                            val buttonText = stringResource(id = StringIds.termsNextButton)
                            // The button is enabled only after every item is checked, either one
                            // by one or through agree-all.
                            val enabled = isChecked4
                            // The text colour follows the enabled state. The background colours
                            // come from the ButtonDefaults pair below.
                            val buttonColor = if (enabled) HoneyColors.color13 else HoneyColors.color14

                            HoneyPrimaryButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = buttonText,
                                enabled = enabled,
                                icon = null,
                                shape = RoundedCornerShape(size = 25.dp),
                                onClick = ::startJoinActivity,
                                textColor = buttonColor,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = HoneyColors.color2,
                                    disabledBackgroundColor = HoneyColors.color31,
                                )
                            )
                        }
                    }

                    // While this composition is active, every back press goes to joinFinishAction,
                    // so back never closes the screen by default.
                    BackHandler(onBack = joinFinishAction)
                }
            }
        }
    }

    companion object
}
