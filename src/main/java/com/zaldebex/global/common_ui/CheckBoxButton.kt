package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox

/**
 * The filter dialogs' checkable option button (dialog_home_filter and
 * dialog_map_filter place it and their bindings hold it): a check box, checked while its option is on.
 */
class CheckBoxButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CheckBox(context, attrs) {
    /** Hands each change of the check to [listener] (the map filter sheet's options). */
    fun setCheckedListener(listener: (Boolean) -> Unit) =
        setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
}
