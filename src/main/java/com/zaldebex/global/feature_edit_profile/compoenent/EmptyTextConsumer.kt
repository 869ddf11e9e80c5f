/*
 * Accepts any string and discards it; SearchFieldDecorator passes it as onValueChange.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

object EmptyTextConsumer : Function1<String, Unit> {
    override fun invoke(value: String) {
        // no-op
    }
}
