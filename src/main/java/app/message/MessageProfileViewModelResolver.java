/*
 * Provides the message profile view model's class name, passing the constant through ClassLookup's
 * non-null return check before handing it out.
 */
package app.message;

import inject.ClassLookup;
import inject.ViewModelRegistry;

/** MessageProfile ViewModel 类名提供者（返回值经过非空检查） */
public abstract class MessageProfileViewModelResolver implements ViewModelRegistry {
    // 解决ViewModel类名
    public static String resolveViewModelName() {
        return ClassLookup.requireNonNullReturn(MessageProfileViewModelName.getViewModelClassName());
    }
}
