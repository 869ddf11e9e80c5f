/*
 * Holds one static method whose body does nothing and returns at once.
 */
package com.zaldebex.global.feature_edit_profile;

public abstract class NoOpHelper {
    public static void doNothing() {
        // No-op
    }
}
