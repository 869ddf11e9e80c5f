// Stand-in for the AdBrix Remaster SDK (com.igaworks.v2): a tracking service that is not rebuilt.
// Events are kept in memory and sent nowhere; no deferred deep link ever arrives.
package com.igaworks.v2.core

import com.igaworks.v2.core.result.OnDeferredDeeplinkResult

object AdBrixRm {
    interface onDeferredDeeplinkListener {
        fun onReceive(result: OnDeferredDeeplinkResult?)
    }

    class AttrModel {
        val attrs = HashMap<String, Any>()
        fun setAttrs(key: String, value: String) = apply { attrs[key] = value }
    }

    val events = mutableListOf<Pair<String, AttrModel>>()

    @JvmStatic fun event(name: String, attr: AttrModel) { events.add(name to attr) }
    @JvmStatic fun setOnDeferredDeeplinkListener(listener: onDeferredDeeplinkListener) {}
}
