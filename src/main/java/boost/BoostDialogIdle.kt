package boost

/**
 * BoostViewModel's container state: the boost dialogs hold none of their own.
 */
class BoostDialogIdle
