/*
 * Holds drawable and color resource ids as public static ints that are not final. The lettered
 * entries are fixed literals. The named entries are copied from the generated R class when this
 * class first loads, so they follow whatever ids the build assigns.
 */
package app.styles;

import com.zaldebex.global.R;

public abstract class ResourceIds {

  public static  int drawableIdA = 2131231472;
  public static int drawableIdB = 2131231473;
  public static      int drawableIdC = 2131231573;
  public static int drawableIdD = 2131232023;
  public static int drawableIdE = 2131232085;

    // Named by the code that reads them.
    public static int defaultImage = R.drawable.default_image;
    public static int doneIconDisabled = R.drawable.done_icon_disabled;
    public static int doneIconEnabled = R.drawable.done_icon_enabled;
    public static int ic_camera_switch = R.drawable.ic_camera_switch;
    public static int ic_flash_off = R.drawable.ic_flash_off;
    public static int ic_flash_on = R.drawable.ic_flash_on;
    public static int recordIcon = R.drawable.record_icon;
    public static int recordIconActive = R.drawable.record_icon_active;
    public static int recording_indicator = R.drawable.recording_indicator;
    /**
     * Unlike the drawable entries around them, these two come from R.color.
     */
    public static int segmentColor = R.color.segmentColor;
    public static int segmentGapColor = R.color.segmentGapColor;
    public static int stateIcon = R.drawable.state_icon;
}
