/*
 * Callback that passes every text it receives on to onTextChange unchanged.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

class TextForwarder(
    private val onTextChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(text: String) = onTextChange(text)
}
