/*
 * Returns the bottom menu view model's fully qualified class name, which BottomMenuViewModelKey
 * uses as the key.
 */
package com.zaldebex.global.feature_message.viewmodel;

public abstract class BottomMenuViewModelName {
    public static String getClassName() {
        return "com.zaldebex.global.feature_message.viewmodel.BottomMenuViewModel";
    }
}
