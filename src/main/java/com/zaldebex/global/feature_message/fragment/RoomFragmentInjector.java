package com.zaldebex.global.feature_message.fragment;

/**
 * The generated component is cast to this type to inject MessageListFragment instances.
 */
public interface RoomFragmentInjector {
    void injectRoomFragment(MessageListFragment fragment);
}
