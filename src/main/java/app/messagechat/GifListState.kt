/*
 * Snapshot pairing a GIF list status with its list; defaults to Idle and empty.
 */
package app.messagechat

import com.zaldebex.global.common_model.message.GifItemData

data class GifListState(
    val status: GifListStatus = GifListStatus.Idle,
    val gifList: List<GifItemData> = emptyList()
)
