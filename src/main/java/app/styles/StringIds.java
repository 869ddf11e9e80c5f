/*
 * Holds string resource ids as public static ints that are not final, so any caller can reassign
 * them. The lettered entries are fixed literals. The named entries are copied from the generated R
 * class on first load, so they always match the ids the current build assigns. They cover dialog
 * buttons, video actions and recording messages.
 */
package app.styles;

import com.zaldebex.global.R;

public abstract class StringIds {

  public static  int stringIdA = 2131951815;
  public static  int stringIdB = 2131951953;
  public static  int stringIdC = 2131951954;
  public static  int stringIdD = 2131951958;
  public static  int stringIdE = 2131952865;
  public static  int stringIdF = 2131952869;
  public static  int stringIdG = 2131952875;
  public static  int stringIdH = 2131952879;
  public static  int stringIdI = 2131952880;
  public static  int stringIdJ = 2131952881;

    // Named by the code that reads them.
    public static int common_retake_video = R.string.common_retake_video;
    public static int common_send_video = R.string.common_send_video;
    public static int dialog_cancel = R.string.dialog_cancel;
    public static int dialog_close_ok = R.string.dialog_close_ok;
    public static int dialog_retake_ok = R.string.dialog_retake_ok;
    public static int dialog_send_ok = R.string.dialog_send_ok;
    public static int record_time_limit = R.string.record_time_limit;
    public static int record_too_short = R.string.record_too_short;
    public static int text_close_description = R.string.text_close_description;
}
