/*
 * Six kinds of message list change, declared as plain constants without fields.
 */
package chat.ui;

public enum MessageChangeType {
    NEW_MESSAGE,
    SHOW_CHECKBOX,
    CHANGE_CHECK,
    LAST_MESSAGE_DELETED,
    READ_MESSAGE,
    AD_LOADED
}
