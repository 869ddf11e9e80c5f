/*
 * Package-private choice between showing the original text or its translation.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile;

enum TranslationMode {
    ORIGINAL,    // 원문
    TRANSLATED   // 번역문
}
