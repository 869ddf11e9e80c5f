/*
 * One method, called with the fragment whose fields the implementing component fills in.
 */
package app.like.ui;

/**
 * Injects the members of a like-screen fragment. HiltFragmentBase casts its fragment component to
 * this once attached, so that component implements it.
 */
public interface HiltFragmentBaseInjector {
    void attach(HiltFragmentBase fragment);
}
