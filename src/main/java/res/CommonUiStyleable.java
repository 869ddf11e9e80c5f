/*
 * Holds six custom views' styleable sets, each int[] followed by its attributes' index fields in
 * alphabetic order; unqualified R resolves to res.R.
 */
package res;

/**
 * Resource ids (styleable) by the names its callers use; non-final, read at run time.
 */
public abstract class CommonUiStyleable {
    /**
     * An attribute set for obtainStyledAttributes; the field refers to the same array object as
     * R.styleable.FlowTextLayout, not a copy.
     */
    public static int[] FlowTextLayout = R.styleable.FlowTextLayout;
    /**
     * Fields named View_attr are positions in their view's array, the index passed to TypedArray
     * getters for that attribute.
     */
    public static int FlowTextLayout_lineSpacingExtra = R.styleable.FlowTextLayout_lineSpacingExtra;
    public static int FlowTextLayout_minHeight = R.styleable.FlowTextLayout_minHeight;
    public static int FlowTextLayout_text = R.styleable.FlowTextLayout_text;
    public static int FlowTextLayout_textColor = R.styleable.FlowTextLayout_textColor;
    public static int FlowTextLayout_textSize = R.styleable.FlowTextLayout_textSize;
    public static int[] LottieSwipeRefreshLayout = R.styleable.LottieSwipeRefreshLayout;
    public static int LottieSwipeRefreshLayout_animation = R.styleable.LottieSwipeRefreshLayout_animation;
    public static int LottieSwipeRefreshLayout_animationHeight = R.styleable.LottieSwipeRefreshLayout_animationHeight;
    public static int LottieSwipeRefreshLayout_animationWidth = R.styleable.LottieSwipeRefreshLayout_animationWidth;
    public static int[] MessageBackgroundClearLayout = R.styleable.MessageBackgroundClearLayout;
    public static int MessageBackgroundClearLayout_clearLayoutId = R.styleable.MessageBackgroundClearLayout_clearLayoutId;
    public static int[] NationBadge = R.styleable.NationBadge;
    public static int NationBadge_countryCode = R.styleable.NationBadge_countryCode;
    public static int[] NumberBadge = R.styleable.NumberBadge;
    public static int NumberBadge_badgeColor = R.styleable.NumberBadge_badgeColor;
    public static int NumberBadge_count = R.styleable.NumberBadge_count;
    /**
     * Only an index into NumberBadge's array; the maximum count itself is read from a TypedArray
     * at that index.
     */
    public static int NumberBadge_maxCount = R.styleable.NumberBadge_maxCount;
    public static int NumberBadge_strokeColor = R.styleable.NumberBadge_strokeColor;
    public static int NumberBadge_strokeWidth = R.styleable.NumberBadge_strokeWidth;
    public static int[] RandomPaint = R.styleable.RandomPaint;
    /**
     * RandomPaint lists a single attribute here, read at this index of its array.
     */
    public static int RandomPaint_randomWidth = R.styleable.RandomPaint_randomWidth;
}
