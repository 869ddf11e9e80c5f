/*
 * Shows an account-management notice whose texts depend on noticeSections, with an optional title
 * and message laid over them. onBindingReady reads the public properties once, binding the buttons
 * first and then the texts, so values set after that are not shown. Button b reports the result
 * through resultCallback after dismissal. Button o runs onConfirm and dismisses without touching
 * resultCallback.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseDialogFragment
import app.res.ColorIds
import app.res.StringIds
import com.zaldebex.global.common_util.extension.ContextUtils
import com.zaldebex.global.common_util.extension.highlightText
import ui.binding.ControlBindingBase

/**
 * 계정 관리 안내 다이얼로그.
 *
 * <p>안내 항목에 따라 주의 문구를 표시합니다.</p>
 */
class ManageAccountDialog : BaseDialogFragment<ControlBindingBase, Bundle>() {

    /**
     * Called by o before the dialog is dismissed; the default does nothing.
     */
    var onConfirm: () -> Unit = {}
    /** 안내 섹션 (예: "photo", "media", "introduce"). */
    var noticeSections: List<String> = listOf()
    /** The header's title and message as MainActivity hands them in; shown when not empty. */
    var title: String = ""
    var message: String = ""

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): ControlBindingBase =
        ControlBindingBase.inflate(inflater)

    override fun onBindingReady() {
        bindButtons()
        bindNoticeTexts()
    }

    private fun bindButtons() {
        requireBinding().apply {
            b.setFirstClickEvent {
                // b reports result to resultCallback only through dismissAfter.
                this@ManageAccountDialog.dismissAfter {
                    this@ManageAccountDialog.resultCallback?.invoke(this@ManageAccountDialog.result)
                }
            }
            // o never invokes resultCallback, so onConfirm is the caller's only signal from this
            // button.
            o.setFirstClickEvent {
                onConfirm()
                this@ManageAccountDialog.dismiss()
            }
        }
    }

    /** 안내 텍스트 하이라이트 설정. */
    private fun bindNoticeTexts() {
        requireBinding().apply {
            // Colour F is used for the highlighted parts and colour d for the rest of each text.
            val highlightColor = ContextUtils.getColorCompat(requireContext(), ColorIds.F)
            val normalColor = ContextUtils.getColorCompat(requireContext(), ColorIds.d)

            // "photo" or "media" wins over "introduce": sections ["introduce", "photo"] take this
            // branch and skip the introduce texts. With none of the three, only title and message
            // apply.
            if (noticeSections.contains("photo") ||
                noticeSections.contains("media")) {
                r.text = ContextUtils.getStringCompat(requireContext(), StringIds.n6)
                l.text = ContextUtils.getStringCompat(requireContext(), StringIds.T5)
                n.text = ContextUtils.getStringCompat(requireContext(), StringIds.a6)
                q.text = ContextUtils.getStringCompat(requireContext(), StringIds.i6)

                m.text = ContextUtils.getStringCompat(requireContext(), StringIds.X5)
                p.text = ContextUtils.getStringCompat(requireContext(), StringIds.f6)
                k.text = ContextUtils.getStringCompat(requireContext(), StringIds.Q5)

                // Highlighting runs after the texts above have been set on the same views.
                l.highlightText(highlightColor, ContextUtils.getStringCompat(requireContext(), StringIds.V5), normalColor, true)
                n.highlightText(highlightColor, ContextUtils.getStringCompat(requireContext(), StringIds.c6), normalColor, true)
                q.highlightText(highlightColor, ContextUtils.getStringCompat(requireContext(), StringIds.k6), normalColor, true)

                m.highlightText(highlightColor, ContextUtils.getStringCompat(requireContext(), StringIds.Z5), normalColor, true)
                p.highlightText(highlightColor, ContextUtils.getStringCompat(requireContext(), StringIds.h6), normalColor, true)
                k.highlightText(highlightColor, ContextUtils.getStringCompat(requireContext(), StringIds.S5), normalColor, true)

                // Only this branch makes these rows visible; in the introduce branch they keep
                // their layout visibility.
                f.visibility = View.VISIBLE
                h.visibility = View.VISIBLE
                j.visibility = View.VISIBLE
                g.visibility = View.VISIBLE
                i.visibility = View.VISIBLE
                e.visibility = View.VISIBLE

                m.visibility = View.VISIBLE
                p.visibility = View.VISIBLE
                k.visibility = View.VISIBLE

            } else if (noticeSections.contains("introduce")) {
                r.text = ContextUtils.getStringCompat(requireContext(), StringIds.m6)
                // The introduce branch sets no plain text on l, n and q first, and it passes an
                // extra true to highlightText.
                l.highlightText(highlightColor, ContextUtils.getStringCompat(requireContext(), StringIds.W5), normalColor, true, true)
                n.highlightText(highlightColor, ContextUtils.getStringCompat(requireContext(), StringIds.d6), normalColor, true, true)
                q.highlightText(highlightColor, ContextUtils.getStringCompat(requireContext(), StringIds.l6), normalColor, true, true)
            }
            // Runs after both branches, so a non-empty title replaces r's section text and a
            // non-empty message replaces q's, highlighting included.
            if (title.isNotEmpty()) r.text = title
            if (message.isNotEmpty()) q.text = message
        }
    }
}
