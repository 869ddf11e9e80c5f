package app.store;

public final class StoreHolder {
    // Built through the default-arguments constructor; the mask 63 leaves every field at its default.
    private HomeUiState store = new HomeUiState(0, null, null, null, null, 0L, 63, null);

    /**
     * Always returns the same object; this class never reassigns the private field.
     */
    public final HomeUiState getStore() {
        return this.store;
    }
}
