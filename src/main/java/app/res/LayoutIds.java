package app.res;

public abstract class LayoutIds {
    /**
     * Fields are static but not final, so callers read this value at run time instead of having it
     * inlined at compile time. Reassigning it changes what every later reader sees.
     */
    public static int layout = 0x7f030002;

    // Named by the code that reads them.
    public static int activity_user_stop = R.layout.activity_user_stop;
    public static int appSignatures = R.array.appSignatures;
}
