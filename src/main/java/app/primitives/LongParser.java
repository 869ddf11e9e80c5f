/*
 * Parses an optional leading minus and digits in radix 2..36 into a Long. It returns null instead
 * of throwing for empty text, a lone minus, a bad digit (including a leading '+') or overflow.
 * Null input throws through checkNotNull, and a bad radix throws IllegalArgumentException. Digit
 * values come from DigitTable.
 */
package app.primitives;

import com.google.common.base.Preconditions;

import java.util.Arrays;

public abstract class LongParser {
    public static Long parseLong(String value, int radix) {
        if (Preconditions.checkNotNull(value).isEmpty()) {
            return null;
        } else if (radix >= 2 && radix <= 36) {
            boolean negative = value.charAt(0) == '-';
            int index = negative ? 1 : 0;
            // Reached for the string "-", which has a sign and no digits.
            if (index == value.length()) {
                return null;
            } else {
                int first = index + 1;
                int firstValue = DigitTable.digitValue(value.charAt(index));
                if (firstValue >= 0 && firstValue < radix) {
                    // Builds the value as a negative number because Long.MIN_VALUE has no positive
                    // counterpart; this lets "-9223372036854775808" parse. Example: "12" gives -1,
                    // then -12, and is negated to 12 at the end.
                    long accum = (long)(-firstValue);
                    // Equals Long.MIN_VALUE / radix; an accumulator already below this would
                    // overflow when multiplied by radix.
                    long maxValueDiv = 0x8000000000000000L / (long)radix;

                    while(first < value.length()) {
                        int index2 = first + 1;
                        int digit = DigitTable.digitValue(value.charAt(first));
                        if (digit < 0 || digit >= radix) {
                            return null;
                        }

                        if (accum < maxValueDiv) {
                            return null;
                        }

                        accum *= (long)radix;
                        // Subtracting the digit must not go below Long.MIN_VALUE; this test checks
                        // that without overflowing.
                        if (accum < 0x8000000000000000L + (long)digit) {
                            return null;
                        }

                        accum -= (long)digit;
                        first = index2;
                    }

                    // A nonzero index means a minus sign was read, so the negative accumulator is
                    // already the result.
                    if (index != 0) {
                        return accum;
                    } else if (accum == 0x8000000000000000L) {
                        return null;
                    } else {
                        return -accum;
                    }
                } else {
                    return null;
                }
            }
        } else {
            throw new IllegalArgumentException(
                    "radix must be between MIN_RADIX and MAX_RADIX but was " + radix);
        }
    }

    /**
     * A 128-entry ASCII lookup table with -1 for non-digits; codes 48, 65 and 97 are '0', 'A' and
     * 'a', so '0'-'9' map to 0-9 and letters of either case map to 10-35.
     */
    abstract static class DigitTable {
        private static final byte[] DIGIT_VALUES = new byte[128];

        static {
            Arrays.fill(DIGIT_VALUES, (byte) -1);
            int i = 0;
            while (i < 10) {
                DIGIT_VALUES[i + 48] = (byte) i;
                i++;
            }
            int i2 = 0;
            while (i2 < 26) {
                DIGIT_VALUES[i2 + 65] = (byte) (i2 + 10);
                DIGIT_VALUES[i2 + 97] = (byte) (i2 + 10);
                i2++;
            }
        }

        static int digitValue(char ch) {
            // Characters from 128 up, including non-ASCII digits, give -1.
            return ch < 128 ? DIGIT_VALUES[ch] : -1;
        }
    }
}
