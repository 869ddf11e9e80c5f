/*
 * Copies the rangeView attribute array and each attribute's index from R into mutable static
 * fields when the class loads.
 */
package o4;

import com.zaldebex.global.R;

/**
 * Resource ids (styleable) by the names its callers use; non-final, read at run time.
 */
public abstract class RangeViewStyleable {
    /**
     * This array is the one passed to obtainStyledAttributes. The fields below are positions
     * within the TypedArray it returns.
     */
    public static int[] rangeView = R.styleable.rangeView;
    /**
     * Each index is a position within rangeView, not a resource id, so the indexes must stay in
     * step with the array above. For example, rangeView_backgroundColor picks the background color
     * from the TypedArray obtained with that array.
     */
    public static int rangeView_backgroundColor = R.styleable.rangeView_backgroundColor;
    public static int rangeView_centerThumb = R.styleable.rangeView_centerThumb;
    public static int rangeView_durationValue = R.styleable.rangeView_durationValue;
    public static int rangeView_leftThumb = R.styleable.rangeView_leftThumb;
    public static int rangeView_leftToggle = R.styleable.rangeView_leftToggle;
    public static int rangeView_maxValue = R.styleable.rangeView_maxValue;
    public static int rangeView_minValue = R.styleable.rangeView_minValue;
    public static int rangeView_padding = R.styleable.rangeView_padding;
    public static int rangeView_rightThumb = R.styleable.rangeView_rightThumb;
    public static int rangeView_rightToggle = R.styleable.rangeView_rightToggle;
    public static int rangeView_strokeColor = R.styleable.rangeView_strokeColor;
    public static int rangeView_strokeWidth = R.styleable.rangeView_strokeWidth;
    public static int rangeView_toggleColor = R.styleable.rangeView_toggleColor;
}
