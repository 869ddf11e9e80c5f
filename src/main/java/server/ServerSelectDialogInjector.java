package server;

/**
 * Hilt_ServerSelectDialog casts generatedComponent() to this type, so the component must implement it.
 */
public interface ServerSelectDialogInjector {
  void injectServerSelectDialog(ServerSelectDialog dialog);
}
