/*
 * Builds a confirmation dialog from a button-panel layout. The setters store an image, a header, a
 * body and a button model, and onBindingReady reads them once to fill the view. The header and
 * body become new TextViews appended to buttonRow, with the header first. The secondary button
 * dismisses the dialog and then calls showAction. The primary button dismisses it and then passes
 * result to resultCallback if one is set.
 */
package app.dialog2

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base2.BaseDialogFragment
import ui.binding.ButtonPanelBinding
import app.ui.permission.DialogButton
import ui.spans.StyledText

class ConfirmDialogRequest : BaseDialogFragment<ButtonPanelBinding, Bundle>() {

    private var topImage: Drawable? = null
    private var header: StyledText? = null
    private var body: StyledText? = null
    /**
     * Starts as a default DialogButton, so setViewModel gets a model even when setOptions is never
     * called.
     */
    private var options = DialogButton()

    override fun createFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ButtonPanelBinding {
        return ButtonPanelBinding.inflate(inflater)
    }

    override fun onBindingReady() {
        binding.apply {
            setViewModel(options)
            secondaryButton.setFirstClickEvent { dismissAfter { showAction() } }
            primaryButton.setFirstClickEvent { dismissAfter { resultCallback?.invoke(result) } }
        }

        topImage?.let {
            binding.icon.setImageDrawable(it)
            // The cast throws if the icon's params carry no margins; assigning them back
            // afterwards makes the view apply the new top margin.
            val params = binding.icon.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 4.toPixel()
            binding.icon.layoutParams = params
        }

        header?.let {
            // The 16 gap only separates the header from an image above it; with no image the
            // header starts flush.
            addTextView(it, createLayoutParams(marginTop = if (topImage != null) 16.toPixel() else 0))
        }

        body?.let {
            addTextView(it, createLayoutParams(marginTop = it.highlightColor.toPixel()))
        }
    }

    private fun createLayoutParams(marginTop: Int): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = marginTop
        }
    }

    private fun addTextView(text: StyledText, params: ConstraintLayout.LayoutParams) {
        // Each call creates a new TextView, so running onBindingReady again would add duplicates
        // instead of replacing the old ones.
        TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, text.textSize)
            // textColor is treated as a color resource id and resolved without a theme.
            setTextColor(resources.getColor(text.textColor, null))
            this.text = text.spannableText
            setLineSpacing(0f, text.lineMultiplier)
            gravity = Gravity.CENTER
            layoutParams = params
            binding.buttonRow.addView(this)
        }
    }

    fun setTopImage(image: Drawable?) {
        topImage = image
    }

    fun setHeader(header: StyledText?) {
        this.header = header
    }

    fun setBody(body: StyledText?) {
        this.body = body
    }

    fun setOptions(options: DialogButton) {
        this.options = options
    }
}
