package com.zaldebex.global.feature_message.viewmodel;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class BottomMenuViewModelKey implements ViewModelRegistry {
    // The view model's class name, passed through the lookup, serves as its key.
    public static String getKey() {
        return ClassLookup.requireNonNullReturn(BottomMenuViewModelName.getClassName());
    }
}
