package app.di;

/** The type of the view component nested under a fragment; it injects nothing of its own. */
public abstract class ViewWithFragmentC {
}
