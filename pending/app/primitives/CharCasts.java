package app.primitives;

import autovalue.shaded.com.google$.common.base.p_2;

public abstract class CharCasts {
    public static char toChar(long value) {
        // Values outside 0 to 65535 wrap, for example 65536 becomes 0, and the comparison below is
        // then false.
        char result = (char)((int)value);
        p_2.g(result == value, "Out of range: %s", value);
        return result;
    }
}
