/*
 * Assertion error for nested array comparisons that records the path of indices to the first
 * differing element and builds its message from that path and the cause's message.
 */
package comparison2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArrayComparisonFailure extends AssertionError {
    private static final long serialVersionUID = 1;
    private final List<Integer> elementIndices;
    private final String message;

    public ArrayComparisonFailure(String message, AssertionError assertionError, int index) {
        this.elementIndices = new ArrayList();
        this.message = message;
        initCause(assertionError);
        prependIndex(index);
    }

    /**
     * Indices go in at the front, so the index given to the constructor ends up last: built with 2
     * and then given prependIndex(0), the list is [0, 2] and prints as [0][2].
     */
    public void prependIndex(int index) {
        this.elementIndices.add(0, Integer.valueOf(index));
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        // No separator is added after the custom message. For example, "values: " with indices
        // [0][2] gives "values: arrays first differed at element [0][2]; " followed by the cause's
        // message.
        StringBuilder builder = new StringBuilder();
        String message = this.message;
        if (message != null) {
            builder.append(message);
        }
        builder.append("arrays first differed at element ");
        Iterator<Integer> it = this.elementIndices.iterator();
        while (it.hasNext()) {
            builder.append("[");
            builder.append(it.next().intValue());
            builder.append("]");
        }
        builder.append("; ");
        builder.append(getCause().getMessage());
        return builder.toString();
    }

    @Override // java.lang.Throwable, java.lang.Object
    public String toString() {
        return getMessage();
    }
}
