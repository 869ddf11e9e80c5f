package app.like.ui

/**
 * The like tab (absent from the first commit, written from its callers): MainActivity adds it to
 * its tab container, and HiltFragmentBase attaches it to the fragment component. Its screen
 * (LorriTroScreen, LorriTroContent and the actions beside them, with their view models) is still
 * out of the build.
 */
class LorriTroFragmentV2 : HiltFragmentBase()
