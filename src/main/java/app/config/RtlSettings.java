/*
 * Holds right-to-left settings: a flag that starts enabled and a read-only list of language codes,
 * each returned by a getter.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RtlSettings {
    public static final RtlSettings INSTANCE = new RtlSettings();

    private static boolean enabled = true;

    /**
     * Hebrew appears as both iw and he because Java's Locale has reported either code.
     */
    private static List languages = CollectionsKt.listOf(new String[]{"ar", "iw", "he"});

    private RtlSettings() {}

    public final boolean isEnabled() {
        return enabled;
    }

    public final List getLanguages() {
        return languages;
    }
}
