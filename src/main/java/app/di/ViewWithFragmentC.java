package app.di;

import dagger.hilt.internal.GeneratedComponent;

/** The type of the view component nested under a fragment; it injects nothing of its own. */
public abstract class ViewWithFragmentC implements GeneratedComponent {
}
