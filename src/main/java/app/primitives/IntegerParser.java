/*
 * Parses a string into an Integer through LongParser. It returns null when the text does not parse
 * or the value does not fit in 32 bits.
 */
package app.primitives;

public abstract class IntegerParser extends ParserBase {
    public static Integer parseInteger(String value) {
        return IntegerParser.parseIntegerRadix(value, 10);
    }

    public static Integer parseIntegerRadix(String value, int radix) {
        Long longValue = LongParser.parseLong(value, radix);
        if (longValue != null) {
            // For example, "2147483648" parses as a long, but intValue wraps it to -2147483648, so
            // the values differ and the result is null.
            if (longValue.longValue() == longValue.intValue()) {
                return longValue.intValue();
            }
        }

        return null;
    }
}
