/*
 * Declares the one call that injects dependencies into an ApiEvents fragment.
 */
package com.zaldebex.global.feature_message.fragment;

public interface ChatFragmentInjector {
    void injectFragment(ApiEvents fragment);
}
