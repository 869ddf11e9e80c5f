/*
 * Shows a dialog with no title that fills an image, a title and content from data given through
 * setSubscribeData, and closes when the confirm button or the container is tapped. That data must
 * be set before onSetup runs.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

import com.zaldebex.global.common_model.history.SubscribeDialogData

import app.base2.SimpleDialogFragment
import app.res.R
import ui.binding.SubscribeDialogBinding

class SubscribeDialogFragment: SimpleDialogFragment<SubscribeDialogBinding, Bundle>() {
    private var subscribeData: SubscribeDialogData? = null
    override fun onCreateSetup() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogTheme)
    }

    override fun onSetup(argument: Bundle?) {
        bindContent()
        bindActions()
    }

    private fun bindContent() = binding.run {
        // With null data, the views keep whatever the layout defines.
        subscribeData?.let {
            imgSubscribe.setImageResource(it.subscribeImage)
            txtTitle.setText(it.subscribeTitle)
            txtContent.setText(it.subscribeContent)
        }
    }

    private fun bindActions() {
        binding.run {
            // One lambda serves both views, so tapping the container acts exactly like confirm:
            // the base class's result goes to resultCallback, if one is set, inside
            // runThenDismiss.
            val action = {
                runThenDismiss {
                    resultCallback?.invoke(result)
                }
            }

            btnConfirm.setFirstClickEvent(onClick = action)

            containerDialog.setFirstClickEvent(onClick = action)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SubscribeDialogBinding {
        return SubscribeDialogBinding.inflate(inflater)
    }

    fun setSubscribeData(data: SubscribeDialogData?) {
        subscribeData = data
    }
}
