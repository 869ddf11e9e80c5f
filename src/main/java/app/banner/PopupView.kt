/*
 * Shows a fixed popup that slides in and removes itself after two seconds. bindLifecycle supplies
 * the coroutine scope and setData supplies the removal callback, and both must come before
 * showAndScheduleDismiss. Without a scope nothing is dismissed, and without a callback the view
 * animates out but nothing is notified.
 */
package app.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import databinding.PopupViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layouts.IncludeLayoutIds
import app.res.AttrIds

class PopupView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding = DataBindingUtil.inflate<PopupViewBinding>(
    LayoutInflater.from(context),
    IncludeLayoutIds.viewPopup,
    this,
    true
  )

  private var scope: LifecycleCoroutineScope? = null
  private var job: Job? = null
  private var removeCallback: (() -> Unit)? = null

  fun bindLifecycle(lifecycle: LifecycleOwner) {
    scope = lifecycle.lifecycleScope
  }

  fun setData(_removeCallback: () -> Unit) {
    removeCallback = _removeCallback
  }

  fun showAndScheduleDismiss() {
    val animIn = AnimationUtils.loadAnimation(context, AttrIds.enter)
    startAnimation(animIn)

    // Dismiss automatically after two seconds
    job = scope?.launch {
      // The delay is in milliseconds and runs on the lifecycle scope, so destroying the owner
      // cancels the pending dismissal.
      delay(2000)
      animateOut()
      removeCallback?.invoke()
    }
  }

  private fun animateOut() {
    val animOut = AnimationUtils.loadAnimation(context, AttrIds.exit)
    startAnimation(animOut)
    cancelJob()
  }

  /**
   * Public so a caller can stop a pending dismissal; after that neither the exit animation nor the
   * removal callback runs.
   */
  fun cancelJob() {
    job?.cancel()
    job = null
  }
}
