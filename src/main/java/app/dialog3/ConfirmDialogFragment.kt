/*
 * Shows a confirmation dialog with a message and two buttons, then reports which button closed it
 * through a callback. The three texts are written into the argument Bundle by newInstance, or by
 * Builder, which first turns string resource ids into text. onCreate reads them back into
 * observable fields, and the data-binding layout reads those fields through the view model, which
 * is this fragment. A button click stores OPTION_CANCEL or OPTION_OK in result and dismisses the
 * dialog, and onDismiss then passes result to resultCommand. Callers must assign resultCommand
 * themselves, because it is not kept in the arguments.
 */
package app.dialog3

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.R
import app.ui.trim.TrimBindingBase

class ConfirmDialogFragment : DialogFragment() {

    /**
     * The layout reads these fields through setViewModel(this); they start empty, so the layout
     * shows blank text until onCreate fills them.
     */
    val description = ObservableField<String>("")
    val cancelDescription = ObservableField<String>("")
    val okDescription = ObservableField<String>("")

    private lateinit var binding: TrimBindingBase
    private var result: String? = null
    lateinit var resultCommand: (String?) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments set, all three fields keep their empty defaults.
        val arguments = arguments ?: return
        description.set(arguments.getString(KEY_DESCRIPTION))
        cancelDescription.set(arguments.getString(KEY_CANCEL_DESCRIPTION))
        okDescription.set(arguments.getString(KEY_OK_DESCRIPTION))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The order matters: bindListeners reads binding, which is only assigned inside
        // inflateBinding.
        inflateBinding(inflater, container)
        bindListeners()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // resultCommand is skipped when it was never assigned, as after recreation. result is null
        // unless a button dismissed the dialog.
        if (::resultCommand.isInitialized) {
            resultCommand.invoke(result)
        }
    }

    private fun inflateBinding(inflater: LayoutInflater,
                               container: ViewGroup?) {
        // The dialog_close layout must produce a binding that is a TrimBindingBase, or this cast
        // throws.
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.dialog_close, container, false) as
                TrimBindingBase
        this.binding = binding
        binding.setViewModel(this)
        binding.lifecycleOwner = this
    }

    private fun bindListeners(): TrimBindingBase {
        val binding = binding
        // initialText acts as the cancel button and endText as the OK button.
        binding.initialText.setOnClickListener { onCancelClick(it) }
        binding.endText.setOnClickListener { onOkClick(it) }

        return binding
    }

    private fun onCancelClick(v: View) {
        dismissWithResult(OPTION_CANCEL)
    }

    private fun onOkClick(v: View) {
        dismissWithResult(OPTION_OK)
    }

    /**
     * result is stored before dismiss() so that onDismiss can pass it on; for example, an OK tap
     * ends in resultCommand("ok").
     */
    private fun dismissWithResult(result: String) {
        this.result = result
        dismiss()
    }

    companion object {

        /**
         * newInstance writes with these keys and onCreate reads with them, so both sides must use
         * the same constant.
         */
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_CANCEL_DESCRIPTION = "cancelDescription"
        private const val KEY_OK_DESCRIPTION = "okDescription"
        /**
         * These public values reach resultCommand, so callers can compare against them.
         */
        const val OPTION_CANCEL = "cancel"
        const val OPTION_OK = "ok"

        /**
         * The texts travel in the arguments Bundle so that onCreate can read them again when the
         * fragment is recreated, unlike resultCommand.
         */
        fun newInstance(description: String,
                        cancelDescription: String,
                        okDescription: String): ConfirmDialogFragment {
            val instance = ConfirmDialogFragment()
            val arg = Bundle()
            arg.putString(KEY_DESCRIPTION, description)
            arg.putString(KEY_CANCEL_DESCRIPTION, cancelDescription)
            arg.putString(KEY_OK_DESCRIPTION, okDescription)
            instance.arguments = arg
            return instance
        }
    }

    /**
     * Each setter resolves a string resource id through context straight away, and any text never
     * set stays an empty string.
     */
    class Builder(private val context: Context) {

        private var description: String = ""
        private var cancelDescription: String = ""
        private var okDescription: String = ""

        fun setDescription(description: Int): Builder {
            this.description = context.getString(description)
            return this
        }

        fun setCancelDescription(cancelDsc: Int): Builder {
            this.cancelDescription = context.getString(cancelDsc)
            return this
        }

        fun setOkDescription(okDescription: Int): Builder {
            this.okDescription = context.getString(okDescription)
            return this
        }

        /**
         * Every call creates a new fragment from the texts set so far.
         */
        fun build(): ConfirmDialogFragment {
            return newInstance(description, cancelDescription, okDescription)
        }
    }
}
