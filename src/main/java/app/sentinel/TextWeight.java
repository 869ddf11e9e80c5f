/*
 * Three final classes share this marker interface, and callers choose a weight by passing one of
 * their INSTANCE objects.
 */
package app.sentinel;

/**
 * The weight of a HoneyText (medium, normal or bold): three singleton markers, each with a private
 * constructor, so an identity check against INSTANCE is enough.
 */
public interface TextWeight {

    final class Medium implements TextWeight {

        /**
         * All three TAG values are 0, so TAG cannot tell the variants apart; use instanceof or the
         * instance instead.
         */
        public static final int TAG = 0;
        /**
         * Created when Medium is first initialised. The constructor is private, so this is the
         * only Medium that exists, and the same holds for Normal and Bold below.
         */
        public static final Medium INSTANCE = new Medium();

        private Medium() {
        }
    }

    final class Normal implements TextWeight {

        public static final int TAG = 0;
        public static final Normal INSTANCE = new Normal();

        private Normal() {
        }
    }

    final class Bold implements TextWeight {

        public static final int TAG = 0;
        public static final Bold INSTANCE = new Bold();

        private Bold() {
        }
    }
}
