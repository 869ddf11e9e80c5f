/*
 * View binding for a layout whose root is itself the fragment container. getRoot hands back that
 * container, and inflate is the only way to build one.
 */
package com.zaldebex.global.feature_webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zaldebex.global.R;

/**
 * Binding of server_change_compose_layout: the container that holds ServerChangeFragment where a
 * Compose screen shows the server change menu.
 */
public class ServerChangeComposeLayoutBinding implements ViewBinding {
    private final FragmentContainerView rootView;

    private ServerChangeComposeLayoutBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ServerChangeComposeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As with the other bindings, parent gives layout params, and attaching is done by hand
        // only when asked.
        View view = inflater.inflate(R.layout.server_change_compose_layout, parent, false);
        if (attachToParent) parent.addView(view);
        // The cast requires the layout's root to be a FragmentContainerView; any other root throws
        // ClassCastException.
        return new ServerChangeComposeLayoutBinding((FragmentContainerView) view);
    }
}
