/*
 * HiltMessageBaseFragment casts its generated component to this type to inject a MessageFragment.
 */
package com.zaldebex.global.feature_message.fragment;

public interface MessageFragmentInjector {
    void injectMessageFragment(MessageFragment fragment);
}
