/*
 * Shows a title-and-content banner that slides in and removes itself after two seconds. A caller
 * binds a lifecycle to get the coroutine scope, then sets the texts and removal callback with
 * showContent, then calls showAndScheduleDismiss. Without a bound lifecycle the banner animates in
 * but never dismisses itself.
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
import databinding.BannerViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layouts.IncludeLayoutIds
import app.res.AttrIds

class BannerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding = DataBindingUtil.inflate<BannerViewBinding>(
    LayoutInflater.from(context),
    IncludeLayoutIds.viewBanner,
    this,
    true
  )

  /**
   * Set only by bindLifecycle; while it is null, showAndScheduleDismiss launches nothing and job
   * stays null.
   */
  private var scope: LifecycleCoroutineScope? = null
  private var job: Job? = null
  private var removeCallback: (() -> Unit)? = null

  fun bindLifecycle(lifecycle: LifecycleOwner) {
    scope = lifecycle.lifecycleScope
  }

  fun showContent(title: String, content: String, _removeCallback: () -> Unit) {
    binding.textTitle.text = title
    binding.textContent.text = content
    removeCallback = _removeCallback
  }

  fun showAndScheduleDismiss() {
    val animIn = AnimationUtils.loadAnimation(context, AttrIds.enter)
    startAnimation(animIn)

    // Dismiss automatically after two seconds
    job = scope?.launch {
      // Cancelling the job inside animateOut does not stop the callback below, because
      // cancellation is only checked at suspension points and none follows.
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

  fun cancelJob() {
    job?.cancel()
    job = null
  }
}
