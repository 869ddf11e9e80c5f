/*
 * Holds ids as public static ints: twelve hex literals named after their own values, plus two
 * animation ids copied from R.anim.
 */
package app.res;

public abstract class AttrIds {
    /**
     * Not final, so none of these can serve as a switch case label.
     */
    public static int attr7f01000d = 0x7f01000d;
    public static int attr7f01000e = 0x7f01000e;
    public static int attr7f01000f = 0x7f01000f;
    public static int attr7f010021 = 0x7f010021;
    public static int attr7f010022 = 0x7f010022;
    public static int attr7f010038 = 0x7f010038;
    public static int attr7f010039 = 0x7f010039;
    public static int attr7f01003a = 0x7f01003a;
    public static int attr7f01004c = 0x7f01004c;
    public static int attr7f01004d = 0x7f01004d;
    public static int attr7f010050 = 0x7f010050;
    public static int attr7f010051 = 0x7f010051;

    // Named by the code that reads them.
    public static int enter = R.anim.enter;
    public static int exit = R.anim.exit;
}
