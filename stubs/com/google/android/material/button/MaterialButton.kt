// Stand-in for Material's MaterialButton: a plain Button.
package com.google.android.material.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * A plain Button in this stub, so Material attributes such as cornerRadius or icon are ignored,
 * unlike MaterialButton.
 */
class MaterialButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)
