/*
 * A player factory that loads the media at the given index into the shared ExoPlayer and starts
 * it, but only while the Boolean state is true; otherwise it returns null.
 */
package com.zaldebex.global.feature_profile_compose.component

import android.net.Uri
import androidx.compose.runtime.State
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import profile.content.ProfileContentMedia

internal class CreatePlayerFactory(
	private val player: ExoPlayer,
	private val state: State<Boolean>,
	private val list: List<ProfileContentMedia>,
	private val index: Int
) : () -> ExoPlayer? {
	override operator fun invoke(): ExoPlayer? =
		if (state.value) {
			// The index must be valid for the list, or this throws.
			val next = list[index]
			player.setMediaItem(MediaItem.fromUri(Uri.parse(next.url)))
			player.playWhenReady = true
			player.prepare()
			player
		} else {
			null
		}
}
