/*
 * Bundle callback that ignores the bundle's contents and shows the header's notice guideline only
 * while preferenceUtil.isNoticeHidden() returns false, hiding it otherwise; the preference is
 * reread on every call.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import com.zaldebex.global.common_util.extension.setVisible
import app.binding.MessageListBinding

internal class NoticeGuidelineUpdater(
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
