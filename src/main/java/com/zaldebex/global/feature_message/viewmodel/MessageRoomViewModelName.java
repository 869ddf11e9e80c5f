/*
 * Returns the message room view model's fully qualified class name, which MessageRoomViewModelKey
 * uses as the key.
 */
package com.zaldebex.global.feature_message.viewmodel;

public abstract class MessageRoomViewModelName {
    public static String getClassName() {
        return "com.zaldebex.global.feature_message.viewmodel.MessageRoomViewModel";
    }
}
