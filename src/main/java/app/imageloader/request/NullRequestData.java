/*
 * Single-instance object with a private constructor; toString returns a fixed name.
 */
package app.imageloader.request;

public final class NullRequestData {
    public static final NullRequestData INSTANCE = new NullRequestData();

    private NullRequestData() {
    }

    public String toString() {
        return "coil.request.NullRequestData";
    }
}
