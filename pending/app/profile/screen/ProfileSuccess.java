/*
 * Immutable TranslationState carrying one boolean, with value equality so two instances holding
 * the same flag are equal and hash alike.
 */
package app.profile.screen;

import com.zaldebex.global.feature_map.profile.TranslationState;

public final class ProfileSuccess implements TranslationState {
    private final boolean isUp;

    public ProfileSuccess(boolean isUp) {
        this.isUp = isUp;
    }

    public final boolean getIsUp() { return isUp; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof ProfileSuccess)) return false;

        ProfileSuccess that = (ProfileSuccess) other;
        return this.isUp == that.isUp;
    }

    @Override
    public int hashCode() {
        // Yields 1 for true and 0 for false, matching equals, which compares only isUp.
        return isUp ? 1 : 0;
    }

    @Override
    public String toString() {
        return "Success(isUp=" + isUp + ")";
    }
}
