// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (androidx.constraintlayout:constraintlayout): a FrameLayout whose
// children keep their constraint fields in ConstraintLayout.LayoutParams; the constraints themselves are not solved.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int MATCH_CONSTRAINT = 0;

        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
        public int startToStart = UNSET, startToEnd = UNSET, endToStart = UNSET, endToEnd = UNSET;
        public float horizontalBias = 0.5f, verticalBias = 0.5f;
        public String dimensionRatio;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                LayoutParams s = (LayoutParams) source;
                topToTop = s.topToTop; topToBottom = s.topToBottom; bottomToTop = s.bottomToTop; bottomToBottom = s.bottomToBottom;
                leftToLeft = s.leftToLeft; leftToRight = s.leftToRight; rightToLeft = s.rightToLeft; rightToRight = s.rightToRight;
                startToStart = s.startToStart; startToEnd = s.startToEnd; endToStart = s.endToStart; endToEnd = s.endToEnd;
                horizontalBias = s.horizontalBias; verticalBias = s.verticalBias; dimensionRatio = s.dimensionRatio;
            }
        }
    }
}
