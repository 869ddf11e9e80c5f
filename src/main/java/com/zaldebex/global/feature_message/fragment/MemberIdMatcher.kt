/*
 * Predicate over UpListMemData items: true exactly when an item's memNo equals the memberNo
 * captured at construction.
 */
package com.zaldebex.global.feature_message.fragment

import com.zaldebex.global.common_model.message.UpListMemData

internal class MemberIdMatcher(
    private val memberNo: Int
) : Function1<UpListMemData, Boolean> {
  override fun invoke(upListMemData: UpListMemData): Boolean {
    return isSameMember(upListMemData)
  }

  private fun isSameMember(upListMemData: UpListMemData): Boolean {
    return upListMemData.memNo == memberNo
  }
}
