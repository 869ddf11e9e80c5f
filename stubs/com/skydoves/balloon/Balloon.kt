// Stand-in for Balloon (com.skydoves.balloon), a tooltip popup: its builder holds the context only.
package com.skydoves.balloon

import android.content.Context

class Balloon private constructor(val context: Context) {
    /** The stand-in shows no popup, so there is nothing to close. */
    fun dismiss() {}

    class Builder(val context: Context) {
        fun build(): Balloon = Balloon(context)
    }
}
