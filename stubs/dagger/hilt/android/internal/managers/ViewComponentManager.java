// Stand-in for dagger.hilt.android.internal.managers.ViewComponentManager (hilt-android): here only its FragmentContextWrapper,
// the Context a Hilt fragment hands to the views it inflates.
package dagger.hilt.android.internal.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import dagger.hilt.internal.Preconditions;

public final class ViewComponentManager {
    private ViewComponentManager() {
    }

    public static final class FragmentContextWrapper extends ContextWrapper {
        private Fragment fragment;
        private LayoutInflater baseInflater;
        private LayoutInflater inflater;

        FragmentContextWrapper(Context base, Fragment fragment) {
            super(Preconditions.checkNotNull(base));
            this.fragment = Preconditions.checkNotNull(fragment);
            // The fragment is dropped once it is destroyed so that a view outliving it does not keep it.
            fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this.fragment = null;
                    this.baseInflater = null;
                    this.inflater = null;
                }
            });
        }

        FragmentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
            this(Preconditions.checkNotNull(baseInflater).getContext(), fragment);
            this.baseInflater = baseInflater;
        }

        public Fragment getFragment() {
            Preconditions.checkNotNull(fragment, "The fragment has already been destroyed.");
            return fragment;
        }

        @Override
        public Object getSystemService(String name) {
            if (!LAYOUT_INFLATER_SERVICE.equals(name)) return getBaseContext().getSystemService(name);
            if (inflater == null) {
                if (baseInflater == null) baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                inflater = baseInflater.cloneInContext(this);
            }
            return inflater;
        }
    }
}
