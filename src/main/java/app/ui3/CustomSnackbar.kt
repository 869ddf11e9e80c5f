/*
 * Shows a message in a custom snackbar layout when the anchor is a ConstraintLayout, and as a
 * plain toast otherwise. Most of the work happens during construction. The property initialisers
 * build an unattached CoordinatorLayout, a snackbar made on it, and the data-bound layout. The
 * init block then binds the message and, for a ConstraintLayout anchor, adds the coordinator to
 * the anchor and replaces the snackbar's content with the custom layout. show() displays the
 * snackbar, and the companion helper constructs and shows it in one call.
 */
package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.SnackbarCustomBinding
import com.google.android.material.snackbar.Snackbar

class CustomSnackbar(
    private val anchorView: View,
    private val message: String
) {
    private val context: Context = anchorView.context
    private val coordinatorLayout = CoordinatorLayout(context)
    private val snackbar = Snackbar.make(coordinatorLayout, "", Toast.LENGTH_SHORT)
    private val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    private val inflater = LayoutInflater.from(context)
    private val binding: SnackbarCustomBinding =
        DataBindingUtil.inflate(inflater, IncludeLayoutIds.snackbar_custom, null, false)

    /**
     * Runs after every property above is set, so binding and snackbarLayout already exist; the
     * text is bound first so the layout is filled before it is inserted.
     */
    init {
        bindMessage()
        showInLayout()
    }

    private fun bindMessage() {
        binding.tvMessage.text = message
    }

    private fun showInLayout() {
        if (anchorView is androidx.constraintlayout.widget.ConstraintLayout) {
            // Snackbar 배치를 위한 상단 CoordinatorLayout 추가
            val params = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Constraining the wrapper to all four parent edges with wrap-content height
                // centres it within the anchor.
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            }
            anchorView.addView(coordinatorLayout, params)

            // Snackbar 스타일 설정
            snackbar.animationMode = Snackbar.ANIMATION_MODE_FADE
            // Clearing the default child views and the background leaves only the custom layout,
            // inserted at index 0, visible.
            snackbarLayout.removeAllViews()
            snackbarLayout.setBackgroundColor(
                ContextCompat.getColor(snackbarLayout.context, android.R.color.transparent)
            )

            // 커스텀 레이아웃 삽입
            snackbarLayout.addView(binding.root, 0)
        } else {
            // Snackbar를 사용할 수 없는 경우 Toast로 대체
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun show() {
        snackbar.show()
    }

    companion object {
        fun showSnackbar(view: View, message: String) {
            // An empty message creates nothing, so no view is added to the anchor and neither a
            // toast nor a snackbar appears.
            if (message.isNotEmpty()) {
                CustomSnackbar(view, message).show()
            }
        }
    }
}
