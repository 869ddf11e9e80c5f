/*
 * Pairs a nullable type and key with a nullable value, and acts only when all three are present.
 */
package com.zaldebex.global.core.model.core_join_model

class EventTrackingModel(
    val type:String?,
    val key:String?,
    val value:EventTrackingValueModel?
) {
    /**
     * Calls action with type and key only when all three fields are non-null; value is never
     * passed on, and otherwise nothing runs.
     */
    inline fun executeIfValid(action:(String, String) -> Unit) {
        when {
            type != null && key != null && value != null -> action(type, key)
        }
    }
}
