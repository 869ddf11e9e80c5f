package app.util2

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.CoroutineScope
import com.zaldebex.global.common_util.extension.setOnDebouncedClick

fun View.clicksThrottled(interval: Long): Flow<View> = callbackFlow {
    val lastClick = Ref.LongRef()

    setOnClickListener {
        val now = System.currentTimeMillis()
        // The first click always passes because lastClick starts at 0; clicks within interval ms
        // of it are dropped.
        if (now - lastClick.element >= interval) {
            lastClick.element = now
            trySend(this@clicksThrottled).isSuccess
        }
    }

    awaitClose {
        setOnClickListener(null) // cleanup
    }
}

/** Runs action for each of the view's clicks while this scope lives, half a second apart at least (setOnDebouncedClick). */
fun CoroutineScope.onClick(view: View, action: () -> Unit) = view.setOnDebouncedClick(scope = this, onClick = action)
