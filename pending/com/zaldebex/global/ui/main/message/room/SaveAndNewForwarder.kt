/*
 * Passes the channel code and media type, unchanged, to dispatchSaveAndNewActivity along with the
 * activity given at construction.
 */
package com.zaldebex.global.ui.main.message.room

class SaveAndNewForwarder(
    private val activity: MessageRoomActivity
) : (Int, String) -> Unit {

    override fun invoke(channelCode: Int, mediaType: String) {
        forwardSaveAndNew(channelCode, mediaType)
    }

    private fun forwardSaveAndNew(channelCode: Int, mediaType: String) {
        MessageRoomActivity.dispatchSaveAndNewActivity(activity, channelCode, mediaType)
    }
}
