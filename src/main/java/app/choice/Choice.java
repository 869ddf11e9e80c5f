/*
 * Defines a choice marker type with two singleton cases, Unspecified and Specified; each
 * constructor is private, so callers can compare by identity.
 */
package app.choice;

public interface Choice {

    public static final class Unspecified implements Choice {

        public static final Unspecified INSTANCE = new Unspecified();

        private Unspecified() {
        }
    }

    public static final class Specified implements Choice {

        public static final Choice.Specified INSTANCE = new Specified();

        private Specified() {
        }
    }
}
