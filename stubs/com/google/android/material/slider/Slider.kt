// Stand-in for Material sliders (com.google.android.material.slider): plain Views that keep their
// range and values and tell their change listeners, without drawing a track.
package com.google.android.material.slider

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class BaseSlider<S : BaseSlider<S>> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun interface OnChangeListener<S> { fun onValueChange(slider: S, value: Float, fromUser: Boolean) }

    private val listeners = mutableListOf<OnChangeListener<S>>()
    var valueFrom = 0f
    var valueTo = 1f
    internal var current: List<Float> = listOf(0f)
        set(v) {
            field = v
            // Listeners hear every assignment here, even an unchanged or empty list, whereas
            // Material's slider returns early on unchanged values and throws on an empty list.
            @Suppress("UNCHECKED_CAST") field.forEach { value -> listeners.toList().forEach { it.onValueChange(this as S, value, false) } }
        }

    fun addOnChangeListener(listener: OnChangeListener<S>) { listeners.add(listener) }
}

class Slider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseSlider<Slider>(context, attrs) {
    var value: Float
        get() = current[0]
        set(v) { current = listOf(v) }
}

class RangeSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseSlider<RangeSlider>(context, attrs) {
    var values: List<Float>
        get() = current
        set(v) { current = v.sorted() }
}
