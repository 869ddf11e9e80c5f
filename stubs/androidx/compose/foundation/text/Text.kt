// Stand-in for Compose foundation's text: BasicTextField as an EditText wired to onValueChange; inline content is taken and not shown.
package androidx.compose.foundation.text

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.EmitView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

class InlineTextContent(val placeholder: Placeholder, val children: @Composable (String) -> Unit)

/**
 * Only the alternate text is appended, while Compose also marks it with an annotation holding id
 * so the inline content can be placed.
 */
fun AnnotatedString.Builder.appendInlineContent(id: String, alternateText: String = "\uFFFD") {
    append(alternateText)
}

data class KeyboardOptions(
    val capitalization: Int = 0,
    val autoCorrect: Boolean = true,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Default
) {
    companion object {
        val Default = KeyboardOptions()
    }
}

class KeyboardActionScope

class KeyboardActions(
    val onDone: (KeyboardActionScope.() -> Unit)? = null,
    val onGo: (KeyboardActionScope.() -> Unit)? = null,
    val onNext: (KeyboardActionScope.() -> Unit)? = null,
    val onPrevious: (KeyboardActionScope.() -> Unit)? = null,
    val onSearch: (KeyboardActionScope.() -> Unit)? = null,
    val onSend: (KeyboardActionScope.() -> Unit)? = null
) {
    companion object {
        val Default = KeyboardActions()
    }
}

/** An EditText that reports the user's edits and takes the field's value without reporting it back. */
internal class ComposeEditText(context: Context) : EditText(context) {
    var onChange: (String) -> Unit = {}
    var actions = KeyboardActions.Default
    private var setting = false
    /** The value the field was last given: as in Compose, an edit that the field's state does not take is undone. */
    private var shown = ""

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!setting) onChange(s.toString()).also { post { show(shown) } }
            }
        })
        setOnEditorActionListener { _, _, _ ->
            val action = actions.onDone ?: actions.onSend ?: actions.onSearch ?: actions.onGo ?: actions.onNext
            action?.invoke(KeyboardActionScope())
            action != null
        }
    }

    fun show(value: String) {
        shown = value
        if (text.toString() == value) return
        setting = true
        setText(value)
        setSelection(value.length)
        setting = false
    }
}

@Composable
fun BasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource? = null,
    cursorBrush: Brush? = null,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() }
) = Box(modifier) {
    decorationBox {
        // visualTransformation, minLines, cursorBrush, onTextLayout and the keyboard type are not
        // applied, so for example a password transformation still shows the text, while Compose
        // applies them.
        EmitView(::ComposeEditText, Modifier, {
            it.onChange = onValueChange
            it.actions = keyboardActions
            it.show(value)
            it.isEnabled = enabled && !readOnly
            it.isSingleLine = singleLine
            if (!singleLine) it.maxLines = maxLines
            it.imeOptions = keyboardOptions.imeAction.editorAction
            if (textStyle.color.isSpecified) it.setTextColor(textStyle.color.toArgb())
            if (textStyle.fontSize.isSpecified) it.textSize = textStyle.fontSize.value
            it.background = null
        })
    }
}

/**
 * Only the text is reported back, as a new value with the default selection, while Compose passes
 * the edited selection and composition too.
 */
@Composable
fun BasicTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource? = null,
    cursorBrush: Brush? = null,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() }
) = BasicTextField(
    value.text, { onValueChange(TextFieldValue(it)) }, modifier, enabled, readOnly, textStyle, keyboardOptions,
    keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox
)
