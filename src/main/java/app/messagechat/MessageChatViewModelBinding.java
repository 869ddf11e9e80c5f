/*
 * getViewModelClassName returns the class-name string from MessageChatViewModelNames, and
 * requireNonNullReturn throws NullPointerException if it is null.
 */
package app.messagechat;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class MessageChatViewModelBinding implements ViewModelRegistry {
  public static String getViewModelClassName() {
    return ClassLookup.requireNonNullReturn(MessageChatViewModelNames.getClassName());
  }
}
