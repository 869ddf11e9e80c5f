// Stand-in for Balloon (com.skydoves.balloon), a tooltip popup: its builder holds the context only.
package com.skydoves.balloon

import android.content.Context

class Balloon private constructor(val context: Context) {
    /** The stand-in shows no popup, so there is nothing to close. */
    fun dismiss() {}

    class Builder(val context: Context) {
        fun build(): Balloon = Balloon(context)

        // The settings the map profile's builder makes, under the names its caller uses (arrow size and
        // position, colour, flags, the dismiss callback); the stand-in draws no popup, so it keeps them only.
        var animation: BalloonAnimation? = null
        var onDismiss: (() -> Unit)? = null
        fun setBalloonAnimation(value: BalloonAnimation): Builder = apply { animation = value }
        fun W0(value: Float): Builder = this
        fun U0(value: Int): Builder = this
        fun d1(value: Boolean): Builder = this
        fun X0(value: Boolean): Builder = this
        fun Y0(value: Float): Builder = this
        fun c1(value: () -> Unit): Builder = apply { onDismiss = value }
    }
}
