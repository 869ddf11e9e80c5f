/*
 * Three item view kinds, MESSAGE_LIST, DATE and AD_MOB_NATIVE, declared as plain constants.
 */
package chat.ui;

public enum MessageViewType {
    MESSAGE_LIST,
    DATE,
    AD_MOB_NATIVE
}
