/*
 * Shows a confirmation dialog whose texts and type travel in the fragment arguments, and reports
 * which button closed it through a callback. newInstance, or Builder which delegates to it, writes
 * four strings into a Bundle, and onCreate copies them into observable fields that the data-bound
 * layout reads. A button click stores "ok" or "cancel" and dismisses, then onDismiss passes that
 * result with the type to resultCommand.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import databinding.ConfirmDialogBinding
import designsystem.R

class ConfirmDialogFragment : DialogFragment() {

    private var type: String? = null
    /**
     * Stays null unless a button closed the dialog, so any other dismissal reports a null result
     * to resultCommand.
     */
    private var result: String? = null

    /**
     * Must be assigned on each instance before it is dismissed, because onDismiss calls it
     * unconditionally and an unassigned lateinit throws.
     */
    lateinit var resultCommand: (String?, String?) -> Unit

    private lateinit var binding: ConfirmDialogBinding

    val timeDescription = ObservableField("")
    val cancelDescription = ObservableField("")
    val okDescription = ObservableField("")

    /**
     * Keys must match those written by newInstance; with no arguments nothing is set and the
     * fields keep their empty defaults.
     */
    private fun initBindings() = run {
        arguments?.run {
            timeDescription.set(getString("timeDescription"))
            cancelDescription.set(getString("cancelDescription"))
            okDescription.set(getString("okDescription"))
            type = getString("type")
        }
    }

    private fun bindClickListeners() = binding.apply {
        okButton.setOnClickListener { onOkClick(it) }
        cancelButton.setOnClickListener { onCancelClick(it) }
    }

    private fun getBinding() = binding

    private fun onCancelClick(view: View) {
        dismissWithResult("cancel")
    }

    private fun onOkClick(view: View) {
        dismissWithResult("ok")
    }

    /**
     * The result is stored before dismiss so that onDismiss can read it.
     */
    private fun dismissWithResult(result: String?) {
        this.result = result
        dismiss()
    }

    private fun setupStyle() {
        setStyle(STYLE_NO_TITLE, R.style.AboutMeDialog)
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(inflater, R.layout.confirm_dialog_simple, container, false)
        // Exposes this fragment as the layout variable so its expressions can read the observable
        // description fields.
        binding.vm = this
        binding.lifecycleOwner = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the fields already hold the argument values when the
        // binding first renders.
        initBindings()
        setupStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        inflateBinding(inflater, container)
        getBinding()
        bindClickListeners()

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resultCommand.invoke(result, type)
    }

    class Builder(private val context: Context) {

        /**
         * Each value defaults to an empty string, so an unset part reaches the dialog as empty
         * text rather than null.
         */
        private var timeDescription: String = ""
        private var cancelDescription: String = ""
        private var okDescription: String = ""
        private var type: String = ""

        /**
         * Stores the text under timeDescription, which newInstance receives as its description
         * argument.
         */
        fun setDescription(description: String): Builder = this.apply {
            this.timeDescription = description
        }

        fun setCancelDescriptionRes(@StringRes cancelDsc: Int): Builder = this
            .apply { cancelDescription = context.getString(cancelDsc) }

        fun setOkDescriptionRes(@StringRes okDescription: Int): Builder = this
            .apply { this.okDescription = context.getString(okDescription) }

        fun setType(type: String): Builder = this.apply {
            this.type = type
        }

        fun build(): ConfirmDialogFragment = newInstance(
            timeDescription,
            cancelDescription,
            okDescription,
            type,
        )
    }

    companion object {
        fun newInstance(
            description: String,
            cancelDescription: String,
            okDescription: String,
            type: String
        ): ConfirmDialogFragment = ConfirmDialogFragment()
            .apply {
                arguments = Bundle().apply {
                    putString("timeDescription", description)
                    putString("cancelDescription", cancelDescription)
                    putString("okDescription", okDescription)
                    putString("type", type)
                }
            }
    }
}
