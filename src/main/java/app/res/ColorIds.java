package app.res;

public abstract class ColorIds {
    /**
     * Type byte 0x06 is shared by every id in this class. Example: 0x7f06049f splits into package
     * 0x7f, type 0x06 and entry 0x049f, which is 1183.
     */
    public static int color7f06049f = 0x7f06049f;
    /**
     * Entries are not contiguous, since 0x04a4 and 0x04a5 are absent. Code must not step from one
     * id to the next by adding one.
     */
    public static int color7f0604a0 = 0x7f0604a0;
    public static int color7f0604a1 = 0x7f0604a1;
    public static int color7f0604a2 = 0x7f0604a2;
    public static int color7f0604a3 = 0x7f0604a3;
    public static int color7f0604a6 = 0x7f0604a6;
    public static int color7f0604a7 = 0x7f0604a7;
    public static int color7f0604a8 = 0x7f0604a8;
    public static int color7f0604aa = 0x7f0604aa;
    public static int color7f0604ac = 0x7f0604ac;
    public static int color7f0604ad = 0x7f0604ad;
    public static int color7f0604af = 0x7f0604af;
    public static int color7f0604b0 = 0x7f0604b0;
    public static int color7f0604b1 = 0x7f0604b1;
    public static int color7f0604b3 = 0x7f0604b3;
    public static int color7f0604b4 = 0x7f0604b4;
    public static int color7f0604b6 = 0x7f0604b6;
    public static int color7f0604b7 = 0x7f0604b7;
    public static int color7f0604b8 = 0x7f0604b8;
    public static int color7f0604bb = 0x7f0604bb;
    /**
     * Declaration order is not numeric order: 0x7f060514 comes before 0x7f060043. Nothing here
     * relies on sorting, so a new field can go anywhere, provided its value stays unique within
     * the class.
     */
    public static int color7f060514 = 0x7f060514;
    public static int color7f060043 = 0x7f060043;
    public static int color7f06022c = 0x7f06022c;
    public static int color7f060479 = 0x7f060479;
    public static int color7f06047a = 0x7f06047a;
    public static int color7f06047c = 0x7f06047c;
    public static int color7f06047d = 0x7f06047d;
    public static int color7f06047e = 0x7f06047e;
    public static int color7f06047f = 0x7f06047f;
    public static int color7f060481 = 0x7f060481;
    public static int color7f060482 = 0x7f060482;
    public static int color7f060483 = 0x7f060483;
    public static int color7f060487 = 0x7f060487;
    public static int color7f060488 = 0x7f060488;
    public static int color7f06048a = 0x7f06048a;
    public static int color7f06048d = 0x7f06048d;
    public static int color7f06048f = 0x7f06048f;
    public static int color7f060492 = 0x7f060492;
    public static int color7f060494 = 0x7f060494;
    public static int color7f060495 = 0x7f060495;
    public static int color7f060496 = 0x7f060496;
    public static int color7f060497 = 0x7f060497;
    public static int color7f060498 = 0x7f060498;
    public static int color7f060499 = 0x7f060499;
    public static int color7f06049a = 0x7f06049a;
    public static int color7f06049b = 0x7f06049b;
    public static int color7f06049e = 0x7f06049e;
}
