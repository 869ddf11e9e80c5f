/*
 * A NoSuchElementException subtype built from a message string only.
 */
package app.channel;

import java.util.NoSuchElementException;

public final class ChannelNoSuchElementException extends NoSuchElementException {
    public ChannelNoSuchElementException(String message) {
        super(message);
    }
}
