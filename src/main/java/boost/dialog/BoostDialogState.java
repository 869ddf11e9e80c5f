/*
 * Models which dialog is in effect as two immutable value types, each holding only a show flag
 * fixed at construction. Equality and hashing depend on both the variant and the flag, so a
 * confirm state and a remain-time state with the same flag never compare equal.
 */
package boost.dialog;

public interface BoostDialogState {

    public static final class BoostConfirmDialog implements BoostDialogState {
        private final boolean show;

        public BoostConfirmDialog(boolean show) {
            this.show = show;
        }

        public final boolean getShow() {
            return show;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The class is final, so this instanceof accepts exactly this variant and rejects the
            // other one even when its flag matches.
            if (!(o instanceof BoostConfirmDialog)) return false;

            BoostConfirmDialog other = (BoostConfirmDialog) o;
            return show == other.show;
        }

        @Override
        public int hashCode() {
            // Returns 1 for true and 0 for false, so equal instances always share a hash code.
            return show ? 1 : 0;
        }

        @Override
        public String toString() {
            return "BoostConfirmDialog(isShow=" + show + ")";
        }
    }

    public static final class BoostRemainTimeDialog implements BoostDialogState {
        private final boolean show;

        public BoostRemainTimeDialog(boolean show) {
            this.show = show;
        }

        public final boolean getShow() {
            return show;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BoostRemainTimeDialog)) return false;

            BoostRemainTimeDialog other = (BoostRemainTimeDialog) o;
            return show == other.show;
        }

        @Override
        public int hashCode() {
            return show ? 1 : 0;
        }

        @Override
        public String toString() {
            return "BoostRemainTimeDialog(isShow=" + show + ")";
        }
    }
}
