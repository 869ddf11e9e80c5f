package app.sentinel;

/**
 * Three singleton markers, each with a private constructor, so an identity check against INSTANCE
 * is enough.
 */
public interface Placeholder2 {

    final class Unset implements Placeholder2 {

        /**
         * All three TAG values are 0, so TAG cannot tell the variants apart; use instanceof or the
         * instance instead.
         */
        public static final int TAG = 0;
        public static final Unset INSTANCE = new Unset();

        private Unset() {
        }
    }

    final class Empty implements Placeholder2 {

        public static final int TAG = 0;
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }

    final class Absent implements Placeholder2 {

        public static final int TAG = 0;
        public static final Absent INSTANCE = new Absent();

        private Absent() {
        }
    }
}
