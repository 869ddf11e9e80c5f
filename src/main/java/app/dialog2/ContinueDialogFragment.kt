/*
 * Shows a dialog with an image and a count read from its arguments, plus two actions: the continue
 * button sets a true result and dismisses, and the second text only dismisses. Once the binding is
 * ready, arguments are bound before the click handlers. setShowDescription must be called before
 * the binding is ready for it to change the button text and hide the second text.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zaldebex.global.common_util.extension.getIntOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder
import com.zaldebex.global.common_util.extension.loadUrlWithPlaceholder
import app.core.context.BindingAdapters.setVisible

import app.base2.BaseDialogFragment
import app.res.R
import ui.binding.ContinueDialogBinding

class ContinueDialogFragment: BaseDialogFragment<ContinueDialogBinding,Boolean>() {
    private var showDescription: Boolean = false
    override fun onBindingReady() {
        bindArguments()
        bindButtons()
    }
    private fun bindButtons():Unit = binding.run {
        btnContinue.collectClicks {
            setResult(true)
            dismiss()
        }
        // Dismisses without calling setResult, so no true result is set on this path.
        txtDesc2.collectClicks {
            dismiss()
        }
    }
    private fun bindArguments() {
        arguments?.let { args ->
            val imgRes = args.getIntOrDefault("imgRes")
            val imgUrl = args.getStringOrDefault("imgUrl")
            // Android never issues 0 as a resource id, so 0 means no resource was given and the
            // URL is loaded instead.
            if(imgRes != 0){
                binding.imgAmber.loadResourceWithPlaceholder(imgRes)
            } else {
                binding.imgAmber.loadUrlWithPlaceholder(imgUrl)
            }
            binding.txtCount.text = args.getIntOrDefault("cnt").toString()
        }
        // The flag is read only here, once, so later setShowDescription calls do not change the
        // shown views.
        if(showDescription){
            binding.btnContinue.text = getString(R.string.confirm)
            binding.txtDesc2.setVisible(false)
        }
    }
    companion object {}

    override fun createFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ContinueDialogBinding {
        return ContinueDialogBinding.inflate(inflater)
    }

    fun setShowDescription(boolean: Boolean) {
        showDescription = boolean
    }
}
