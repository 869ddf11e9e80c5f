package injection;

public interface ComponentHolder {
    /**
     * Returns Object, so callers cast it to the entry point they need, for example HomeEntryPoint.
     */
    Object generatedComponent();
}
