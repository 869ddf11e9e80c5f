/*
 * Declares the one injection method that the sheet's fragment component must provide.
 */
package app.map2;

/**
 * Injects the members of {@link FilterBottomSheet}; its Hilt base casts the fragment component to
 * this type once the sheet is attached.
 */
public interface FilterBottomSheetInjector {
    void inject(FilterBottomSheet filterBottomSheet);
}
