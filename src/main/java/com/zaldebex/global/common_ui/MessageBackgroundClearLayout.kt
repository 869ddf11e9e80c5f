/*
 * Draws the layout's background and then cuts a transparent rounded-rectangle hole over one chosen
 * child, so whatever lies behind the layout shows through around that child. The child is named by
 * a required styled attribute read at construction. onViewAdded keeps the matching child as it is
 * added, and onDraw erases that child's current bounds with a CLEAR-mode paint on a hardware
 * layer. The top corners use the two public radius fields and the bottom corners use a dimension
 * resource.
 */
package com.zaldebex.global.common_ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import res.CommonUiStyleable
import app.res.DimenIds

/**
 * clearLayout 텍스트 부분 영역을 뚫어 배경이 색칠 되지 않게 한다
 */
class MessageBackgroundClearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var clearViewLeftTopRadius = 0f
    var clearViewRightTopRadius = 0f
    /**
     * Radius for both bottom corners, read once from a dimension resource; only the top corners
     * can be changed from outside.
     */
    private var cornerRadius = context.resources.getDimension(DimenIds.cornerRadius)
    private val clearBounds = RectF()
    private var clearViewId: Int = 0
    private lateinit var clearView: View
    private lateinit var eraserPaint: Paint

    init {
        setup(attrs!!)
    }

    /**
     * The color has no effect under CLEAR, because every covered pixel has its color and alpha set
     * to zero.
     */
    private fun initEraser() {
        eraserPaint = Paint().apply {
            color = ContextCompat.getColor(context, android.R.color.transparent) // 투명색
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // 지우개 역할
            isAntiAlias = true
        }
        // 레이어를 강제로 생성 (지우개 효과를 제대로 작동시키기 위해)
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    private fun setup(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, CommonUiStyleable.MessageBackgroundClearLayout)
        // Zero is the default here, so a missing attribute reaches the check below and throws
        // before any drawing.
        clearViewId = typedArray.getResourceId(CommonUiStyleable.MessageBackgroundClearLayout_clearLayoutId, 0)

        // 필수속성 clearViewId 가 정의되지 않으면 예외
        if(clearViewId == 0)  {
            throw IllegalArgumentException("unable to find clearLayoutId to create a hole")
        }

        // typedArray 리소스 해제
        typedArray.recycle()

        // 구멍내기
        initEraser()
    }

    override fun onDraw(canvas: Canvas) {
        // onDraw runs after the background is drawn but before the children are drawn, so the hole
        // removes only the background and the child is still drawn on top of it.
        super.onDraw(canvas)

        // The child's edges are relative to this parent, which matches this canvas, so the hole
        // follows the child after each layout; for example, left 16, top 40, right 216 and bottom
        // 100 give a 200 by 60 hole.
        clearBounds.set(clearView.left.toFloat(), clearView.top.toFloat(), clearView.right.toFloat(), clearView.bottom.toFloat())

        // RoundRect Path 생성
        val path = Path().apply {
            // The eight values are x/y radius pairs, clockwise from top-left: top-left, top-right,
            // bottom-right, bottom-left.
            addRoundRect(
                clearBounds, floatArrayOf(
                    clearViewLeftTopRadius, clearViewLeftTopRadius,
                    clearViewRightTopRadius, clearViewRightTopRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius
                ), Path.Direction.CW
            )
        }
        // Path를 사용해 지우기
        canvas.drawPath(path, eraserPaint)
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        // Only a child whose id equals clearViewId is kept; if several children match, the last
        // one added replaces the earlier ones.
        if(view.id == clearViewId) clearView = view
    }
}
