// Stand-in for Material's MaterialCardView: a plain FrameLayout.
package com.google.android.material.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A plain FrameLayout in this stub, so it draws no card corners, elevation or stroke, unlike
 * MaterialCardView.
 */
class MaterialCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
