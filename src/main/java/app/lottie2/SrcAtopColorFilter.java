/*
 * Colour filter that draws the given color with PorterDuff SRC_ATOP, so it shows only where the
 * destination already has pixels.
 */
package app.lottie2;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class SrcAtopColorFilter extends PorterDuffColorFilter {
    public SrcAtopColorFilter(int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
