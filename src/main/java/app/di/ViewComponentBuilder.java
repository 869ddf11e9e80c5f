package app.di;

/**
 * The builder AppComponents implements for this scope; Hilt's component managers reach it as
 * {@link dagger.hilt.android.internal.builders.ViewComponentBuilder}.
 */
public interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
}
