/*
 * Holds resource ids as public static int fields that are not final, so callers can reassign them.
 * fragment_record is copied from the generated R class when this class first loads.
 */
package app.styles;

import com.zaldebex.global.R;

public abstract class LayoutIds {

  public static int attrIdA = 2130968978;
  public static int attrIdB = 2130969031;
  public static int attrIdC = 2130969687;
  public static int attrIdD = 2130969718;
  public static int attrIdE = 2130969744;
  public static int attrIdF = 2130970130;
  public static int attrIdG = 2130970156;

    // Named by the code that reads them.
    public static int fragment_record = R.layout.fragment_record;
}
