/*
 * Shows a clickable heads-up notice with a profile thumbnail and highlighted title and content,
 * then removes itself after two seconds. show stores the data, command and callbacks and redraws
 * the views. showAndScheduleDismiss animates the view in and, when a lifecycle was bound,
 * schedules the exit animation and the removal callback. A tap passes the stored command to the
 * click callback and then calls the removal callback.
 */
package app.banner

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zaldebex.global.common_model.HeadUpData
import com.zaldebex.global.common_util.extension.loadUrl
import databinding.HeadUpViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layouts.IncludeLayoutIds
import app.res.AttrIds
import app.res.ColorIds
import app.res.DrawableIds
import app.core.context.highlightSpan

class HeadUpView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Runs before the property initializers below, while headUpData is still null, so refreshViews
   * returns without touching binding.
   */
  init {
    initView()
  }

  private var binding = DataBindingUtil.inflate<HeadUpViewBinding>(
    LayoutInflater.from(context),
    IncludeLayoutIds.viewHeadUp,
    this,
    true
  )

  private var scope: LifecycleCoroutineScope? = null
  private var job: Job? = null

  private var headUpData: HeadUpData? = null
  /**
   * Passed unchanged to the click callback; it stays empty until show is called.
   */
  private var command: String = ""
  private var clickCallback: ((String) -> Unit)? = null
  private var removeCallback: (() -> Unit)? = null

  fun bindLifecycle(lifecycle: LifecycleOwner) {
    scope = lifecycle.lifecycleScope
  }

  fun show(
    data: HeadUpData,
    command: String,
    _clickCallback: (String) -> Unit,
    _removeCallback: () -> Unit
  ) {
    this.headUpData = data
    this.command = command
    this.clickCallback = _clickCallback
    this.removeCallback = _removeCallback

    refreshViews()
  }

  fun showAndScheduleDismiss() {
    val animIn = AnimationUtils.loadAnimation(context, AttrIds.enter)
    startAnimation(animIn)

    // Dismiss automatically after two seconds
    job = scope?.launch {
      // Fires only if cancelJob was not called first; the removal callback still runs after
      // animateOut cancels this job, because no suspension point follows.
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

  private fun initView() {
    refreshViews()
  }

  private fun refreshViews() {
    // Nothing is drawn while headUpData is null, which is the case until show is called.
    headUpData?.let { data ->
      with(binding) {
        // Any ptrGender other than exactly "m", including other casing, selects the female
        // placeholder.
        val defaultIcon = if (data.ptrGender == "m") DrawableIds.profileMale else DrawableIds.profileFemale
        imgHeadUpThumbnail.loadUrl(data.ptrPhotoUrl, defaultIcon)
        textTitle.text = data.title
        textContent.text = data.conts

        val highlightColor = ColorIds.highlight

        // This builder replaces the plain title set above, after highlightSpan has been applied to
        // it with ptrNick and the highlight color.
        val titleBuilder = SpannableStringBuilder(data.title)
        highlightSpan(
          titleBuilder,
          data.title,
          data.ptrNick,
          context,
          highlightColor
        )
        textTitle.text = titleBuilder

        val contentBuilder = SpannableStringBuilder(data.conts)
        highlightSpan(
          contentBuilder,
          data.conts,
          data.ptrNick,
          context,
          highlightColor
        )
        textContent.text = contentBuilder

        layoutHeadUp.setOnClickListener {
          clickCallback?.invoke(command)
          removeCallback?.invoke()
        }
      }
    }
  }
}
