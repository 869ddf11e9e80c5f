/*
 * Two display modes: the original content or its translation.
 */
package ui.component.likeani;

public enum TranslateMode {
    ORIGINAL,
    TRANSLATE
}
