/*
 * A marker interface whose one nested implementation exists only as a shared singleton instance.
 */
package com.zaldebex.global.feature_map.profile;

public interface ProfileNone {
    final class NoneProfileImpl implements ProfileNone {
        public static final ProfileNone.NoneProfileImpl INSTANCE = new ProfileNone.NoneProfileImpl();

        private NoneProfileImpl() {
        }
    }
}
