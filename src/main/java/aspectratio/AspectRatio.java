package aspectratio;

/**
 * AspectRatio - Width:height ratio values.
 */
public enum AspectRatio {

    /** Free form: no fixed ratio */
    ASPECT_FREE(-1f, -1f),
    
    /** Square ratio - 1:1 (equal width and height) */
    ASPECT_INS_1_1(1f, 1f),
    
    /** 3:4 ratio (portrait orientation) */
    ASPECT_3_4(3f, 4f),
    
    /** 4:3 ratio (landscape orientation) */
    ASPECT_4_3(4f, 3f);

    /**
     * Width over height gives the ratio, e.g. 4/3 ≈ 1.33 for ASPECT_4_3.
     */
    private final float widthRatio;
    private final float heightRatio;

    /**
     * Constructor for AspectRatio enum.
     * 
     * @param widthRatio ratio width value
     * @param heightRatio ratio height value
     */
    AspectRatio(float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    /**
     * Gets the height ratio value.
     * 
     * @return ratio height value
     */
    public final float getHeightRatio() {
        return heightRatio;
    }

  /**
     * Gets the width ratio value.
     * 
     * @return ratio width value
     */
    public final float getWidthRatio() {
        return widthRatio;
    }


}
