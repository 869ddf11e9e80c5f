/*
 * Reads a byte as unsigned: masking with 255 turns -1 into 255.
 */
package app.primitives;

public abstract class ByteConversions {

    public static int toUnsignedInt(byte value) {
        return value & 255;
    }
}
