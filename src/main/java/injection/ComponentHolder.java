/*
 * Exposes the Hilt generated component as a plain Object through GeneratedComponentManager.
 */
package injection;

public interface ComponentHolder extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object generatedComponent();
}
