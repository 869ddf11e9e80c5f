/*
 * Adapts a two-Int callback to the view model's media swap, passing both ids in their given order.
 */
package com.zaldebex.global.feature_edit_profile

/**
 * 스왑 처리.
 */
class DimensionsChangedCallback(private val viewModel: EditProfileViewModel) : (Int, Int) -> Unit {
    fun onDimensionsChanged(id: Int, id2: Int) {
        viewModel.swapMedia(id, id2)
    }

    /**
     * Both the function-type call and the named method reach the same swap.
     */
    override fun invoke(id: Int, id2: Int) {
        onDimensionsChanged(id, id2)
    }
}
