/*
 * Shows the hidden-account notice as a dialog fragment: it fills the profile from
 * AppConfig.myInfo, opens web pages from two buttons, and offers to unhide the account through a
 * confirmation popup. Confirming calls HideAccountViewModel.updateRestState(false) and dismisses
 * only from that call's callback. Hilt's component manager and view-model factory are wired by
 * hand so viewModels() can build the view model. Back presses go to handleBackPress instead of
 * closing the dialog, and two presses within two seconds report finishApplication through
 * resultCallback.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import injection.ComponentHolder
import app.banner.showDialogForResult
import app.base2.BaseDialogFragment
import app.base2.ComponentActivityBase
import app.core.context.AppConfig
import app.core.events.ScreenAction
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringIds
import app.ui.permission.plainText
import app.ui.permission.DialogButton
import app.ui3.showSnackbarOnView
import com.zaldebex.global.common_dialog.viewmodel.HideAccountViewModel
import com.zaldebex.global.common_util.extension.ContextUtils
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.common_util.extension.loadUrl
import app.core.context.BindingAdapters.setVisible
import ui.binding.HideAccountBinding

/**
 * 숨긴 계정 안내 다이얼로그.
 *
 * <p>숨긴 계정을 다시 표시(숨기기 해제)하는 다이얼로그입니다.
 * 숨기기 기간과 유저 정보를 표시합니다.</p>
 */
class HideAccountDialog : BaseDialogFragment<HideAccountBinding, Bundle>(), ComponentHolder {

    // In place of Hilt's generated base: the fragment's component makes its view model.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Returns the component held by the lazily created FragmentComponentManager, which satisfies
     * ComponentHolder.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory with Hilt's fragment factory, so the viewModels() delegate below
     * goes through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * True for two seconds after a back press; a second press inside that window reports
     * finishApplication.
     */
    private var exitPending = false
    private val viewModel: HideAccountViewModel by viewModels()

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): HideAccountBinding =
        HideAccountBinding.inflate(inflater)

    /**
     * Listeners are bound before the account info is filled in, and both read the binding.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        bindClickListeners()
        bindAccountInfo()
    }

    /**
     * 클릭 이벤트 리스너 등록.
     */
    private fun bindClickListeners() {
        requireBinding().apply {
            // Hides e while the confirm popup is up; the popup's cancel callback shows e again.
            c.setFirstClickEvent {
                e.setVisible(false)
                showConfirmDialog()
            }

            // d and f both cast the host to ComponentActivityBase, so any other host activity
            // makes the cast throw.
            d.setFirstClickEvent {
                (requireActivity() as ComponentActivityBase).startActivityEvent(ScreenAction.WebPageScreen(AppConfig.inquiryInsertUrl))
            }

            f.setFirstClickEvent {
                (requireActivity() as ComponentActivityBase).startActivityEvent(ScreenAction.WebPageScreen(AppConfig.accountUrl))
            }
        }
    }

    /**
     * 계정 정보 표시.
     */
    private fun bindAccountInfo() {
        val binding = requireBinding()
        val myInfo = AppConfig.myInfo
        // With no myInfo or no member, nothing is bound and the views keep their layout content.
        myInfo?.member?.let { member ->
            val defImg = if (member.gender == "m") DrawableIds.n5 else DrawableIds.l5
            // Takes the first media URL, or an empty string when the list, its first item or its
            // url is null; defImg is passed along to loadUrl.
            val profileImg = (member.media?.firstOrNull()?.url).orEmpty()
            binding.i.loadUrl(profileImg, defImg)
            val textColor = if (member.gender == "m") ColorIds.D else ColorIds.C
            binding.q.setTextColor(ContextUtils.getColorCompat(requireContext(), textColor))
            binding.q.text = member.nickName
            binding.m.text = member.age.toString()
            // Location text and country flag are set only when a residence exists.
            member.residenceLocation?.let { residence ->
                binding.j.e.text = "${residence.location}, ${residence.country}"
                binding.j.d.setCountryCode(residence.countryCode)
            }
            // Fills the y2 format string with the rest date from AppConfig.profileCheck.
            binding.o.text = String.format(
                ContextUtils.getStringCompat(requireContext(), StringIds.y2),
                AppConfig.profileCheck.restData.restDate
            )
        }
    }

    /**
     * 숨기기 해제 확인 팝업.
     */
    private fun showConfirmDialog() {
        val header = plainText(getString(StringIds.c1))
        showDialogForResult(
            ConfirmDialogRequest().apply {
                setHeader(header)
                setOptions(DialogButton())
            },
            cancellableFlag = false,
            result = {
                viewModel.updateRestState(false) {
                    this@HideAccountDialog.dismiss()
                }
            },
            cancel = {
                requireBinding().e.setVisible(true)
            })
    }

    /**
     * The first press sets exitPending and shows the n2 snackbar. A press within 2000 ms puts
     * finishApplication = true in the result and passes it to resultCallback, then sets the flag
     * and shows the snackbar again.
     */
    fun handleBackPress() {
        if (exitPending) {
            setResult(bundleOf("finishApplication" to true))
            resultCallback?.invoke(result)
        }
        exitPending = true
        requireBinding().e.showSnackbarOnView(
            ContextUtils.getStringCompat(requireContext(), StringIds.n2)
        )
        // Clears the flag after 2000 ms, which closes the window for a second press.
        launchAfterDelay(2000L) { exitPending = false }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), theme) {
            // Back on the dialog window skips Dialog's default close and goes to handleBackPress.
            override fun onBackPressed() = handleBackPress()
        }
}
