// Stand-in for Compose UI's text input values: plain values.
package androidx.compose.ui.text.input

import android.text.InputType
import android.view.inputmethod.EditorInfo

enum class ImeAction(val editorAction: Int) {
    Default(EditorInfo.IME_ACTION_UNSPECIFIED), None(EditorInfo.IME_ACTION_NONE), Go(EditorInfo.IME_ACTION_GO),
    Search(EditorInfo.IME_ACTION_SEARCH), Send(EditorInfo.IME_ACTION_SEND), Next(EditorInfo.IME_ACTION_NEXT),
    Done(EditorInfo.IME_ACTION_DONE);

    companion object
}

enum class KeyboardType(val inputType: Int) {
    Text(InputType.TYPE_CLASS_TEXT), Number(InputType.TYPE_CLASS_NUMBER), Phone(InputType.TYPE_CLASS_PHONE),
    Email(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
    Password(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD);

    companion object
}

/**
 * Selection is a single cursor Int here; Compose's TextFieldValue holds a TextRange selection and
 * a composition range.
 */
data class TextFieldValue(val text: String = "", val selection: Int = text.length)

fun interface VisualTransformation {
    fun filter(text: String): String

    companion object {
        val None = VisualTransformation { it }
    }
}

class PasswordVisualTransformation(private val mask: Char = '\u2022') : VisualTransformation {
    override fun filter(text: String) = mask.toString().repeat(text.length)
}
