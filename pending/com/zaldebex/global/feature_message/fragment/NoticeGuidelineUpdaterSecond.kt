/*
 * Bundle callback that ignores the bundle and sets the header's notice guideline visible exactly
 * when preferenceUtil.isNoticeHidden() is false, so each call reflects the current preference.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import com.zaldebex.global.common_util.extension.setVisible
import app.binding.MessageListBinding

internal class NoticeGuidelineUpdaterSecond(
    private val binding: MessageListBinding,
    private val fragment: MessageListFragment
) : Function1<Bundle, Unit> {

  override fun invoke(bundle: Bundle) {
    updateNoticeGuideline(bundle)
  }

  private fun updateNoticeGuideline(bundle: Bundle) {
    binding.layoutHeader.noticeGuideline.setVisible(!fragment.preferenceUtil.isNoticeHidden())
  }
}
