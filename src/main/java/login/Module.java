/*
 * Marker interface with two implementations, each a singleton reached through its static instance
 * field because its constructor is private.
 */
package login;

public interface Module {
    public static final class FirstModule implements Module {
        public static final FirstModule instance = new FirstModule();

        private FirstModule() {
        }
    }

    public static final class SecondModule implements Module {
        public static final SecondModule instance = new SecondModule();

        private SecondModule() {
        }
    }
}
