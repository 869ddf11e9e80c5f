/*
 * Fills a fixed two-button dialog layout from values stored by the setters before the binding is
 * ready. onBindingReady wires the buttons first and then binds the title, icon, message and both
 * button labels. A null value leaves its view as the layout defines it, and a non-null value fills
 * the view and makes it visible. ok dismisses the dialog and then passes result to resultCallback
 * if one is set. cancel dismisses it and then calls showAction.
 */
package app.dialog2

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.base2.BaseDialogFragment
import com.zaldebex.global.common_util.extension.loadResourceResized
import com.zaldebex.global.common_util.extension.setMargins
import com.zaldebex.global.common_util.extension.setVisible
import ui.binding.DialogButtonsBinding
import ui.spans.StyledText

class DialogBuilder : BaseDialogFragment<DialogButtonsBinding, Bundle>() {

    /**
     * Resource id handed to loadResourceResized; null keeps the icon view as laid out.
     */
    private var icon: Int? = null
    private var header: StyledText? = null
    private var body: StyledText? = null
    private var firstLabel: SpannableStringBuilder? = null
    private var secondLabel: SpannableStringBuilder? = null

    override fun createFragmentBinding(
        li: LayoutInflater,
        container: ViewGroup?
    ): DialogButtonsBinding {
        return DialogButtonsBinding.inflate(li)
    }

    override fun onBindingReady() {
        binding.apply {
            setupButtons()
            bindAll()
        }
    }

    private fun setupButtons() {
        binding.apply {
            ok.setFirstClickEvent { dismissAfter { resultCallback?.invoke(result) } }
            binding.cancel.setFirstClickEvent { dismissAfter { showAction() } }
        }
    }

    private fun bindAll() {
        binding.apply {
            bindText(title, header)
            // Inside binding.apply the bare name icon refers to the ImageView, so the field must
            // be qualified with this@DialogBuilder.
            bindImage(this@DialogBuilder.icon, icon)
            bindText(message, body)
            bindButtonText(ok, firstLabel)
            bindButtonText(binding.cancel, secondLabel)
        }
    }

    private fun bindText(view: TextView, content: StyledText?) {
        content?.let {
            view.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.textSize)
                // textColor is treated as a color resource id and resolved without a theme.
                setTextColor(resources.getColor(it.textColor, null))
                text = it.spannableText
                setLineSpacing(0f, it.lineMultiplier)
                gravity = Gravity.CENTER
            }.setMargins(top = it.highlightColor.toFloat())
            view.setVisible(true)
        }
    }

    private fun bindButtonText(button: Button, text: SpannableStringBuilder?) {
        text?.let {
            button.text = it
            button.setVisible(true)
        }
    }

    /**
     * Takes the resource id first and the view second, the reverse of bindText's argument order.
     */
    private fun bindImage(image: Int?, view: ImageView) {
        image?.let {
            view.loadResourceResized(it)
            view.setVisible(true)
        }
    }

    fun setIcon(icon: Int?) {
        this.icon = icon
    }

    fun setHeader(header: StyledText?) {
        this.header = header
    }

    fun setBody(body: StyledText?) {
        this.body = body
    }

    fun setFirstLabel(firstLabel: SpannableStringBuilder?) {
        this.firstLabel = firstLabel
    }

    fun setSecondLabel(secondLabel: SpannableStringBuilder?) {
        this.secondLabel = secondLabel
    }

}
