/*
 * Shows a warning dialog in a profile-card layout, with a fixed warning image and a message. Its
 * button asks the view model to send a warning confirmation for the target user, then closes the
 * dialog. Callers must set both public fields before the view is ready, because they are read only
 * when the view is ready or the button is clicked.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import injection.ComponentHolder
import app.res.DrawableIds
import com.zaldebex.global.common_dialog.viewmodel.UserWarnViewModel
import app.base2.BaseDialogFragment
import ui.binding.ProfileCardBinding

class UserWarnFragment : BaseDialogFragment<ProfileCardBinding, Bundle>(), ComponentHolder {

    // In place of Hilt's generated base: the fragment's component makes its view model.
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory so viewModels() builds the injected view model through the
     * fragment's component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Stays empty unless a caller sets it; the confirm request sends whatever value is held at
     * click time.
     */
    var targetUserId: String = ""
    var warningMessage: String = ""

    private val viewModel: UserWarnViewModel by viewModels()

    override fun createFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ProfileCardBinding = ProfileCardBinding.inflate(inflater)

    override fun onViewReady(
        savedInstanceState: Bundle?,
    ) {
        setupConfirmButton()
        bindWarning()
    }

    private fun setupConfirmButton() {
        binding.button.setFirstClickEvent {
            // The dialog closes only when the view model invokes this callback.
            viewModel.sendWarnConfirm(targetUserId) {
                dismiss()
            }
        }
    }

    private fun bindWarning() {
        binding.run {
            avatar.setImageResource(DrawableIds.ic_user_warn)
            // Read once here; later changes to warningMessage do not update the view.
            name.setText(warningMessage)
        }
    }
}
