/*
 * Shows a full-screen match dialog with two profile images and three tappable views. Once the root
 * view reports a size, it fades the container in, plays the button animation, loads both images
 * with gender-based placeholders and wires the clicks. The profile and message clicks send a
 * Bundle to resultCallback, and every exit fades the container out for 100 ms before dismissing.
 * The four string fields are read only inside that size callback, so they must be set before the
 * view is measured.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.os.bundleOf
import app.base2.BaseDialogFragment
import app.databinding2.DialogMatchBaseBinding
import com.zaldebex.global.common_util.extension.doOnViewSize
import com.zaldebex.global.common_util.extension.fadeIn
import com.zaldebex.global.common_util.extension.fadeOut
import com.zaldebex.global.common_util.extension.getGenderDrawable
import com.zaldebex.global.common_util.extension.loadUrlWithPlaceholder

class MatchDialogFragment : BaseDialogFragment<DialogMatchBaseBinding, Bundle>() {

    /**
     * URL and gender value for the user's own image; getGenderDrawable turns the gender value into
     * the placeholder drawable, and both default to empty.
     */
    var myProfileUrl = ""
    var myProfileImage = ""
    var partnerProfileUrl = ""
    var partnerProfileImage = ""

    override fun onBindingReady() {
        width = MATCH_PARENT
        height = MATCH_PARENT

        val binding = this.requireBinding()
        // Setup waits for the root to have dimensions so the fade, the animation and the image
        // loads start on a laid-out view.
        this.doOnViewSize(binding.root, false) { _, _ ->
            setupGenderDrawables()
            setupClickListener()
        }
    }

    override fun createFragmentBinding(li: LayoutInflater, container: ViewGroup?): DialogMatchBaseBinding {
        return DialogMatchBaseBinding.inflate(li)
    }

    private fun setupClickListener() = with(requireBinding().dialogButtons) {
        // 프로필 방문 버튼 처리
        primaryButton.collectClicks {
            dispatchResult("profile")
        }

        // 메시지 버튼 처리
        secondaryButton.collectClicks {
            dispatchResult("message")
        }

        // 취소 버튼 처리
        titleText.collectClicks {
            dismissWithAnimation()
        }
    }

    // 결과를 전달하고 다이얼로그 닫기
    private fun dispatchResult(action: String) {
        val bundle = bundleOf()
        // Example: a tap on primaryButton delivers a bundle with clickMatchBtn set to "profile",
        // and a tap on secondaryButton sets it to "message".
        bundle.putString("clickMatchBtn", action)
        // If resultCallback is null, no result is delivered, but the dialog still closes.
        resultCallback?.invoke(bundle)
        dismissWithAnimation()
    }

    // 애니메이션과 함께 다이얼로그 종료
    private fun dismissWithAnimation() {
        // dismiss runs in the fade-out completion callback, so the dialog stays visible until the
        // 100 ms fade ends.
        requireBinding().container.fadeOut(100L) {
            dismiss()
        }
    }

    private fun setupGenderDrawables() = with(requireBinding()) {
        // The fade-in and the button animation run each time the size callback fires, before
        // either image load starts.
        container.fadeIn(duration = 400L)
        // item profile animation start
        dialogButtons.animation.playAnimation()

        // 내 프로필 설정
        val myDrawable = myProfileImage.getGenderDrawable(requireContext())
        dialogButtons.firstIcon.setClipToOutline(true) // imageView 의 클리핑 테두리 설정
        dialogButtons.firstIcon.loadUrlWithPlaceholder(myProfileUrl, drawable = myDrawable)

        // 상대방 프로필 설정
        val userDrawable = partnerProfileImage.getGenderDrawable(requireContext())
        dialogButtons.secondIcon.setClipToOutline(true) // imageView 의 클리핑 테두리 설정
        dialogButtons.secondIcon.loadUrlWithPlaceholder(partnerProfileUrl, drawable = userDrawable)
    }
}
