package app.res;

public abstract class ViewIds
{
    /**
     * Type byte 0x09 with consecutive entries 0, 1 and 2. Each value must stay distinct from the
     * others.
     */
    public static int view7f090000 = 0x7f090000;
    public static int view7f090001 = 0x7f090001;
    public static int view7f090002 = 0x7f090002;
}
