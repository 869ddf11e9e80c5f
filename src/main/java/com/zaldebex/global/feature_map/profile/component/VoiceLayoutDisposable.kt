/*
 * On disposal, detaches the lifecycle observer from its owner, then releases the player that
 * readPlayer returns from the state.
 */
package com.zaldebex.global.feature_map.profile.component

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

public class VoiceLayoutDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val state: MutableState<MediaPlayer?>
) : DisposableEffectResult {
    public override fun dispose() {
        // The observer is removed first, so no lifecycle event reaches it during teardown.
        owner.lifecycle.removeObserver(observer)
        // A null result skips release.
        readPlayer(state)?.release()
    }
}
