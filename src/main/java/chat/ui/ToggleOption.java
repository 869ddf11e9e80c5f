/*
 * Two toggles, READ and TRANSLATE_ONOFF, declared as plain constants.
 */
package chat.ui;

public enum ToggleOption {
    READ,
    TRANSLATE_ONOFF
}
