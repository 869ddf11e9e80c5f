/*
 * Slides a voice message's second view toward x = 200 in 10 ms steps. It stores the offset reached
 * in the VoiceItem, so the next run starts from there.
 */
package chat.ui

import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_util.extension.setVisible
import kotlinx.coroutines.delay

/**
 * The line slides toward x = 200 in (fromIndex - toIndex) * 100 steps of 10 ms each. When toIndex
 * is not below fromIndex, no step runs.
 */
private suspend fun VoicePtrSlideStep(fromIndex: Int, toIndex: Int, holder: MsgItemListAdapter.VoicePtrViewHolder){
    val stepCount = (fromIndex - toIndex) * 100
    // Throws ClassCastException if the holder's data is not a VoiceItem.
    val item = (holder.data as MsgItemData.VoiceItem)

    // Index 0 discards the saved offset and starts from the left edge.
    if (toIndex == 0) {
        item.translateX = 0F
    }
    holder.binding.message2.translationX = item.translateX

    // Example: from 3 to 1 gives 200 steps, dx = 1, and 2 s to reach 200.
    val dx = (200 - item.translateX) / stepCount

    // Moves the line one step every 10 ms; the holder's current item is read again each step
    repeat(stepCount) {
        holder.binding.message2.setVisible(true)
        // delay is where a cancelled coroutine stops, and the offset reached so far stays both in
        // the item and on the view.
        delay(10L)
        holder.binding.message2.translationX += dx
        (holder.data as MsgItemData.VoiceItem).translateX += dx
    }
}
