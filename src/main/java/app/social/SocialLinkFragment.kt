/*
 * A full-screen dialog that links a Google or Apple account to the current user. Tapping a
 * provider builds a login client from loginClientFactory, and every client reports back to the one
 * shared loginListener. On a successful login, the listener sends the email, platform and token to
 * the view model. The view model's callbacks then settle the outcome. Success sets a "socialType"
 * result, runs resultCallback and dismisses. A failed link or an existing account shows a
 * snackbar, and a logout restarts at LoginActivity.
 */
package app.social

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.di.FragmentC
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import injection.ComponentHolder
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.base2.BaseDialogFragment
import app.res.IndicatorTheme
import app.res.StringIds
import app.ui3.showFragmentSnackbarRes
import com.zaldebex.global.common_model.CommonResultType
import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.common_util.extension.getIntOrDefault
import com.zaldebex.global.common_util.extension.getStringOrNull
import com.zaldebex.global.social_login.LoginClientFactory
import com.zaldebex.global.social_login.SocialLoginListener
import com.zaldebex.global.ui.login.LoginActivity
import com.zaldebex.global.ui.main.social.SocialLinkAccountViewModel
import ui.binding.TextBindingBase

class SocialLinkFragment() : BaseDialogFragment<TextBindingBase, Bundle>(), ComponentHolder {
    /**
     * Created lazily on first use through defaultViewModelProviderFactory below, so it should not
     * be read before the fragment is attached.
     */
    private val viewModel by viewModels<SocialLinkAccountViewModel>()

    // In place of Hilt's generated base: the fragment's component injects it on attach and makes its view model.
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as FragmentC).inject(this)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    init {
        // These are set at construction, so both sizes are already MATCH_PARENT before any
        // lifecycle call reads them.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * This is lateinit, so it must be assigned before a tap reaches loginWith, or that call
     * throws.
     */
    lateinit var loginClientFactory: LoginClientFactory

    /** Runs [action] once a social account is linked (the result the dialog hands on). */
    fun setOnConfirm(action: () -> Unit) {
        // The result bundle passed to the callback is ignored; action only learns that linking
        // succeeded.
        resultCallback = { action() }
    }
    private val loginListener = object : SocialLoginListener {
        override fun onResult(data: Bundle) {
            // Result types other than the three matched below fall through, and nothing happens.
            when (data.getIntOrDefault("typeLoginResult")) {
                CommonResultType.SUCCESS.type -> {
                    // API 33 added the class-typed getParcelable; older releases only have the
                    // untyped, now deprecated overload.
                    val loginData = if (Build.VERSION.SDK_INT >= 33) {
                        data.getParcelable(
                            "dataLoginResult",
                            SocialLoginData::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        data.getParcelable("dataLoginResult")
                    }
                    // If the bundle has no parcel, the dialog stays open with no message.
                    loginData?.let { loginData ->
                        // 서버에 전달
                        viewModel.linkSocialAccount(
                            email = loginData.email,
                            loginPlatform = loginData.platform,
                            token = loginData.token,
                            success = { loginPlatform ->
                                setResult(
                                    bundleOf(
                                        "socialType" to loginPlatform,
                                    )
                                )
                                resultCallback?.invoke(result)
                                dismiss()
                            },
                            error = {
                                showFragmentSnackbarRes(
                                    StringIds.socialLinkFailed
                                )
                            },
                            logout = { startLoginActivity() },
                            existAccount = {
                                showFragmentSnackbarRes(
                                    StringIds.socialTokenFailed
                                )
                            }
                        )
                    }
                }

                // A cancel or an error leaves the dialog open and shows nothing to the user.
                CommonResultType.CANCEL.type,
                CommonResultType.ERROR.type -> {
                    // 오류 사유는 조회만 하고 사용하지 않음
                    data.getStringOrNull("errorReason")
                }
            }
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()
        bindButtons()
    }

    override fun applyStyle() {
        super.applyStyle()
        // STYLE_NO_TITLE drops the dialog's title area so the bound layout fills the window.
        setStyle(DialogFragment.STYLE_NO_TITLE, IndicatorTheme.dialogStyle)
    }

    override fun createFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): TextBindingBase {
        return TextBindingBase.inflate(inflater)
    }

    private fun bindButtons() = with(binding) {
        // Back only dismisses the dialog; no result is set, so resultCallback does not run.
        btnBack.setFirstClickEvent { dismiss() }
        googleContainer.setFirstClickEvent {
            loginWith(LoginClientFactory.Type.Google)
        }
        appleContainer.setFirstClickEvent {
            loginWith(LoginClientFactory.Type.Apple)
        }
    }

    private fun loginWith(type: LoginClientFactory.Type) {
        // Each tap creates a new login client, but every client reports to the same loginListener.
        loginClientFactory.create(type, loginListener).login()
    }

    private fun startLoginActivity() {
        val intent = Intent(requireActivity(), LoginActivity::class.java)
        startActivity(intent)
        // The host activity is finished after LoginActivity starts, so pressing back cannot return
        // to the unlinked screen.
        requireActivity().finish()
    }
}
