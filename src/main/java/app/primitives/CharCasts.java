/*
 * Narrows a long to a char and throws IllegalArgumentException outside 0..65535; for example 65536
 * casts to 0, which fails the check.
 */
package app.primitives;

import com.google.common.base.Preconditions;

public abstract class CharCasts {
    public static char toChar(long value) {
        char result = (char)((int)value);
        Preconditions.checkArgument(result == value, "Out of range: %s", value);
        return result;
    }
}
